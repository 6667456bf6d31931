/*
 * Binds eight views of a DataAnalysisActivity by resource id and sends clicks on three of them
 * (layoutLeft, layoutMiddleBtLeft, layoutMiddleBtRight) to its onViewClicked. Each view is found
 * with findRequiredView, then cast to its field's type. For the three clickable ones, the listener
 * is attached to the same view object that was just stored. unbind clears the eight fields.
 */
package com.jalnovia.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class DataAnalysisActivity$$ViewBinder<T extends DataAnalysisActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * All views are stored before any are used, and a missing id or a type mismatch throws with
	 * the field named in the description string.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.data_analysis_viewpager, "field 'dataAnalysisViewpager'");
		target.dataAnalysisViewpager = finder.castView(view, R.id.data_analysis_viewpager, "field 'dataAnalysisViewpager'");
		view = finder.findRequiredView(source, R.id.layout_middle_bt, "field 'layoutMiddleBt'");
		target.layoutMiddleBt = finder.castView(view, R.id.layout_middle_bt, "field 'layoutMiddleBt'");
		view = finder.findRequiredView(source, R.id.layout_middle, "field 'layoutMiddle'");
		target.layoutMiddle = finder.castView(view, R.id.layout_middle, "field 'layoutMiddle'");
		view = finder.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview'");
		target.titleLeftimageview = finder.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'");
		view = finder.findRequiredView(source, R.id.title_lefttextview, "field 'titleLefttextview'");
		target.titleLefttextview = finder.castView(view, R.id.title_lefttextview, "field 'titleLefttextview'");
		// The description names both the field and the method, so an error for this id points at
		// both uses.
		view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft' and method 'onViewClicked'");
		target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
		// does not call onViewClicked twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0
			) {
				// The clicked view is passed through, so onViewClicked tells the three sources
				// apart by its id.
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_middle_bt_left, "field 'layoutMiddleBtLeft' and method 'onViewClicked'");
		target.layoutMiddleBtLeft = finder.castView(view, R.id.layout_middle_bt_left, "field 'layoutMiddleBtLeft'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0
			) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_middle_bt_right, "field 'layoutMiddleBtRight' and method 'onViewClicked'");
		target.layoutMiddleBtRight = finder.castView(view, R.id.layout_middle_bt_right, "field 'layoutMiddleBtRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0
			) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared. The click listeners set in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.dataAnalysisViewpager = null;
		target.layoutMiddleBt = null;
		target.layoutMiddle = null;
		target.titleLeftimageview = null;
		target.titleLefttextview = null;
		target.layoutLeft = null;
		target.layoutMiddleBtLeft = null;
		target.layoutMiddleBtRight = null;
	}
}
