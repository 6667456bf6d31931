/*
 * Fills the activity's lsReward field from the view with id lsReward, cast to XListView, and
 * clears it again on unbind.
 */
package com.jalnovia.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class RewardTabActivity$$ViewBinder<T extends RewardTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.lsReward, "field 'lsReward'");
    target.lsReward = (XListView) finder.castView(view, R.id.lsReward, "field 'lsReward'");
  }

  @Override public void unbind(T target) {
    target.lsReward = null;
  }
}
