/*
 * Connects IndirectShareActivity's list and refresh layout to their views: bind finds each view by
 * id in the source, casts it to the field's type and assigns it, and unbind nulls both fields.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class IndirectShareActivity$$ViewBinder<T extends IndirectShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indirect_share_recyclerview, "field 'indirectShareRecyclerview'");
    target.indirectShareRecyclerview = finder.castView(view, R.id.indirect_share_recyclerview, "field 'indirectShareRecyclerview'");
    view = finder.findRequiredView(source, R.id.indirect_share_refreshLayout, "field 'indirectShareRefreshLayout'");
    target.indirectShareRefreshLayout = finder.castView(view, R.id.indirect_share_refreshLayout, "field 'indirectShareRefreshLayout'");
  }

  /**
   * After this the activity no longer holds its list or refresh layout views.
   */
  @Override public void unbind(T target) {
    target.indirectShareRecyclerview = null;
    target.indirectShareRefreshLayout = null;
  }
}
