/*
 * Finds the recycler view and the refresh layout in the source by resource id and stores them in
 * the activity's fields. A missing view, or one of the wrong type, fails with the quoted field
 * description.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChangeDetailActivity$$ViewBinder<T extends ChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_detail_recyclerview, "field 'changeDetailRecyclerview'");
    target.changeDetailRecyclerview = finder.castView(view, R.id.change_detail_recyclerview, "field 'changeDetailRecyclerview'");
    view = finder.findRequiredView(source, R.id.change_detail_refreshLayout, "field 'changeDetailRefreshLayout'");
    target.changeDetailRefreshLayout = finder.castView(view, R.id.change_detail_refreshLayout, "field 'changeDetailRefreshLayout'");
  }

  /**
   * Clears both fields so the activity no longer refers to the views; bind must run again before
   * they are used.
   */
  @Override public void unbind(T target) {
    target.changeDetailRecyclerview = null;
    target.changeDetailRefreshLayout = null;
  }
}
