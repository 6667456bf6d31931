/*
 * Attaches the list view with the lsPodium id to the activity's lsPodium field when ButterKnife
 * binds the activity. Unbind sets that field back to null, so the activity stops referencing the
 * view.
 */
package com.jalnovia.podium.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class PodiumActivityGroupActivity$$ViewBinder<T extends com.jalnovia.podium.activity.PodiumActivityGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lsPodium, "field 'lsPodium'");
    target.lsPodium = finder.castView(view, R.id.lsPodium, "field 'lsPodium'");
  }

  @Override public void unbind(T target) {
    target.lsPodium = null;
  }
}
