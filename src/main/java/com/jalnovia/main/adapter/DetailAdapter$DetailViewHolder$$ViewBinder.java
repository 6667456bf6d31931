/*
 * Wires the four view fields of a DetailAdapter row holder to its row's views and nulls them in
 * unbind. The ids and field names must match the holder's @Bind annotations and the layout.
 */
package com.jalnovia.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class DetailAdapter$DetailViewHolder$$ViewBinder<T extends DetailAdapter.DetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is missing from source. castView
   * throws when the view is not the field's type, for example not a LinearLayout for
   * itemFgDetailRoot.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fg_detail_root, "field 'itemFgDetailRoot'");
    target.itemFgDetailRoot = finder.castView(view, R.id.item_fg_detail_root, "field 'itemFgDetailRoot'");
    view = finder.findRequiredView(source, R.id.item_fg_detail_img, "field 'itemFgDetailImg'");
    target.itemFgDetailImg = finder.castView(view, R.id.item_fg_detail_img, "field 'itemFgDetailImg'");
    view = finder.findRequiredView(source, R.id.item_fg_detail_title, "field 'itemFgDetailTitle'");
    target.itemFgDetailTitle = finder.castView(view, R.id.item_fg_detail_title, "field 'itemFgDetailTitle'");
    view = finder.findRequiredView(source, R.id.item_fg_detail_date, "field 'itemFgDetailDate'");
    target.itemFgDetailDate = finder.castView(view, R.id.item_fg_detail_date, "field 'itemFgDetailDate'");
  }

  @Override public void unbind(T target) {
    target.itemFgDetailRoot = null;
    target.itemFgDetailImg = null;
    target.itemFgDetailTitle = null;
    target.itemFgDetailDate = null;
  }
}
