/*
 * Connects the five view fields of RedPacketViewHolder to views in a row layout. bind finds each
 * id with findRequiredView, which names the field if the view is missing. castView turns it into
 * the field's ImageView, TextView or LinearLayout type. unbind clears all five fields so the
 * holder drops its references to the row's views.
 */
package com.jalnovia.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class RedPacketAdapter$RedPacketViewHolder$$ViewBinder<T extends RedPacketAdapter.RedPacketViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_red_packet_img, "field 'itemRedPacketImg'");
    target.itemRedPacketImg = finder.castView(view, R.id.item_red_packet_img, "field 'itemRedPacketImg'");
    view = finder.findRequiredView(source, R.id.item_red_packet_name, "field 'itemRedPacketName'");
    target.itemRedPacketName = finder.castView(view, R.id.item_red_packet_name, "field 'itemRedPacketName'");
    view = finder.findRequiredView(source, R.id.item_red_packet_price, "field 'itemRedPacketPrice'");
    target.itemRedPacketPrice = finder.castView(view, R.id.item_red_packet_price, "field 'itemRedPacketPrice'");
    // RedPacketAdapter sets the alternating background color on this root LinearLayout.
    view = finder.findRequiredView(source, R.id.item_red_packet_root, "field 'itemRedPacketRoot'");
    target.itemRedPacketRoot = finder.castView(view, R.id.item_red_packet_root, "field 'itemRedPacketRoot'");
    view = finder.findRequiredView(source, R.id.item_red_packet_date, "field 'itemRedPacketDate'");
    target.itemRedPacketDate = finder.castView(view, R.id.item_red_packet_date, "field 'itemRedPacketDate'");
  }

  /**
   * Each field that bind assigns is nulled here. A field added to bind needs a matching line.
   */
  @Override public void unbind(T target) {
    target.itemRedPacketImg = null;
    target.itemRedPacketName = null;
    target.itemRedPacketPrice = null;
    target.itemRedPacketRoot = null;
    target.itemRedPacketDate = null;
  }
}
