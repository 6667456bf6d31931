/*
 * FlowLayout whose children are built from a TagAdapter.
 */
package com.jalnovia.main.lib.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 由TagAdapter提供标签的FlowLayout
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        // Removes the old tags, then adds one view per item in order. There is no change listener,
        // so updated data needs another setAdapter call.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
