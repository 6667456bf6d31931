/*
 * Shows a dialog with a top image, a middle text and an image that serves as its single button.
 * init stores the resources, the text and the click listener. onCreateView applies them to the
 * inflated layout, so init must come before the dialog's view is created. onStart sets the width
 * to 90% of the screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class SingelButtonDialog_center extends DialogFragment {
    private ImageView iv_top;
    private TextView tv_mid;
    private ImageView iv_btn;

    private View.OnClickListener listener;
    private int miv_top,miv_btn;
    private String mtv_mid;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only the width is set, and the current height is kept: for example, a 720 px screen
        // gives 648 px.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_single_center, container);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        tv_mid = (TextView) view.findViewById(R.id.tv_mid);
        iv_btn = (ImageView) view.findViewById(R.id.iv_btn);

        if (!TextUtils.isEmpty(mtv_mid)) {
            tv_mid.setText(mtv_mid);
        }
        // An id of 0 or -1 leaves the image defined in the layout.
        if (miv_top != 0 && miv_top != -1) {
            iv_top.setImageResource(miv_top);
        }
        if (miv_btn != 0 && miv_btn != -1) {
            iv_btn.setImageResource(miv_btn);
        }

        // With a null listener, the button image gets no click handler from this class.
        if(listener != null){
            iv_btn.setOnClickListener(listener);
        }

        return view;
    }

    public void init(int miv_top, String mtv_mid, int miv_btn, View.OnClickListener listener) {
        this.miv_top=miv_top;
        this.mtv_mid=mtv_mid;
        this.miv_btn=miv_btn;
        this.listener=listener;
    }
}
