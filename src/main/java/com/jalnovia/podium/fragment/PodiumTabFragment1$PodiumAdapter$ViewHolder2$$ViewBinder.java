/*
 * Binds four views of a PodiumAdapter ViewHolder2 from the source, using the
 * tv_list_item_podium_vote ids, into the holder's fields, and nulls all four fields on unbind.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment1$PodiumAdapter$ViewHolder2$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment1.PodiumAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the source and its view must be castable to the field's type.
    // Otherwise binding stops with an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_icon, "field 'ivVoteIcon'");
    target.ivVoteIcon = finder.castView(view, R.id.tv_list_item_podium_vote_icon, "field 'ivVoteIcon'");
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_title, "field 'tvVoteTitle'");
    target.tvVoteTitle = finder.castView(view, R.id.tv_list_item_podium_vote_title, "field 'tvVoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_time, "field 'tvVoteTime'");
    target.tvVoteTime = finder.castView(view, R.id.tv_list_item_podium_vote_time, "field 'tvVoteTime'");
    view = finder.findRequiredView(source, R.id.tv_list_item_podium_vote_num, "field 'tvVoteNum'");
    target.tvVoteNum = finder.castView(view, R.id.tv_list_item_podium_vote_num, "field 'tvVoteNum'");
  }

  @Override public void unbind(T target) {
    // After this the holder keeps no view references until bind is called again on a source.
    target.ivVoteIcon = null;
    target.tvVoteTitle = null;
    target.tvVoteTime = null;
    target.tvVoteNum = null;
  }
}
