/*
 * Binds ScratchCardActivity's click handling. For three required views in the source, it sets a
 * debouncing listener that forwards the clicked view to target.click. That single method tells the
 * views apart by the one it receives.
 */
package com.jalnovia.podium.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ScratchCardActivity$$ViewBinder<T extends com.jalnovia.podium.activity.ScratchCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, using the description to name the missing
    // binding.
    view = finder.findRequiredView(source, R.id.ll_activity_scratch_card_bottom, "method 'click'");
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a fast double
    // tap reaches click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_scratch_activity_scratch_card, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_get_gold_activity_scratch_card, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nothing is released on unbind because no fields were assigned to the target.
   */
  @Override public void unbind(T target) {
  }
}
