/*
 * Binds PodiumTabFragment's lsPodium field to the XListView with id lsPodium found in the source,
 * and sets it back to null on unbind.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class PodiumTabFragment$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and names 'lsPodium' if the id is missing from the source.
    view = finder.findRequiredView(source, R.id.lsPodium, "field 'lsPodium'");
    target.lsPodium = finder.<XListView>castView(view, R.id.lsPodium, "field 'lsPodium'");
  }

  @Override public void unbind(T target) {
    target.lsPodium = null;
  }
}
