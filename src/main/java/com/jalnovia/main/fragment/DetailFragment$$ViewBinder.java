/*
 * Wires DetailFragment to its inflated layout: bind looks up the recycler view and the refresh
 * layout by id and casts each into the fragment's field. It then puts a debounced click listener
 * on detail_ll that calls onViewClicked, and unbind clears the two fields.
 */
package com.jalnovia.main.fragment;

import android.view.View;

import com.jalnovia.podium.R;

public class DetailFragment$$ViewBinder<T extends com.jalnovia.main.fragment.DetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.detail_recyclerview, "field 'detailRecyclerview'");
    target.detailRecyclerview = finder.castView(view, R.id.detail_recyclerview, "field 'detailRecyclerview'");
    view = finder.findRequiredView(source, R.id.detail_refreshLayout, "field 'detailRefreshLayout'");
    target.detailRefreshLayout = finder.castView(view, R.id.detail_refreshLayout, "field 'detailRefreshLayout'");
    view = finder.findRequiredView(source, R.id.detail_ll, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.detailRecyclerview = null;
    target.detailRefreshLayout = null;
  }
}
