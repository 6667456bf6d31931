/*
 * Connects DirectShareActivity's list and refresh layout to their views: bind looks up each view
 * by id, casts it and stores it on the target, and unbind clears both fields.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DirectShareActivity$$ViewBinder<T extends DirectShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only serves to describe the field if the required view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.direct_share_recyclerview, "field 'directShareRecyclerview'");
    target.directShareRecyclerview = finder.castView(view, R.id.direct_share_recyclerview, "field 'directShareRecyclerview'");
    view = finder.findRequiredView(source, R.id.direct_share_refreshLayout, "field 'directShareRefreshLayout'");
    target.directShareRefreshLayout = finder.castView(view, R.id.direct_share_refreshLayout, "field 'directShareRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.directShareRecyclerview = null;
    target.directShareRefreshLayout = null;
  }
}
