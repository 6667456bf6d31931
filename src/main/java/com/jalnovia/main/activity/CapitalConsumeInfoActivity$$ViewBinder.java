/*
 * Binds the four views of the capital consumption screen, two text views, a list and a refresh
 * layout, to the fields of a CapitalConsumeInfoActivity, and releases them. bind finds each id in
 * the source and casts it to the field's type; ButterKnife's findRequiredView throws when an id is
 * absent. unbind sets all four fields to null, so the activity must not use them afterwards.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CapitalConsumeInfoActivity$$ViewBinder<T extends com.jalnovia.main.activity.CapitalConsumeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.capital_consume_info_tv1, "field 'capitalConsumeInfoTv1'");
    target.capitalConsumeInfoTv1 = finder.castView(view, R.id.capital_consume_info_tv1, "field 'capitalConsumeInfoTv1'");
    view = finder.findRequiredView(source, R.id.capital_consume_info_tv2, "field 'capitalConsumeInfoTv2'");
    target.capitalConsumeInfoTv2 = finder.castView(view, R.id.capital_consume_info_tv2, "field 'capitalConsumeInfoTv2'");
    // The field is named resConsumeInfoRecyclerviwe, although its id starts with
    // capital_consume_info. The quoted string only labels the field in error messages.
    view = finder.findRequiredView(source, R.id.capital_consume_info_recyclerviwe, "field 'resConsumeInfoRecyclerviwe'");
    target.resConsumeInfoRecyclerviwe = finder.castView(view, R.id.capital_consume_info_recyclerviwe, "field 'resConsumeInfoRecyclerviwe'");
    view = finder.findRequiredView(source, R.id.capital_consume_info_refreshLayout, "field 'capitalConsumeInfoRefreshLayout'");
    target.capitalConsumeInfoRefreshLayout = finder.castView(view, R.id.capital_consume_info_refreshLayout, "field 'capitalConsumeInfoRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.capitalConsumeInfoTv1 = null;
    target.capitalConsumeInfoTv2 = null;
    target.resConsumeInfoRecyclerviwe = null;
    target.capitalConsumeInfoRefreshLayout = null;
  }
}
