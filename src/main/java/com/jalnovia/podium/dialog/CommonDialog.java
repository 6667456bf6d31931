/*
 * Shows a non-cancelable message dialog at 90% of the screen width, with up to two text lines, an
 * optional image, two buttons and an optional tap-to-cancel area. init only stores the texts,
 * image id and listeners. onCreateView applies each one only when it is non-empty, non-null or a
 * real id, and otherwise leaves the layout's defaults. So init must come before the dialog is
 * shown.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class CommonDialog extends DialogFragment {
    private String mTitle, mMessage, mMessage1, mButtonMessage1, mButtonMessage2;
    private TextView mTvMessage, mTvMessage1;
    private Button mCancleButton, mSureButton;
    private ImageView mImageView;
    private RelativeLayout relTransparent, relBody;
    private int mDrawableId;
    private View.OnClickListener mPositiveListener, mNegativeListener, mCancelListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the custom_dialog theme; setCancelable(false) stops the back key and outside taps,
        // so closing is left to the listeners passed to init.
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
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
        // Width is 90% of the screen in pixels, truncated; for example, 1080 px gives 972 px.
        // Height keeps its current attribute value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_common, container);
        mTvMessage = (TextView) view.findViewById(R.id.tvInfo);
        mTvMessage1 = (TextView) view.findViewById(R.id.tvInfo1);
        mCancleButton = (Button) view.findViewById(R.id.btnCancel);
        mSureButton = (Button) view.findViewById(R.id.btnSure);
        mCancleButton = (Button) view.findViewById(R.id.btnCancel);
        mImageView = (ImageView) view.findViewById(R.id.ivNotify);
        relTransparent = (RelativeLayout) view.findViewById(R.id.relTransparent);
        relBody = (RelativeLayout) view.findViewById(R.id.relBody);
        // Returning true consumes every touch on the body, so touches there are not passed on to
        // parent views.
        relBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A button label is applied only when that button also has a listener; label text given
        // without a listener is ignored and the layout text stays.
        if (mPositiveListener != null) {
            mSureButton.setOnClickListener(mPositiveListener);
            if (!TextUtils.isEmpty(mButtonMessage1))
                mSureButton.setText(mButtonMessage1);
        }
        if (mNegativeListener != null) {
            mCancleButton.setOnClickListener(mNegativeListener);
            if (!TextUtils.isEmpty(mButtonMessage2)) {
                mCancleButton.setText(mButtonMessage2);
            }
        }

        if (!TextUtils.isEmpty(mMessage))
            mTvMessage.setText(mMessage);
        // An empty or null second message hides its TextView, so it takes no space.
        if (!TextUtils.isEmpty(mMessage1))
            mTvMessage1.setText(mMessage1);
        else
            mTvMessage1.setVisibility(View.GONE);

        // Both 0 and -1 mean no image here, and the layout's own image stays.
        if (mDrawableId != 0 && mDrawableId != -1)
            mImageView.setImageResource(mDrawableId);
        // The transparent area is shown and made clickable only when a cancel listener is given.
        if (mCancelListener != null) {
            relTransparent.setVisibility(View.VISIBLE);
            relTransparent.setOnClickListener(mCancelListener);
        }
        return view;
    }

    /**
     * buttonText1 and positiveListener belong to the sure button, and buttonText2 and
     * negativeListener to the cancel button; cancleListener is attached to the transparent area.
     */
    public void init(String message, String message1, String buttonText1, String buttonText2, int drawable_id, View.OnClickListener positiveListener,
                     View.OnClickListener negativeListener, View.OnClickListener cancleListener) {
        mMessage = message;
        mMessage1 = message1;
        mButtonMessage1 = buttonText1;
        mButtonMessage2 = buttonText2;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        mDrawableId = drawable_id;
        mCancelListener = cancleListener;
    }
}
