/*
 * Assigns the list, the empty layout and the empty image of the joined-activities screen to the
 * activity's fields, and clears them again. bind runs from ButterKnife.bind(this) in onCreate.
 * unbind nulls the three fields on ButterKnife.unbind in onDestroy, and the activity's network
 * callback relies on that through its null check.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class ParticipateInActivity$$ViewBinder<T extends ParticipateInActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout without one of these ids makes bind fail with the
		// quoted field name.
		view = finder.findRequiredView(source, R.id.lsActivityParticipateIn, "field 'lsActivityParticipateIn'");
		target.lsActivityParticipateIn = (XListView) finder.castView(view, R.id.lsActivityParticipateIn, "field 'lsActivityParticipateIn'");
		view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
		target.linearEmpty = (LinearLayout) finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
		view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
		target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
	}

	@Override
	public void unbind(T target) {
		target.lsActivityParticipateIn = null;
		target.linearEmpty = null;
		target.ivEmpty = null;
	}
}
