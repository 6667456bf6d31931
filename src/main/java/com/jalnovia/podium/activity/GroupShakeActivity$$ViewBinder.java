/*
 * Wires the group shake screen's views to its fields. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It also gives tvSee a
 * debounced click handler that forwards to the target's click method, and unbind clears the same
 * four fields.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class GroupShakeActivity$$ViewBinder<T extends com.jalnovia.podium.activity.GroupShakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSendPersonalName, "field 'tvSendPersonalName'");
    target.tvSendPersonalName = finder.castView(view, R.id.tvSendPersonalName, "field 'tvSendPersonalName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lsReward, "field 'lsReward'");
    target.lsReward = finder.castView(view, R.id.lsReward, "field 'lsReward'");
    // tvSee is both stored and wired to a click handler, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.tvSee, "field 'tvSee' and method 'click'");
    target.tvSee = finder.castView(view, R.id.tvSee, "field 'tvSee'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view
          );
        }
      });
  }

  /**
   * Drops the target's references to the four views; bind must run again before they are used.
   */
  @Override public void unbind(T target) {
    target.tvSendPersonalName = null;
    target.tvNumber = null;
    target.lsReward = null;
    target.tvSee = null;
  }
}
