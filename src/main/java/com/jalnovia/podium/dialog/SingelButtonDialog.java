/*
 * Shows a non-cancelable message dialog with one confirm button, an icon, one or two lines of text
 * and an optional tappable backdrop. Callers store the text, icon and listeners through init or
 * initTask before the dialog is shown. onCreateView later reads those fields to fill the inflated
 * layout, so values set after the view exists do not appear. onStart then widens the window to 90%
 * of the screen.
 */
package com.jalnovia.podium.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class SingelButtonDialog extends DialogFragment {
    private ImageView mImageView;
    private TextView mTvMessage;
    private TextView mTvMessage1;
    private RelativeLayout relTransparent,relBody;
    private Button mSureButton;
    private String mMessage,mMessage1,mTitle, mButtonMessage;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mCancleListener;
    private int mDrawableId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        // Back presses and outside taps do not close this dialog, so closing it is left to the
        // listeners or the caller.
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
        // The width is 90% of the display, truncated: a 1080 px wide screen gives 972 px. The
        // height stays whatever the window already has.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_single, container);

        mTvMessage = (TextView) view.findViewById(R.id.tvInfo);
        mTvMessage1 = (TextView) view.findViewById(R.id.tvInfo1);
        relTransparent = (RelativeLayout) view.findViewById(R.id.relTransparent);
        relBody = (RelativeLayout) view.findViewById(R.id.relBody);

        //禁止事件
        relBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mSureButton = (Button) view.findViewById(R.id.btnSure);
        mImageView = (ImageView) view.findViewById(R.id.ivNotify);

        // The button text is only applied when a positive listener exists. An empty button text
        // keeps the label from the layout.
        if (mPositiveListener != null) {
            mSureButton.setOnClickListener(mPositiveListener);
            if (!TextUtils.isEmpty(mButtonMessage))
                mSureButton.setText(mButtonMessage);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            mTvMessage.setText(mMessage);
        }
        // An empty or null second line hides its view, so one-line messages take no extra space.
        // initTask never sets this field, so on a fresh instance it stays hidden.
        if (!TextUtils.isEmpty(mMessage1)) {
            mTvMessage1.setText(mMessage1);
        }else {
            mTvMessage1.setVisibility(View.GONE);
        }

        // Both 0 and -1 mean no icon was given, which leaves the layout's image in place.
        if(mDrawableId != 0 && mDrawableId != -1){
            mImageView.setImageResource(mDrawableId);
        }
        // Without a cancel listener, the backdrop view is neither shown nor made clickable here.
        if(mCancleListener != null){
            relTransparent.setVisibility(View.VISIBLE);
            relTransparent.setOnClickListener(mCancleListener);
        }

        return view;
    }

    /**
     * Gives no second line and no button text, and uses icon_ali as the icon.
     */
    public void init(String message, View.OnClickListener positiveListener,View.OnClickListener cancleListener){
        init(message,"","",R.mipmap.icon_ali,positiveListener,cancleListener);
    }

    /**
     * 第二行有信息
     */
    public void init(String message, String message1, View.OnClickListener positiveListener,View.OnClickListener cancleListener){
        init(message,message1,"",R.mipmap.icon_ali,positiveListener,cancleListener);
    }

    public void init(String message,String message1,String buttonText, int drawable_id, View.OnClickListener positiveListener,View.OnClickListener cancleListener){
        mMessage = message;
        mMessage1 = message1;
        mButtonMessage = buttonText;
        mPositiveListener = positiveListener;
        mDrawableId = drawable_id;
        mCancleListener = cancleListener;
    }

    /**
     * Leaves the second line and the cancel listener as they were, which is null on a fresh
     * instance.
     */
    public void initTask(String buttonText,String message,int drawable_id,View.OnClickListener positiveListener){
        mButtonMessage = buttonText;
        mMessage = message;
        mPositiveListener = positiveListener;
        mDrawableId = drawable_id;
    }
}
