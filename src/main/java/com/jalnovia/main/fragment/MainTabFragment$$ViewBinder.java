/*
 * Wires MainTabFragment to its layout: bind looks up the recycler view, the header frame, the
 * count text and the refresh layout by id, and stores each cast view in the fragment's field. It
 * then puts a debounced click listener on fragment_close that calls onViewClicked, and unbind
 * nulls the four fields.
 */
package com.jalnovia.main.fragment;

import android.view.View;

import com.jalnovia.podium.R;

public class MainTabFragment$$ViewBinder<T extends com.jalnovia.main.fragment.MainTabFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so all five views must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.fragment_recyclerview, "field 'fragmentRecyclerview'");
    target.fragmentRecyclerview = finder.castView(view, R.id.fragment_recyclerview, "field 'fragmentRecyclerview'");
    view = finder.findRequiredView(source, R.id.fragment_head_fl, "field 'fragmentHeadFl'");
    target.fragmentHeadFl = finder.castView(view, R.id.fragment_head_fl, "field 'fragmentHeadFl'");
    view = finder.findRequiredView(source, R.id.fragment_num_tv, "field 'fragmentNumTv'");
    target.fragmentNumTv = finder.castView(view, R.id.fragment_num_tv, "field 'fragmentNumTv'");
    view = finder.findRequiredView(source, R.id.fragment_refreshLayout, "field 'fragmentRefreshLayout'");
    target.fragmentRefreshLayout = finder.castView(view, R.id.fragment_refreshLayout, "field 'fragmentRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_close, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // a burst of taps calls onViewClicked once.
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
    target.fragmentRecyclerview = null;
    target.fragmentHeadFl = null;
    target.fragmentNumTv = null;
    target.fragmentRefreshLayout = null;
  }
}
