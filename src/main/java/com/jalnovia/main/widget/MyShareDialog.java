/*
 * Bottom share-target sheet: onCreateDialog builds a plain Dialog from a layout and routes every
 * row through one click listener. That listener reports share choices to the host MvpView and then
 * closes the dialog. onStart stretches the window to full width and 37% of the screen height.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.main.view.MvpView;
import com.jalnovia.podium.R;

@SuppressLint("ValidFragment")
public class MyShareDialog extends DialogFragment {

    private MvpView mvpView;

    /**
     * Leaves mvpView null; share-row clicks dereference it, so those rows need the MvpView
     * constructor.
     */
    public MyShareDialog(){}

    public MyShareDialog(MvpView mvpView){
        this.mvpView = mvpView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is built here instead of in onCreateView, so the layout is attached with
        // setContentView.
        Dialog dialog = new Dialog(getActivity());

        //dialog 创建方式
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // No parent exists yet, so root is null and the layout root's layout_ attributes are
        // ignored; onStart sets the size instead.
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_share, null);


        LinearLayout llWeChat = shareView.findViewById(R.id.dialog_share_wechat);
        LinearLayout llFriend = shareView.findViewById(R.id.dialog_share_friend);
        LinearLayout llQQ = shareView.findViewById(R.id.dialog_share_qq);
        LinearLayout llQzone = shareView.findViewById(R.id.dialog_share_qzone);
        LinearLayout llSina = shareView.findViewById(R.id.dialog_share_sina);
        LinearLayout llAlipay = shareView.findViewById(R.id.dialog_share_alipay);
        TextView tcCancel = shareView.findViewById(R.id.dialog_share_cancel);

        // All seven rows share clickLis, which dispatches on the view id.
        llWeChat.setOnClickListener(clickLis);
        llFriend.setOnClickListener(clickLis);
        llQQ.setOnClickListener(clickLis);
        llQzone.setOnClickListener(clickLis);
        llSina.setOnClickListener(clickLis);
        llAlipay.setOnClickListener(clickLis);
        tcCancel.setOnClickListener(clickLis);

        // Enter and exit animations come from the dialogAnim style and are set here, before the
        // dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim; // 设置显示和消失动画

        dialog.setContentView(shareView);//把布局控件交给setContentView

        return dialog;
    }

    //点击事件监听
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each share row first passes the clicked view to the host, so the host can tell the
            // target by its id, and then dismisses. Cancel only dismisses, and unknown ids do
            // nothing.
            switch (v.getId()){
                case R.id.dialog_share_wechat:
                    mvpView.onDialogClickDismiss(v);
                    dismiss();
                    break;
                case R.id.dialog_share_friend:
                    mvpView.onDialogClickDismiss(v);
                    dismiss();
                    break;
                case R.id.dialog_share_qq:
                    mvpView.onDialogClickDismiss(v);
                    dismiss();
                    break;
                case R.id.dialog_share_qzone:
                    mvpView.onDialogClickDismiss(v);
                    dismiss();
                    break;
                case R.id.dialog_share_sina:
                    mvpView.onDialogClickDismiss(v);
                    dismiss();
                    break;
                case R.id.dialog_share_alipay:
                    mvpView.onDialogClickDismiss(v);
                    dismiss();
                    break;
                case R.id.dialog_share_cancel:
                      dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog(); //获取自定义dialog
        // Skipped when getDialog is null, as for an embedded fragment.
        if(dialog!=null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();  //获取dialog布局参数
            // Example: on a 1080x1920 display the window is 1080 wide and (int)(1920*0.37)=710
            // tall, anchored at the bottom.
            params.width = dm.widthPixels;
            params.height = (int)(dm.heightPixels*0.37);
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes( params ); //设置dialog布局
        }
    }
}
