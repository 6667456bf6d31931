/*
 * Wires the nine view fields of a BonusDetailAdapter row holder to the views of its inflated row
 * and clears them again. The ButterKnife.bind(this, itemView) call in the holder's constructor
 * leads to bind, with the row view as source. unbind sets each field back to null. The ids and
 * field names here must stay in step with the holder's @Bind annotations and with the ids in the
 * row layout.
 */
package com.jalnovia.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

/**
 * T may be the holder or a subclass of it. The fields are assigned directly from this class in the
 * same package, so the holder cannot make them private.
 */
public class BonusDetailAdapter$BonusDetailViewHolder$$ViewBinder<T extends BonusDetailAdapter.BonusDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws, naming the quoted field, when the id is
   * absent from source. castView throws when the view found is not the field's declared type, such
   * as ImageView for itemBonusDetailImg.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bonus_detail_begin_date, "field 'itemBonusDetailBeginDate'");
    target.itemBonusDetailBeginDate = finder.castView(view, R.id.item_bonus_detail_begin_date, "field 'itemBonusDetailBeginDate'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_end_date, "field 'itemBonusDetailEndDate'");
    target.itemBonusDetailEndDate = finder.castView(view, R.id.item_bonus_detail_end_date, "field 'itemBonusDetailEndDate'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_status, "field 'itemBonusDetailStatus'");
    target.itemBonusDetailStatus = finder.castView(view, R.id.item_bonus_detail_status, "field 'itemBonusDetailStatus'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_img, "field 'itemBonusDetailImg'");
    target.itemBonusDetailImg = finder.castView(view, R.id.item_bonus_detail_img, "field 'itemBonusDetailImg'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_price, "field 'itemBonusDetailPrice'");
    target.itemBonusDetailPrice = finder.castView(view, R.id.item_bonus_detail_price, "field 'itemBonusDetailPrice'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_direct_ll, "field 'itemBonusDetailDirectLl'");
    target.itemBonusDetailDirectLl = finder.castView(view, R.id.item_bonus_detail_direct_ll, "field 'itemBonusDetailDirectLl'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_indirect_ll, "field 'itemBonusDetailIndirectLl'");
    target.itemBonusDetailIndirectLl = finder.castView(view, R.id.item_bonus_detail_indirect_ll, "field 'itemBonusDetailIndirectLl'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_direct, "field 'itemBonusDetailDirect'");
    target.itemBonusDetailDirect = finder.castView(view, R.id.item_bonus_detail_direct, "field 'itemBonusDetailDirect'");
    view = finder.findRequiredView(source, R.id.item_bonus_detail_indirect, "field 'itemBonusDetailIndirect'");
    target.itemBonusDetailIndirect = finder.castView(view, R.id.item_bonus_detail_indirect, "field 'itemBonusDetailIndirect'");
  }

  /**
   * Drops the view references so a released holder no longer points at its views. Reading a field
   * after this and before the next bind gives null.
   */
  @Override public void unbind(T target) {
    target.itemBonusDetailBeginDate = null;
    target.itemBonusDetailEndDate = null;
    target.itemBonusDetailStatus = null;
    target.itemBonusDetailImg = null;
    target.itemBonusDetailPrice = null;
    target.itemBonusDetailDirectLl = null;
    target.itemBonusDetailIndirectLl = null;
    target.itemBonusDetailDirect = null;
    target.itemBonusDetailIndirect = null;
  }
}
