/*
 * Binds the bonus detail screen's recycler view and refresh layout to the matching fields of a
 * BonusDetailActivity, and clears them again. bind looks up each id in the given source and casts
 * it to the field's type. unbind resets both fields to null.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BonusDetailActivity$$ViewBinder<T extends com.jalnovia.main.activity.BonusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the source. The quoted
    // string only labels the field in that error.
    view = finder.findRequiredView(source, R.id.bonus_detail_recyclerview, "field 'bonusDetailRecyclerview'");
    target.bonusDetailRecyclerview = finder.castView(view, R.id.bonus_detail_recyclerview, "field 'bonusDetailRecyclerview'");
    view = finder.findRequiredView(source, R.id.bonus_detail_refreshLayout, "field 'bonusDetailRefreshLayout'");
    target.bonusDetailRefreshLayout = finder.castView(view, R.id.bonus_detail_refreshLayout, "field 'bonusDetailRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // After unbind the activity must not touch these fields, because they are null.
    target.bonusDetailRecyclerview = null;
    target.bonusDetailRefreshLayout = null;
  }
}
