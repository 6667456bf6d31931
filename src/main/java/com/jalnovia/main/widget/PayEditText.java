/*
 * Shows a six-box masked input. add appends a character to mPassword and puts a dot in the box at
 * the new length minus one. remove deletes the last character and clears that box. The listener
 * gets the full string when the sixth character arrives.
 */
package com.jalnovia.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位支付密码输入框，输满后回调OnInputFinishedListener
 */
public class PayEditText extends LinearLayout {
    private static final int COUNT = 6;
    private final TextView[] mBoxes = new TextView[COUNT];
    private final StringBuilder mPassword = new StringBuilder();
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#CCCCCC"));
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only the first box gets a left margin, so the grey parent background shows as single
            // 1-pixel dividers between the boxes.
            params.setMargins(i == 0 ? 1 : 0, 1, 1, 1);
            addView(box, params);
            mBoxes[i] = box;
        }
    }

    public void add(String value) {
        if (mPassword.length() >= COUNT) {
            return;
        }
        mPassword.append(value);
        mBoxes[mPassword.length() - 1].setText("●");
        // Fires only on the call that makes the length exactly six; e.g. the third add marks box
        // index 2 and fires nothing.
        if (mPassword.length() == COUNT && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    /**
     * Does nothing when empty; otherwise clears the box at the shortened length, which is the one
     * holding the last dot.
     */
    public void remove() {
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            mBoxes[mPassword.length()].setText("");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
