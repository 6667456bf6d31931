/*
 * Fills the six view fields of a joined-activity row holder from the row view, and clears them
 * again. bind runs when the holder's constructor calls ButterKnife.bind(this, view). For each
 * field it finds the id inside the row, casts the view to the field's type and assigns it. unbind
 * sets the same six fields to null.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class ParticipateInActivity$ActivityAdapter$ViewHolder$$ViewBinder<T extends ParticipateInActivity.ActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required, so an item layout missing any of these ids makes bind fail
		// with the quoted field name.
		view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
		target.tvStatus = (TextView) finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
		view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
		target.ivHead = (ImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
		target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tvtype, "field 'tvtype'");
		target.tvtype = (TextView) finder.castView(view, R.id.tvtype, "field 'tvtype'");
		view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
		target.btnDelete = (Button) finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
	}

	@Override
	public void unbind(T target) {
		target.tvStatus = null;
		target.ivHead = null;
		target.tvTitle = null;
		target.tvTime = null;
		target.tvtype = null;
		target.btnDelete = null;
	}
}
