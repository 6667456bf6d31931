/*
 * Shows a dialog at 90% of the screen width with two text lines and one image that acts as its
 * single button. init stores the texts, the image id and the click listener, and onCreateView
 * applies only the non-empty, non-null or valid ones. So init must be called before the dialog is
 * shown.
 */
package com.jalnovia.podium.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class ExitDialog_two extends DialogFragment {

    private TextView tv_top, tv_mid;
    private ImageView iv_btn;
    private String mtv_top, mtv_mid;
    private int miv_btn;
    private View.OnClickListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 720 px wide screen gives a 648 px wide window; the height is left as the
        // window attributes give it.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_exit_two, container);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_mid = (TextView) view.findViewById(R.id.tv_mid);
        iv_btn = (ImageView) view.findViewById(R.id.iv_btn);
        if (!TextUtils.isEmpty(mtv_top))
            tv_top.setText(mtv_top);
        if (!TextUtils.isEmpty(mtv_mid))
            tv_mid.setText(mtv_mid);
        // An id of 0 or -1 leaves the layout's own button image.
        if (miv_btn != 0 && miv_btn != -1)
            iv_btn.setImageResource(miv_btn);
        // With a null listener the image button gets no click handler here, so it does nothing
        // when tapped.
        if (listener != null)
            iv_btn.setOnClickListener(listener);
        return view;
    }

    public void init(String top, String mid, int btn, View.OnClickListener listener) {
        this.mtv_top = top;
        this.mtv_mid = mid;
        this.miv_btn = btn;
        this.listener = listener;
    }
}
