/*
 * Bottom-anchored PIN pad: taps on a custom Keyboard add to or trim a PayEditText, and the
 * PayEditText's finished text is passed to the host MvpView. onCreateView inflates and binds the
 * views before initEvent wires the listeners, and onStart sizes the window.
 */
package com.jalnovia.main.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.main.view.MvpView;
import com.jalnovia.podium.R;

@SuppressLint("ValidFragment")
public class KeyDialog extends DialogFragment {

    /**
     * Labels by grid position: 0-8 are 1-9, 9 is blank, 10 is 0, and 11 acts as delete in
     * initEvent.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private PayEditText payEditText;
    private Keyboard keyboard;
    private MvpView mvpView;

    /**
     * Host that receives forgotten-password clicks and the finished entry; when the dialog is
     * re-created without one, onCreateView takes it from the host activity.
     */
    public KeyDialog(MvpView view) {
        this.mvpView = view;
    }

    public KeyDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mvpView == null && getActivity() instanceof MvpView) {
            mvpView = (MvpView) getActivity();
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.layout_dialog_key, container, false);
        payEditText = view.findViewById(R.id.dialog_key_pay_edit);
        keyboard = view.findViewById(R.id.dialog_key_keyboard_view);
        ImageView img = view.findViewById(R.id.dialog_key_close);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv = view.findViewById(R.id.dialog_key_forget_pwd);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the host; the dialog stays open unless the host dismisses it.
                mvpView.onDialogClickDismiss(v);
            }
        });

        //初始化键值
        keyboard.setKeyboardKeys(KEY);
        //监听事件
        initEvent();
        return view;
    }

    /**
     * Must run after payEditText and keyboard are found in onCreateView, since both listeners
     * dereference them.
     */
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Example: position 4 adds "5", position 10 adds "0", position 9 is ignored, and
                // position 11 calls remove().
                if (position < 11 && position != 9) {
                    //数字
                    payEditText.add(value);
                } else if (position == 11) {
                    //删除
                    payEditText.remove();
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // Passed on without dismissing; the host decides whether to close the dialog.
                mvpView.onResponeString(password);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog(); //获取自定义dialog
        // getDialog is null when the fragment is embedded rather than shown as a dialog.
        if(dialog!=null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();  //获取dialog布局参数
            // Example: on a 1080x1920 display the window becomes 1080 wide and
            // (int)(1920*0.67)=1286 tall, pinned to the bottom.
            params.width = dm.widthPixels;
            params.height = (int)(dm.heightPixels*0.67);
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes( params ); //设置dialog布局
        }
    }
}
