/*
 * Shows a non-cancelable update prompt with a title, a content text and up to two text buttons
 * split by a vertical divider. init stores the strings and one listener, and onCreateView fills
 * the inflated layout from them, so init must run before showing. The same listener handles both
 * buttons, so it has to tell them apart by the clicked view, for example by its id. onStart sets
 * the width to 80% of the screen.
 */
package com.jalnovia.podium.dialog;

import android.app.Activity;
import android.app.Dialog;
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

public class UpdateDialog extends DialogFragment {
    private TextView mTvMessage;
    private TextView mTvCancelOnclick,mTvContent,mTvSureOnclick;
    private ImageView mGeneralLineVertical;
    private String mMessage, mCancelMessage,mSureMessage,mContent;
    private View.OnClickListener mPositiveListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        // Back presses and outside taps do not close this dialog, so dismissing it is left to the
        // listener or the caller.
        setCancelable(false);
        //重建时监听已丢失，关闭重建的对话框
        if (savedInstanceState != null) {
            dismiss();
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 80% here: for example, a 1080 px wide screen gives 864 px.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);

        View view = inflater.inflate(R.layout.dialog_update, container);

        mTvMessage = (TextView) view.findViewById(R.id.tvMessage);
        mTvCancelOnclick = (TextView) view.findViewById(R.id.cancelOnclick);
        mGeneralLineVertical = (ImageView) view.findViewById(R.id.general_line_vertical);
        mTvSureOnclick = (TextView) view.findViewById(R.id.sureOnclick);
        mTvContent = (TextView) view.findViewById(R.id.tvContent);
        // When the listener is null, neither button is wired and neither label is changed or
        // hidden.
        if (mPositiveListener != null) {
            mTvCancelOnclick.setOnClickListener(mPositiveListener);
            mTvSureOnclick.setOnClickListener(mPositiveListener);
            if(!TextUtils.isEmpty(mCancelMessage)){
                mTvCancelOnclick.setText(mCancelMessage);
            }else {
                // An empty cancel text hides both the cancel button and the divider, leaving only
                // the sure button.
                mTvCancelOnclick.setVisibility(View.GONE);
                mGeneralLineVertical.setVisibility(View.GONE);
            }
            // An empty sure text keeps the layout's label.
            if(!TextUtils.isEmpty(mSureMessage)){
                mTvSureOnclick.setText(mSureMessage);
            }

        }
        if (!TextUtils.isEmpty(mMessage)) {
            mTvMessage.setText(mMessage);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
        return view;
    }

    public void init(String message, String content,String  cancelMessage,String sureMessage,
                     View.OnClickListener positiveListener) {
        mMessage = message;
        mCancelMessage = cancelMessage;
        mSureMessage = sureMessage;
        mPositiveListener = positiveListener;
        mContent = content;
    }

}
