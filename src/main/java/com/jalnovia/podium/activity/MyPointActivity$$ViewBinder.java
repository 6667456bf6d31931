/*
 * Fills MyPointActivity's five view fields from its inflated layout by resource id, and nulls them
 * again on unbind. For each field, bind looks the view up in source with findRequiredView, which
 * fails with an error naming the field if the id is absent, and castView converts the view to the
 * field's declared type.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class MyPointActivity$$ViewBinder<T extends MyPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.lsMypoint, "field 'lsMypoint'");
    target.lsMypoint = finder.castView(view, R.id.lsMypoint, "field 'lsMypoint'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
    target.linearEmpty = finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
  }

  /**
   * Nulling these fields is what lets MyPointActivity's network callbacks detect, by checking
   * lsMypoint for null, that the screen has been torn down.
   */
  @Override public void unbind(T target) {
    target.tvPoint = null;
    target.lsMypoint = null;
    target.linear = null;
    target.linearEmpty = null;
    target.ivEmpty = null;
  }
}
