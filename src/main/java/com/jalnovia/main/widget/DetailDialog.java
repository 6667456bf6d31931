/*
 * Bottom-anchored, screen-wide dialog with three option rows and a cancel row. Cancel always
 * dismisses it. A click on an option is passed, as the clicked View, to
 * mvpView.onDialogClickDismiss, and the dialog stays open unless that callee dismisses it. Without
 * an mvpView, as when the system recreates the fragment through the empty constructor, an option
 * click just dismisses.
 */
package com.jalnovia.main.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnovia.main.view.MvpView;
import com.jalnovia.podium.R;

/**
 * 明细选项：地域信息、信息来源、资金消耗，点击后交给MvpView处理
 */
@SuppressLint("ValidFragment")
public class DetailDialog extends DialogFragment {

    private MvpView mvpView;

    public DetailDialog() {
    }

    public DetailDialog(MvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_detail, null);
        view.findViewById(R.id.dialog_detail_ll1).setOnClickListener(clickLis);
        view.findViewById(R.id.dialog_detail_ll2).setOnClickListener(clickLis);
        view.findViewById(R.id.dialog_detail_ll3).setOnClickListener(clickLis);
        view.findViewById(R.id.dialog_detail_cancel).setOnClickListener(clickLis);
        // windowAnimations selects the style used for the enter and exit animations.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        return dialog;
    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialog_detail_cancel) {
                dismiss();
            } else if (mvpView != null) {
                mvpView.onDialogClickDismiss(v);
            } else {
                dismiss();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // Sets the window to the full display width and anchors it to the bottom. This runs in
            // onStart, after onCreateDialog, when getDialog() returns the created dialog.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = dm.widthPixels;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
        }
    }
}
