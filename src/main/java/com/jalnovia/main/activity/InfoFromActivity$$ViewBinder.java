/*
 * Connects InfoFromActivity's count text, list and refresh layout to their views. bind looks up
 * each of the three by id, casts it to the field's type and assigns it to the target. unbind sets
 * all three back to null.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InfoFromActivity$$ViewBinder<T extends InfoFromActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field when describing a required view that is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.info_from_tv, "field 'infoFromTv'");
    target.infoFromTv = finder.castView(view, R.id.info_from_tv, "field 'infoFromTv'");
    view = finder.findRequiredView(source, R.id.info_from_recyclerviwe, "field 'infoFromRecyclerviwe'");
    target.infoFromRecyclerviwe = finder.castView(view, R.id.info_from_recyclerviwe, "field 'infoFromRecyclerviwe'");
    view = finder.findRequiredView(source, R.id.info_from_refreshLayout, "field 'infoFromRefreshLayout'");
    target.infoFromRefreshLayout = finder.castView(view, R.id.info_from_refreshLayout, "field 'infoFromRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to views that are no longer bound.
    target.infoFromTv = null;
    target.infoFromRecyclerviwe = null;
    target.infoFromRefreshLayout = null;
  }
}
