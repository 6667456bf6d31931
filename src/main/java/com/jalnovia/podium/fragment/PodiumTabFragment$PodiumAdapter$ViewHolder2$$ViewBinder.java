/*
 * Fills a ViewHolder2's vote icon, title, time and count fields from the views with the
 * tv_list_item_podium_vote_* ids, and unbind sets them back to null. All four lookups are
 * required, so a layout without one of them fails at bind time.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment$PodiumAdapter$ViewHolder2$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment.PodiumAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon field ivVoteIcon is bound to an id with a tv_ prefix, but it is cast as an
    // ImageView.
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_icon, "field 'ivVoteIcon'");
    target.ivVoteIcon = finder.<ImageView>castView(view, R.id.tv_list_item_podium_vote_icon, "field 'ivVoteIcon'");
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_title, "field 'tvVoteTitle'");
    target.tvVoteTitle = finder.<TextView>castView(view, R.id.tv_list_item_podium_vote_title, "field 'tvVoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_time, "field 'tvVoteTime'");
    target.tvVoteTime = finder.<TextView>castView(view, R.id.tv_list_item_podium_vote_time, "field 'tvVoteTime'");
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_num, "field 'tvVoteNum'");
    target.tvVoteNum = finder.<TextView>castView(view, R.id.tv_list_item_podium_vote_num, "field 'tvVoteNum'");
  }

  @Override public void unbind(T target) {
    // Unbind clears the same four fields that bind set.
    target.ivVoteIcon = null;
    target.tvVoteTitle = null;
    target.tvVoteTime = null;
    target.tvVoteNum = null;
  }
}
