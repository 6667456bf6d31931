/*
 * Shows a non-cancelable dialog at 80% of the screen width with no buttons: the image acts as the
 * positive action, and an optional transparent area acts as cancel. init stores the texts, image
 * id and listeners, and onCreateView applies only the ones that are set. The three-argument init
 * fills in an empty second line and a default image. If the dialog is recreated from saved state,
 * it is dismissed instead of shown.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class NoButtonDialog extends DialogFragment {
    private String mTitle, mMessage, mMessage1;
    private TextView mTvMessage, mTvMessage1;
    private ImageView mImageView;
    private RelativeLayout relTransparent, relBody;
    private int mDrawableId;
    private View.OnClickListener mPositiveListener, mCancleListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so the back key and outside taps don't close it; only the passed
        // listeners can act.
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
        // Width is 80% of the screen in pixels, truncated; for example, 1080 px gives 864 px.
        // Height keeps its current attribute value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_no_button, container);
        mTvMessage = (TextView) view.findViewById(R.id.tvInfo);
        mTvMessage1 = (TextView) view.findViewById(R.id.tvInfo1);
        mImageView = (ImageView) view.findViewById(R.id.ivNotify);
        relTransparent = (RelativeLayout) view.findViewById(R.id.relTransparent);
        relBody = (RelativeLayout) view.findViewById(R.id.relBody);
        // Consumes every touch on the body, so touches there don't reach parent views.
        relBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (!TextUtils.isEmpty(mMessage))
            mTvMessage.setText(mMessage);
        // An empty or null second line is hidden instead of shown blank.
        if (!TextUtils.isEmpty(mMessage1))
            mTvMessage1.setText(mMessage1);
        else
            mTvMessage1.setVisibility(View.GONE);
        // The image is the only positive control, so without a positive listener it does nothing
        // when tapped.
        if (mPositiveListener != null)
            mImageView.setOnClickListener(mPositiveListener);
        // An id of 0 or -1 leaves the layout's image in place.
        if (mDrawableId != 0 && mDrawableId != -1)
            mImageView.setImageResource(mDrawableId);
        // The transparent area appears and takes taps only when a cancel listener is given.
        if (mCancleListener != null) {
            relTransparent.setVisibility(View.VISIBLE);
            relTransparent.setOnClickListener(mCancleListener);
        }
        return view;
    }

    public void init(String message, View.OnClickListener positiveListener, View.OnClickListener cancelListener) {
        // Passes "" as the second line, so onCreateView hides it, and uses icon_pic as the image.
        init(message, "", R.mipmap.icon_pic, positiveListener, cancelListener);
    }

    /**
     * Stores the values for onCreateView; positiveListene goes to the image and cancelListener to
     * the transparent area.
     */
    public void init(String message, String message1, int drawable_id, View.OnClickListener positiveListene,
                     View.OnClickListener cancelListener) {
        mMessage = message;
        mMessage1 = message1;
        mDrawableId = drawable_id;
        mPositiveListener = positiveListene;
        mCancleListener = cancelListener;
    }
}
