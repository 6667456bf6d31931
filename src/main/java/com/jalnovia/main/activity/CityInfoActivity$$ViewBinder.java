/*
 * Looks up each view a CityInfoActivity uses by its resource id and stores it in the matching
 * field of the activity, then clears those fields again on unbind. bind fetches each view with
 * findRequiredView and converts it with castView, so every listed id must exist in the source and
 * match its field's type. unbind nulls the same eight fields that bind filled.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CityInfoActivity$$ViewBinder<T extends CityInfoActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps: find the view, then cast it to the field's type. A missing id or
	 * a wrong type fails with an exception whose text names the field given in the string.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.city_info_title_tv1, "field 'cityInfoTitleTv1'");
		target.cityInfoTitleTv1 = finder.castView(view, R.id.city_info_title_tv1, "field 'cityInfoTitleTv1'");
		view = finder.findRequiredView(source, R.id.city_info_tv1, "field 'cityInfoTv1'");
		target.cityInfoTv1 = finder.castView(view, R.id.city_info_tv1, "field 'cityInfoTv1'");
		view = finder.findRequiredView(source, R.id.city_info_title_tv2, "field 'cityInfoTitleTv2'");
		target.cityInfoTitleTv2 = finder.castView(view, R.id.city_info_title_tv2, "field 'cityInfoTitleTv2'");
		view = finder.findRequiredView(source, R.id.city_info_tv2, "field 'cityInfoTv2'");
		target.cityInfoTv2 = finder.castView(view, R.id.city_info_tv2, "field 'cityInfoTv2'");
		view = finder.findRequiredView(source, R.id.city_info_title_tv3, "field 'cityInfoTitleTv3'");
		target.cityInfoTitleTv3 = finder.castView(view, R.id.city_info_title_tv3, "field 'cityInfoTitleTv3'");
		view = finder.findRequiredView(source, R.id.city_info_tv3, "field 'cityInfoTv3'");
		target.cityInfoTv3 = finder.castView(view, R.id.city_info_tv3, "field 'cityInfoTv3'");
		view = finder.findRequiredView(source, R.id.city_info_recyclerviwe, "field 'cityInfoRecyclerviwe'");
		target.cityInfoRecyclerviwe = finder.castView(view, R.id.city_info_recyclerviwe, "field 'cityInfoRecyclerviwe'");
		view = finder.findRequiredView(source, R.id.city_info_refreshLayout, "field 'cityInfoRefreshLayout'");
		target.cityInfoRefreshLayout = finder.castView(view, R.id.city_info_refreshLayout, "field 'cityInfoRefreshLayout'");
	}

	/**
	 * Only the field references are dropped; nothing is removed from the views themselves.
	 */
	@Override public void unbind(T target) {
		target.cityInfoTitleTv1 = null;
		target.cityInfoTv1 = null;
		target.cityInfoTitleTv2 = null;
		target.cityInfoTv2 = null;
		target.cityInfoTitleTv3 = null;
		target.cityInfoTv3 = null;
		target.cityInfoRecyclerviwe = null;
		target.cityInfoRefreshLayout = null;
	}
}
