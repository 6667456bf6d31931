/*
 * Links each field of a SummaryAdapter.SummaryViewHolder to its view in a row layout, and unlinks
 * it again. bind looks up every id in source through the ButterKnife Finder and casts the result
 * to the field's declared type. unbind sets all nine fields back to null. The holder's constructor
 * runs bind, so the fields are ready before the adapter reads them in onBindViewHolder.
 */
package com.jalnovia.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

/**
 * The bound on T lets this one binder serve SummaryViewHolder and any subclass of it.
 */
public class SummaryAdapter$SummaryViewHolder$$ViewBinder<T extends SummaryAdapter.SummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted field text, when source has no view with this id.
    // A layout missing one of these ids therefore fails at bind time, not later on a null field.
    view = finder.findRequiredView(source, R.id.item_summary_root, "field 'itemSummaryRoot'");
    target.itemSummaryRoot = finder.castView(view, R.id.item_summary_root, "field 'itemSummaryRoot'");
    view = finder.findRequiredView(source, R.id.item_summary_view, "field 'itemSummaryView'");
    // There is no cast here because itemSummaryView is declared as a plain View.
    target.itemSummaryView = view;
    view = finder.findRequiredView(source, R.id.item_summary_all_title, "field 'itemSummaryAllTitle'");
    target.itemSummaryAllTitle = finder.castView(view, R.id.item_summary_all_title, "field 'itemSummaryAllTitle'");
    view = finder.findRequiredView(source, R.id.item_summary_title1, "field 'itemSummaryTitle1'");
    target.itemSummaryTitle1 = finder.castView(view, R.id.item_summary_title1, "field 'itemSummaryTitle1'");
    view = finder.findRequiredView(source, R.id.item_summary_all_price, "field 'itemSummaryAllPrice'");
    target.itemSummaryAllPrice = finder.castView(view, R.id.item_summary_all_price, "field 'itemSummaryAllPrice'");
    view = finder.findRequiredView(source, R.id.item_summary_title2, "field 'itemSummaryTitle2'");
    target.itemSummaryTitle2 = finder.castView(view, R.id.item_summary_title2, "field 'itemSummaryTitle2'");
    view = finder.findRequiredView(source, R.id.item_summary_all_click_num, "field 'itemSummaryAllClickNum'");
    target.itemSummaryAllClickNum = finder.castView(view, R.id.item_summary_all_click_num, "field 'itemSummaryAllClickNum'");
    view = finder.findRequiredView(source, R.id.item_summary_title3, "field 'itemSummaryTitle3'");
    target.itemSummaryTitle3 = finder.castView(view, R.id.item_summary_title3, "field 'itemSummaryTitle3'");
    view = finder.findRequiredView(source, R.id.item_summary_all_share_num, "field 'itemSummaryAllShareNum'");
    target.itemSummaryAllShareNum = finder.castView(view, R.id.item_summary_all_share_num, "field 'itemSummaryAllShareNum'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder no longer refers to its views, so its fields must be bound again
    // before any use.
    target.itemSummaryRoot = null;
    target.itemSummaryView = null;
    target.itemSummaryAllTitle = null;
    target.itemSummaryTitle1 = null;
    target.itemSummaryAllPrice = null;
    target.itemSummaryTitle2 = null;
    target.itemSummaryAllClickNum = null;
    target.itemSummaryTitle3 = null;
    target.itemSummaryAllShareNum = null;
  }
}
