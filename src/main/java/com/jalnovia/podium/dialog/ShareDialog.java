/*
 * Bottom-sheet share picker with two share targets and a cancel button. setOnClickListener stores
 * one listener for each target, and onCreateView attaches them to the two items. Cancel dismisses
 * the dialog, and because the dialog is cancelable, back presses and outside taps close it too.
 * onStart pins the window to the bottom edge at full screen width.
 */
package com.jalnovia.podium.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnovia.podium.R;

public class ShareDialog extends DialogFragment {
    private View.OnClickListener mWechatListener, mCircleListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        // Unlike the exit and offline dialogs, this one can be dismissed by the user.
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full display width with the current height, and the window anchored at the bottom
        // through setGravity.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        View view = inflater.inflate(R.layout.dialog_share, container);
        // The listeners are read when the view is built, so setOnClickListener must come before
        // show. Otherwise null is attached and tapping a target does nothing.
        view.findViewById(R.id.dialog_share_wechat).setOnClickListener(mWechatListener);
        view.findViewById(R.id.dialog_share_friend).setOnClickListener(mCircleListener);
        view.findViewById(R.id.dialog_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The first listener goes to the dialog_share_wechat item and the second to the
     * dialog_share_friend item.
     */
    public void setOnClickListener(View.OnClickListener wechatListener, View.OnClickListener circleListener) {
        mWechatListener = wechatListener;
        mCircleListener = circleListener;
    }
}
