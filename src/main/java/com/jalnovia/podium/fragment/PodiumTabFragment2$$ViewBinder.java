/*
 * Sets the target fragment's lsPodium field to the view with id lsPodium found in the source;
 * unbind nulls the field again.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment2$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a source view without this id makes bind throw instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.lsPodium, "field 'lsPodium'");
    target.lsPodium = finder.castView(view, R.id.lsPodium, "field 'lsPodium'");
  }

  @Override public void unbind(T target) {
    target.lsPodium = null;
  }
}
