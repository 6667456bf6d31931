/*
 * Binds the views of a LuckyDrawActivity: each of 22 view ids is looked up, cast to its field's
 * widget type and stored on the activity. unbind sets all 22 fields back to null. Two views get
 * debounced click listeners, and each reaches a different click method: iv_box passes the tapped
 * view to click(View), while rl_get_coin calls click() with no argument. bind must run after the
 * activity's content view is set and before any of these fields are read.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class LuckyDrawActivity$$ViewBinder<T extends com.jalnovia.podium.activity.LuckyDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. A missing id makes findRequiredView fail with the quoted
    // description, which names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.iv_box, "field 'iv_box' and method 'click'");
    target.iv_box = (ImageView) finder.castView(view, R.id.iv_box, "field 'iv_box'");
    // The debouncing listener collapses rapid repeat taps. The tapped view is passed on so
    // click(View) can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_finger, "field 'iv_finger'");
    target.iv_finger = (ImageView) finder.castView(view, R.id.iv_finger, "field 'iv_finger'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light'");
    target.iv_light = (ImageView) finder.castView(view, R.id.iv_light, "field 'iv_light'");
    view = finder.findRequiredView(source, R.id.iv_lottery, "field 'iv_lottery'");
    target.iv_lottery = (ImageView) finder.castView(view, R.id.iv_lottery, "field 'iv_lottery'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_an, "field 'tv_an'");
    target.tv_an = (TextView) finder.castView(view, R.id.tv_an, "field 'tv_an'");
    view = finder.findRequiredView(source, R.id.rl_mid, "field 'rl_mid'");
    target.rl_mid = (RelativeLayout) finder.castView(view, R.id.rl_mid, "field 'rl_mid'");
    view = finder.findRequiredView(source, R.id.tv_mid_left, "field 'tv_mid_left'");
    target.tv_mid_left = (TextView) finder.castView(view, R.id.tv_mid_left, "field 'tv_mid_left'");
    view = finder.findRequiredView(source, R.id.tv_mid_right, "field 'tv_mid_right'");
    target.tv_mid_right = (TextView) finder.castView(view, R.id.tv_mid_right, "field 'tv_mid_right'");
    view = finder.findRequiredView(source, R.id.rl_get_coin, "field 'rl_get_coin' and method 'click'");
    // rl_get_coin is cast to ImageView, so the element with this id in the layout must be an
    // ImageView; otherwise castView fails with the quoted field description.
    target.rl_get_coin = (ImageView) finder.castView(view, R.id.rl_get_coin, "field 'rl_get_coin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // This listener calls the no-argument click(), which is a separate method from the
          // click(View) used for iv_box.
          target.click();
        }
      });
    view = finder.findRequiredView(source, R.id.wv_bottom, "field 'wv_bottom'");
    target.wv_bottom = (WebView) finder.castView(view, R.id.wv_bottom, "field 'wv_bottom'");
    view = finder.findRequiredView(source, R.id.ll_mid_has, "field 'll_mid_has'");
    target.ll_mid_has = (LinearLayout) finder.castView(view, R.id.ll_mid_has, "field 'll_mid_has'");
    view = finder.findRequiredView(source, R.id.tv_mid_right_1, "field 'tv_mid_right_1'");
    target.tv_mid_right_1 = (TextView) finder.castView(view, R.id.tv_mid_right_1, "field 'tv_mid_right_1'");
    view = finder.findRequiredView(source, R.id.tv_mid_right_2, "field 'tv_mid_right_2'");
    target.tv_mid_right_2 = (TextView) finder.castView(view, R.id.tv_mid_right_2, "field 'tv_mid_right_2'");
    view = finder.findRequiredView(source, R.id.ll_mid_no, "field 'll_mid_no'");
    target.ll_mid_no = (LinearLayout) finder.castView(view, R.id.ll_mid_no, "field 'll_mid_no'");
    view = finder.findRequiredView(source, R.id.rl_limit_count, "field 'rl_limit_count'");
    target.rl_limit_count = (RelativeLayout) finder.castView(view, R.id.rl_limit_count, "field 'rl_limit_count'");
    view = finder.findRequiredView(source, R.id.tv_limit_count, "field 'tv_limit_count'");
    target.tv_limit_count = (TextView) finder.castView(view, R.id.tv_limit_count, "field 'tv_limit_count'");
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rl_count'");
    target.rl_count = (RelativeLayout) finder.castView(view, R.id.rl_count, "field 'rl_count'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
  }

  /**
   * Clears every field set in bind so the activity drops its view references. The two click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rl_top = null;
    target.iv_box = null;
    target.iv_finger = null;
    target.iv_light = null;
    target.iv_lottery = null;
    target.iv_icon = null;
    target.tv_an = null;
    target.rl_mid = null;
    target.tv_mid_left = null;
    target.tv_mid_right = null;
    target.rl_get_coin = null;
    target.wv_bottom = null;
    target.ll_mid_has = null;
    target.tv_mid_right_1 = null;
    target.tv_mid_right_2 = null;
    target.ll_mid_no = null;
    target.rl_limit_count = null;
    target.tv_limit_count = null;
    target.rl_count = null;
    target.tv_count = null;
    target.iv_left = null;
    target.iv_right = null;
  }
}
