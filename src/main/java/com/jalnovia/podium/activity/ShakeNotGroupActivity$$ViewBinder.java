/*
 * Connects ShakeNotGroupActivity's thirteen view fields to its layout. bind finds each view by id,
 * casts it to the field's type and assigns it, and hooks tv_get_coin and tv_get_coin2 to the
 * activity's click method. unbind sets all thirteen fields back to null, so the fields can only be
 * used between the two calls.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ShakeNotGroupActivity$$ViewBinder<T extends ShakeNotGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails binding with
    // the quoted description rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.linearCount, "field 'linearCount'");
    target.linearCount = finder.castView(view, R.id.linearCount, "field 'linearCount'");
    view = finder.findRequiredView(source, R.id.tv_coin_count, "field 'tv_coin_count'");
    target.tv_coin_count = finder.castView(view, R.id.tv_coin_count, "field 'tv_coin_count'");
    view = finder.findRequiredView(source, R.id.tv_chance, "field 'tv_chance'");
    target.tv_chance = finder.castView(view, R.id.tv_chance, "field 'tv_chance'");
    view = finder.findRequiredView(source, R.id.linearLimitCount, "field 'linearLimitCount'");
    target.linearLimitCount = finder.castView(view, R.id.linearLimitCount, "field 'linearLimitCount'");
    view = finder.findRequiredView(source, R.id.tv_limit_count, "field 'tv_limit_count'");
    target.tv_limit_count = finder.castView(view, R.id.tv_limit_count, "field 'tv_limit_count'");
    view = finder.findRequiredView(source, R.id.linearGetCoin1, "field 'linearGetCoin1'");
    target.linearGetCoin1 = finder.castView(view, R.id.linearGetCoin1, "field 'linearGetCoin1'");
    view = finder.findRequiredView(source, R.id.tv_no_coin, "field 'tv_no_coin'");
    target.tv_no_coin = finder.castView(view, R.id.tv_no_coin, "field 'tv_no_coin'");
    // The description names both a field and the click method because this view is used as both.
    // The listener is attached to the same view object just found.
    view = finder.findRequiredView(source, R.id.tv_get_coin, "field 'tv_get_coin' and method 'click'");
    target.tv_get_coin = finder.castView(view, R.id.tv_get_coin, "field 'tv_get_coin'");
    // The debouncing wrapper ignores a click that comes too soon after the previous one, then
    // passes the clicked view to click so it can branch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearBigChance, "field 'linearBigChance'");
    target.linearBigChance = finder.castView(view, R.id.linearBigChance, "field 'linearBigChance'");
    view = finder.findRequiredView(source, R.id.tv_big_left, "field 'tv_big_left'");
    target.tv_big_left = finder.castView(view, R.id.tv_big_left, "field 'tv_big_left'");
    view = finder.findRequiredView(source, R.id.tv_big_right, "field 'tv_big_right'");
    target.tv_big_right = finder.castView(view, R.id.tv_big_right, "field 'tv_big_right'");
    view = finder.findRequiredView(source, R.id.linearGetCoin2, "field 'linearGetCoin2'");
    target.linearGetCoin2 = finder.castView(view, R.id.linearGetCoin2, "field 'linearGetCoin2'");
    // tv_get_coin2 gets its own listener instance but forwards to the same click method as
    // tv_get_coin, so click can tell them apart only by view id.
    view = finder.findRequiredView(source, R.id.tv_get_coin2, "field 'tv_get_coin2' and method 'click'");
    target.tv_get_coin2 = finder.castView(view, R.id.tv_get_coin2, "field 'tv_get_coin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity no longer references the views; the listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.linearCount = null;
    target.tv_coin_count = null;
    target.tv_chance = null;
    target.linearLimitCount = null;
    target.tv_limit_count = null;
    target.linearGetCoin1 = null;
    target.tv_no_coin = null;
    target.tv_get_coin = null;
    target.linearBigChance = null;
    target.tv_big_left = null;
    target.tv_big_right = null;
    target.linearGetCoin2 = null;
    target.tv_get_coin2 = null;
  }
}
