/*
 * Fills the target fragment's lsPodium field from the view with id lsPodium in the source; unbind
 * sets that field back to null.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment1$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking this id fails here, at bind time, rather than later on first use.
    view = finder.findRequiredView(source, R.id.lsPodium, "field 'lsPodium'");
    target.lsPodium = finder.castView(view, R.id.lsPodium, "field 'lsPodium'");
  }

  @Override public void unbind(T target) {
    target.lsPodium = null;
  }
}
