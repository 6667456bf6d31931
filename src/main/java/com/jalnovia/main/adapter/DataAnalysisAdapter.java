/*
 * Serves a list of fragments to a pager: page i is the list's i-th fragment, and the page count is
 * the list size.
 */
package com.jalnovia.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 数据分析页的汇总/明细两页
 */
public class DataAnalysisAdapter extends FragmentPagerAdapter {
    private List<Fragment> mDatas;

    public DataAnalysisAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm);
        // The list is kept by reference, not copied, so later changes to it change what getItem
        // and getCount return.
        this.mDatas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
