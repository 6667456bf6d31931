/*
 * Wires the five TextView fields of an IndirectShareAdapter row holder to the views of its row
 * layout. unbind nulls them again, so a released holder keeps no view references. The ids and
 * field names must agree with the holder's @Bind annotations and with the layout's ids.
 */
package com.jalnovia.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class IndirectShareAdapter$IndirectShareViewHolder$$ViewBinder<T extends IndirectShareAdapter.IndirectShareViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws, naming the quoted field, when an id is
   * absent from source, and castView throws when the view found is not a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_indirect_share_name, "field 'itemIndirectShareName'");
    target.itemIndirectShareName = finder.castView(view, R.id.item_indirect_share_name, "field 'itemIndirectShareName'");
    view = finder.findRequiredView(source, R.id.item_indirect_share_channel, "field 'itemIndirectShareChannel'");
    target.itemIndirectShareChannel = finder.castView(view, R.id.item_indirect_share_channel, "field 'itemIndirectShareChannel'");
    view = finder.findRequiredView(source, R.id.item_indirect_share_date, "field 'itemIndirectShareDate'");
    target.itemIndirectShareDate = finder.castView(view, R.id.item_indirect_share_date, "field 'itemIndirectShareDate'");
    view = finder.findRequiredView(source, R.id.item_indirect_share_price1, "field 'itemIndirectSharePrice1'");
    target.itemIndirectSharePrice1 = finder.castView(view, R.id.item_indirect_share_price1, "field 'itemIndirectSharePrice1'");
    view = finder.findRequiredView(source, R.id.item_indirect_share_price2, "field 'itemIndirectSharePrice2'");
    target.itemIndirectSharePrice2 = finder.castView(view, R.id.item_indirect_share_price2, "field 'itemIndirectSharePrice2'");
  }

  @Override public void unbind(T target) {
    target.itemIndirectShareName = null;
    target.itemIndirectShareChannel = null;
    target.itemIndirectShareDate = null;
    target.itemIndirectSharePrice1 = null;
    target.itemIndirectSharePrice2 = null;
  }
}
