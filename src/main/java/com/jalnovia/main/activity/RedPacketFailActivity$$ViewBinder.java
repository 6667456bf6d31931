/*
 * Binds the views and the click handler of `RedPacketFailActivity` onto the activity instance.
 * `bind` looks up each view by id in `source`, casts it and stores it in the target's fields. It
 * also wires the button through a debouncing listener to `onViewClicked`. `unbind` clears only the
 * two view fields and leaves the click listener in place.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RedPacketFailActivity$$ViewBinder<T extends RedPacketFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_packet_fail_recyclerview, "field 'redPacketFailRecyclerview'");
    target.redPacketFailRecyclerview = finder.castView(view, R.id.red_packet_fail_recyclerview, "field 'redPacketFailRecyclerview'");
    view = finder.findRequiredView(source, R.id.red_packet_fail_refreshLayout, "field 'redPacketFailRefreshLayout'");
    target.redPacketFailRefreshLayout = finder.castView(view, R.id.red_packet_fail_refreshLayout, "field 'redPacketFailRefreshLayout'");
    // The button is looked up only to attach the listener; no field holds it, so `unbind` has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.red_packet_fail_bt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.redPacketFailRecyclerview = null;
    target.redPacketFailRefreshLayout = null;
  }
}
