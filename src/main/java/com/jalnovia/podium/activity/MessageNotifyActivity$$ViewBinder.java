/*
 * Finds the three required views of a MessageNotifyActivity by id, casts each to its field's type
 * and stores it in that field. unbind sets the same three fields back to null, so the activity
 * stops referencing its views.
 */
package com.jalnovia.podium.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MessageNotifyActivity$$ViewBinder<T extends MessageNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.lsMessageNotify, "field 'lsMessageNotify'");
    target.lsMessageNotify = finder.castView(view, R.id.lsMessageNotify, "field 'lsMessageNotify'");
    view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
    target.linearEmpty = finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
  }

  @Override public void unbind(T target) {
    target.lsMessageNotify = null;
    target.linearEmpty = null;
    target.ivEmpty = null;
  }
}
