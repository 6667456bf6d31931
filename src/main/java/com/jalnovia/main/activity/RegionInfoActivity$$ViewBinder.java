/*
 * Implements ButterKnife's ViewBinder for RegionInfoActivity. bind looks up five required views by
 * resource id in source and casts each into the activity field of the same name. unbind clears
 * those fields so the activity no longer holds the views.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RegionInfoActivity$$ViewBinder<T extends com.jalnovia.main.activity.RegionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout, so a renamed id shows up as a bind-time error that names the field.
    view = finder.findRequiredView(source, R.id.region_info_tv1, "field 'regionInfoTv1'");
    target.regionInfoTv1 = finder.castView(view, R.id.region_info_tv1, "field 'regionInfoTv1'");
    view = finder.findRequiredView(source, R.id.region_info_tv2, "field 'regionInfoTv2'");
    target.regionInfoTv2 = finder.castView(view, R.id.region_info_tv2, "field 'regionInfoTv2'");
    view = finder.findRequiredView(source, R.id.region_info_tv3, "field 'regionInfoTv3'");
    target.regionInfoTv3 = finder.castView(view, R.id.region_info_tv3, "field 'regionInfoTv3'");
    view = finder.findRequiredView(source, R.id.region_info_recyclerviwe, "field 'regionInfoRecyclerviwe'");
    target.regionInfoRecyclerviwe = finder.castView(view, R.id.region_info_recyclerviwe, "field 'regionInfoRecyclerviwe'");
    view = finder.findRequiredView(source, R.id.region_info_refreshLayout, "field 'regionInfoRefreshLayout'");
    target.regionInfoRefreshLayout = finder.castView(view, R.id.region_info_refreshLayout, "field 'regionInfoRefreshLayout'");
  }

  /**
   * Clears the same five fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.regionInfoTv1 = null;
    target.regionInfoTv2 = null;
    target.regionInfoTv3 = null;
    target.regionInfoRecyclerviwe = null;
    target.regionInfoRefreshLayout = null;
  }
}
