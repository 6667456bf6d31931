/*
 * Binds four views of a PodiumAdapter ViewHolder2 by their tv_list_item_podium_vote ids from the
 * source into the holder's fields, and nulls all four on unbind.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment2$PodiumAdapter$ViewHolder2$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment2.PodiumAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must be present in the source and its view must match the field's type, or bind
    // fails with an error naming that field.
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
    // The holder then holds no view references until the next bind call on a source.
    target.ivVoteIcon = null;
    target.tvVoteTitle = null;
    target.tvVoteTime = null;
    target.tvVoteNum = null;
  }
}
