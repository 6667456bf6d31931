/*
 * Finds the required R.id.lsReward view in the given source, casts it and stores it in the
 * fragment's lsReward field; unbind sets that field back to null, so later callbacks see null.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class RewardTabFragment$$ViewBinder<T extends RewardTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lsReward, "field 'lsReward'");
        target.lsReward = finder.castView(view, R.id.lsReward, "field 'lsReward'");
    }

    @Override
    public void unbind(T target) {
        target.lsReward = null;
    }
}
