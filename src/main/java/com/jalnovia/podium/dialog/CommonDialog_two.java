/*
 * Shows a dialog at 90% of the screen width with two text lines and three images, where iv_end and
 * iv_end2 can each take a click listener. init only stores the values, and onCreateView applies
 * those that are non-empty, non-null or real resource ids. init must therefore be called before
 * the dialog is shown. This class has no onCreateDialog override, so the dialog comes from the
 * DialogFragment default.
 */
package com.jalnovia.podium.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class CommonDialog_two extends DialogFragment {
    private String mtv_top, mtv_mid;
    private View.OnClickListener mCancleListener, mCancleListener2;
    private TextView tv_top, tv_mid;
    private ImageView iv_top, iv_end, iv_end2;
    private int miv_top, miv_end, miv_end2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen in pixels, truncated; height keeps its current attribute
        // value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_common_two, container);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_mid = (TextView) view.findViewById(R.id.tv_mid);
        iv_end = (ImageView) view.findViewById(R.id.iv_end);
        iv_end2 = (ImageView) view.findViewById(R.id.iv_end2);
        if (!TextUtils.isEmpty(mtv_top))
            tv_top.setText(mtv_top);
        if (!TextUtils.isEmpty(mtv_mid))
            tv_mid.setText(mtv_mid);

        // For each image id, 0 and -1 both mean keep the layout's image.
        if (miv_top != 0 && miv_top != -1)
            iv_top.setImageResource(miv_top);
        if (miv_end != 0 && miv_end != -1)
            iv_end.setImageResource(miv_end);
        if (miv_end2 != 0 && miv_end2 != -1)
            iv_end2.setImageResource(miv_end2);

        // Each end image gets a listener only if one was passed; with none, taps on it do nothing
        // here.
        if (mCancleListener != null) {
            iv_end.setOnClickListener(mCancleListener);
        }

        if (mCancleListener2 != null) {
            iv_end2.setOnClickListener(mCancleListener2);
        }

        return view;
    }

    /**
     * The int arguments are drawable resource ids for iv_top, iv_end and iv_end2 in that order,
     * and the two listeners go to iv_end and iv_end2.
     */
    public void init(String top, String mid, int iv_top, int iv_end, int iv_end2, View.OnClickListener cancleListener, View.OnClickListener cancleListener2) {
        this.mtv_top = top;
        this.mtv_mid = mid;
        this.miv_top = iv_top;
        this.miv_end = iv_end;
        this.miv_end2 = iv_end2;
        this.mCancleListener = cancleListener;
        this.mCancleListener2 = cancleListener2;
    }
}
