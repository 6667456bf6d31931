/*
 * Connects each ItemDetailViewHolder field to its view in a row layout. bind finds each id with
 * findRequiredView, which names the field in its error if the view is missing, and assigns the
 * price, status, date and item_detail_view fields. unbind clears the same four fields so the
 * holder no longer refers to the row's views.
 */
package com.jalnovia.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class ItemDetailAdapter$ItemDetailViewHolder$$ViewBinder<T extends ItemDetailAdapter.ItemDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_detail_price, "field 'itemDetailPrice'");
    target.itemDetailPrice = finder.castView(view, R.id.item_detail_price, "field 'itemDetailPrice'");
    view = finder.findRequiredView(source, R.id.item_detail_status, "field 'itemDetailStatus'");
    target.itemDetailStatus = finder.castView(view, R.id.item_detail_status, "field 'itemDetailStatus'");
    view = finder.findRequiredView(source, R.id.item_detail_date, "field 'itemDetailDate'");
    target.itemDetailDate = finder.castView(view, R.id.item_detail_date, "field 'itemDetailDate'");
    // itemDetailView is declared as a plain View, so it is assigned directly without a castView
    // step.
    view = finder.findRequiredView(source, R.id.item_detail_view, "field 'itemDetailView'");
    target.itemDetailView = view;
  }

  @Override public void unbind(T target) {
    target.itemDetailPrice = null;
    target.itemDetailStatus = null;
    target.itemDetailDate = null;
    target.itemDetailView = null;
  }
}
