/*
 * Shows a dialog with a top image, a title, a middle text and an end image that acts as its only
 * clickable control. init stores two strings, two drawable ids and the listener. onCreateView
 * copies them into the inflated views, skipping empty text and ids of 0 or -1 so the layout's own
 * content stays. onStart widens the window to 90% of the display width and keeps its height.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class SingelButtonDialog_two extends DialogFragment {
    private ImageView iv_top,iv_end;
    private TextView tv_top;
    private TextView tv_mid;

    private View.OnClickListener mCancleListener;
    private int miv_top,miv_end;
    private String mtv_mid,mtv_top;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_single_two, container);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_mid = (TextView) view.findViewById(R.id.tv_mid);
        iv_end = (ImageView) view.findViewById(R.id.iv_end);

        if (!TextUtils.isEmpty(mtv_top)) {
            tv_top.setText(mtv_top);
        }
        if (!TextUtils.isEmpty(mtv_mid)) {
            tv_mid.setText(mtv_mid);
        }
        // An id of 0 or -1 means no image was given.
        if (miv_top != 0 && miv_top != -1) {
            iv_top.setImageResource(miv_top);
        }
        if (miv_end != 0 && miv_end != -1) {
            iv_end.setImageResource(miv_end);
        }
        // Only the end image gets a click listener; a null listener leaves it without one.
        if(mCancleListener != null){
            iv_end.setOnClickListener(mCancleListener);
        }

        return view;
    }

    /**
     * The parameters put the texts first (top, middle) and then the drawables (top, end), an order
     * that differs from the center variant.
     */
    public void init(String mtv_top, String mtv_mid, int miv_top,int miv_end,  View.OnClickListener cancleListener) {
        this.mtv_top=mtv_top;
        this.mtv_mid=mtv_mid;

        this.miv_top=miv_top;
        this.miv_end=miv_end;

        this.mCancleListener=cancleListener;
    }
}
