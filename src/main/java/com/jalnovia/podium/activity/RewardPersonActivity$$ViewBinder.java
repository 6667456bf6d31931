/*
 * Looks up the four views the reward-person screen needs in the given source by id, casts each one
 * to its declared type and stores it on the target activity; unbind clears those same four fields
 * so the activity stops holding the views.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

// Generated code from Butter Knife. Do not modify!
public class RewardPersonActivity$$ViewBinder<T extends com.jalnovia.podium.activity.RewardPersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * source, and castView reports the same description on a type mismatch, so every id here must
   * exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivActivity, "field 'ivActivity'");
    target.ivActivity = (ImageView) finder.castView(view, R.id.ivActivity, "field 'ivActivity'");
    view = finder.findRequiredView(source, R.id.lsRewardPerson, "field 'lsRewardPerson'");
    target.lsRewardPerson = (XListView) finder.castView(view, R.id.lsRewardPerson, "field 'lsRewardPerson'");
    view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
    target.linearEmpty = (LinearLayout) finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
  }

  @Override public void unbind(T target) {
    target.ivActivity = null;
    target.lsRewardPerson = null;
    target.linearEmpty = null;
    target.ivEmpty = null;
  }
}
