/*
 * Connects RedPacketSuccessActivity's @Bind fields and its onViewClicked handler to the inflated
 * layout. bind looks up each required view by id, casts it into the matching target field, and
 * gives the title share icon and the bottom button debounced listeners that both call
 * onViewClicked. unbind clears the five view fields again.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RedPacketSuccessActivity$$ViewBinder<T extends RedPacketSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_packet_success_recyclerview, "field 'redPacketSuccessRecyclerview'");
    target.redPacketSuccessRecyclerview = (RecyclerView) finder.castView(view, R.id.red_packet_success_recyclerview, "field 'redPacketSuccessRecyclerview'");
    view = finder.findRequiredView(source, R.id.red_packet_success_name, "field 'redPacketSuccessName'");
    target.redPacketSuccessName = (TextView) finder.castView(view, R.id.red_packet_success_name, "field 'redPacketSuccessName'");
    view = finder.findRequiredView(source, R.id.red_packet_success_price, "field 'redPacketSuccessPrice'");
    target.redPacketSuccessPrice = (TextView) finder.castView(view, R.id.red_packet_success_price, "field 'redPacketSuccessPrice'");
    view = finder.findRequiredView(source, R.id.red_packet_success_img, "field 'redPacketSuccessImg'");
    target.redPacketSuccessImg = (ImageView) finder.castView(view, R.id.red_packet_success_img, "field 'redPacketSuccessImg'");
    view = finder.findRequiredView(source, R.id.red_packet_success_refreshLayout, "field 'redPacketSuccessRefreshLayout'");
    target.redPacketSuccessRefreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.red_packet_success_refreshLayout, "field 'redPacketSuccessRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title_rightimageview, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The bottom button reuses the same handler; onViewClicked tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.red_packet_success_bt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.redPacketSuccessRecyclerview = null;
    target.redPacketSuccessName = null;
    target.redPacketSuccessPrice = null;
    target.redPacketSuccessImg = null;
    target.redPacketSuccessRefreshLayout = null;
  }
}
