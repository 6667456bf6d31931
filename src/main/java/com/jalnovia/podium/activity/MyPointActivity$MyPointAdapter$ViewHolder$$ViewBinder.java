/*
 * Fills the three text views of one points-list row into a MyPointAdapter.ViewHolder. Each view is
 * looked up by id in the row view passed as source, and a missing id fails. The ViewHolder
 * constructor starts this through ButterKnife.bind, and unbind clears the same three fields.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MyPointActivity$MyPointAdapter$ViewHolder$$ViewBinder<T extends MyPointActivity.MyPointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPoints = null;
  }
}
