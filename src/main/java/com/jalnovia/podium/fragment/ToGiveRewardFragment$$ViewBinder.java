/*
 * Wires the reward-publishing fragment's views to its fields. bind looks up each required view by
 * id in the source, casts it to the field's widget type and stores it on the target. It also gives
 * the commit button a click listener that forwards to the target's click method. unbind clears the
 * same eight fields so the fragment stops holding views; bind must run before any field is read,
 * and unbind comes after.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ToGiveRewardFragment$$ViewBinder<T extends com.jalnovia.podium.fragment.ToGiveRewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error if the id is missing from the layout; the lookup
    // fails rather than returning null.
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'click'");
    target.btnCommit = (Button) finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
    // The debouncing wrapper filters rapid repeated taps before they reach click(View), which then
    // receives the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etActivityName, "field 'etActivityName'");
    target.etActivityName = (EditText) finder.castView(view, R.id.etActivityName, "field 'etActivityName'");
    view = finder.findRequiredView(source, R.id.etRewardName, "field 'etRewardName'");
    target.etRewardName = (EditText) finder.castView(view, R.id.etRewardName, "field 'etRewardName'");
    view = finder.findRequiredView(source, R.id.etRewardAmount, "field 'etRewardAmount'");
    target.etRewardAmount = (EditText) finder.castView(view, R.id.etRewardAmount, "field 'etRewardAmount'");
    view = finder.findRequiredView(source, R.id.tvGiveRewardPerson, "field 'tvGiveRewardPerson'");
    target.tvGiveRewardPerson = (TextView) finder.castView(view, R.id.tvGiveRewardPerson, "field 'tvGiveRewardPerson'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = (TextView) finder.castView(view, R.id.tvShare, "field 'tvShare'");
  }

  /**
   * Only the fields are cleared; the listener set in bind is left on the button.
   */
  @Override public void unbind(T target) {
    target.btnCommit = null;
    target.etActivityName = null;
    target.etRewardName = null;
    target.etRewardAmount = null;
    target.tvGiveRewardPerson = null;
    target.tvNickName = null;
    target.ivShare = null;
    target.tvShare = null;
  }
}
