/*
 * Binds one list row's avatar, name and prize-name views onto a ViewHolder. bind finds each
 * required view by id in the row view passed as source, casts it and assigns it, and unbind sets
 * the three fields back to null.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class GroupShakeActivity$ShakeAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.activity.GroupShakeActivity.ShakeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRewardName, "field 'tvRewardName'");
    target.tvRewardName = finder.castView(view, R.id.tvRewardName, "field 'tvRewardName'");
  }

  /**
   * Clears the holder's view references; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvRewardName = null;
  }
}
