/*
 * Wraps a Dialog built from the shape_loading_dialog layout and custom_dialog style; show, dismiss
 * and isShow pass straight through to it.
 */
package com.jalnovia.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnovia.podium.R;

/**
 * 加载中对话框
 */
public class ShapeLoadingDialog {
    private Dialog mDialog;

    public ShapeLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.shape_loading_dialog, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        // Touches outside the dialog leave it open.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }
}
