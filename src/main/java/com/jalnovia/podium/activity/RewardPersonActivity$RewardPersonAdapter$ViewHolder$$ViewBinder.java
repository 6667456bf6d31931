/*
 * Fills the time and name text views of one reward list row holder from that row's view and nulls
 * them again on unbind; the holder's constructor starts the binding through ButterKnife.bind(this,
 * view).
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

// Generated code from Butter Knife. Do not modify!
public class RewardPersonActivity$RewardPersonAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.activity.RewardPersonActivity.RewardPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvName = null;
  }
}
