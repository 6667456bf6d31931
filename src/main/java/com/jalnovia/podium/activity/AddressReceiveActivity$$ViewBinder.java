/*
 * Connects AddressReceiveActivity's annotated fields to its layout. bind finds each required view
 * by id, casts it to the field's type, stores it on the target, and wires the add button's clicks
 * to target.click. unbind clears the same four fields, so the activity keeps no views after
 * teardown.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class AddressReceiveActivity$$ViewBinder<T extends AddressReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string if the id is
    // absent, so every field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.lsAddress, "field 'lsAddress'");
    target.lsAddress = (XListView) finder.castView(view, R.id.lsAddress, "field 'lsAddress'");
    view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
    target.linearEmpty = (LinearLayout) finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'click'");
    target.btnAdd = (RelativeLayout) finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    // The debouncing listener filters out rapid repeat taps before it forwards the click to the
    // activity's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lsAddress = null;
    target.linearEmpty = null;
    target.ivEmpty = null;
    target.btnAdd = null;
  }
}
