/*
 * Generated ButterKnife binder for one row holder of the reward list: bind finds tvTime and tvName
 * under the row view and casts them to TextView, and unbind nulls both fields.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumRewardDetailsActivity$RewardPersonAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.activity.PodiumRewardDetailsActivity.RewardPersonAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The ViewHolder constructor calls this through ButterKnife.bind(this, view). A row layout
     * that lacks either id throws here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override public void unbind(T target) {
        target.tvTime = null;
        target.tvName = null;
    }
}
