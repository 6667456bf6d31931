/*
 * Supplies tag data and one view per item to TagFlowLayout. A null list counts as zero items, so
 * getItem and getView are never called for it there.
 */
package com.jalnovia.main.lib.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout的数据适配器
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
