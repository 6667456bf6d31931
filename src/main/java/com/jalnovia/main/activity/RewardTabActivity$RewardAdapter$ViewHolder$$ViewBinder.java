package com.jalnovia.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

/**
 * Resolves each of the five row views by id, casts it to its field's type and stores it in the
 * ViewHolder.
 */
public class RewardTabActivity$RewardAdapter$ViewHolder$$ViewBinder<T extends RewardTabActivity.RewardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails binding.
    view = (View) finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvSponser, "field 'tvSponser'");
    target.tvSponser = (TextView) finder.castView(view, R.id.tvSponser, "field 'tvSponser'");
    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom'");
    target.tvBottom = (TextView) finder.castView(view, R.id.tvBottom, "field 'tvBottom'");
  }

  /**
   * Nulls every field so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvTitle = null;
    target.tvSponser = null;
    target.tvTime = null;
    target.tvBottom = null;
  }
}
