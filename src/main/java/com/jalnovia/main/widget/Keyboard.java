/*
 * Builds a grid of text keys from an array, three per row, and reports each tap to one listener
 * with the key's index and text. Rows share the height equally and keys share each row's width
 * equally. The 1-pixel margins let the grey background show as divider lines.
 */
package com.jalnovia.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘，每行3个按键
 */
public class Keyboard extends LinearLayout {
    private static final int COLUMNS = 3;
    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
    }

    public void setKeyboardKeys(String[] keys) {
        // Calling again replaces all earlier rows; an empty array leaves the keyboard empty.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at every third index. Example: 10 keys make rows 0–2, 3–5, 6–8 and
            // 9, and the single key in the last row fills that row's width.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(22);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.WHITE);
            key.setText(keys[i]);
            // Copies for the click closure. mListener is read at click time, so the listener may
            // be set before or after the keys, and taps are ignored while it is null.
            final int position = i;
            final String value = keys[i];
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onKeyClick(position, value);
                    }
                }
            });
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only keys after the first in a row get a left gap, so rows have no gap at their left
            // edge.
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = 1;
            }
            row.addView(key, keyParams);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
