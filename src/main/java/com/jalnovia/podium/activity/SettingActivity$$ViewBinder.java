/*
 * Connects SettingActivity's six view fields to its layout. bind finds each view by id, casts it
 * to the field's type and assigns it. It also hooks three of the views (relAboutUs, relLoginout
 * and rl_clean_cache) to the activity's single click method. unbind sets every field back to null,
 * and SettingActivity calls bind in onCreate and unbind in onDestroy.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every binding here is mandatory. The same view reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.relAboutUs, "field 'relAboutUs' and method 'click'");
    target.relAboutUs = finder.castView(view, R.id.relAboutUs, "field 'relAboutUs'");
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // passes the view to click, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relVersion, "field 'relVersion'");
    target.relVersion = finder.castView(view, R.id.relVersion, "field 'relVersion'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.relLoginout, "field 'relLoginout' and method 'click'");
    target.relLoginout = finder.castView(view, R.id.relLoginout, "field 'relLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clean_cache, "field 'rl_clean_cache' and method 'click'");
    target.rl_clean_cache = finder.castView(view, R.id.rl_clean_cache, "field 'rl_clean_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clean_cache_size, "field 'tv_clean_cache_size'");
    target.tv_clean_cache_size = finder.castView(view, R.id.tv_clean_cache_size, "field 'tv_clean_cache_size'");
  }

  /**
   * Clears the six references so the activity no longer holds the views; the listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.relAboutUs = null;
    target.relVersion = null;
    target.tvVersion = null;
    target.relLoginout = null;
    target.rl_clean_cache = null;
    target.tv_clean_cache_size = null;
  }
}
