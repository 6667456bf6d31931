/*
 * Copies the required linearEmpty view from the inflated layout into a MyRewardFragment on bind,
 * failing if the view is missing, and sets the field back to null on unbind.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MyRewardFragment$$ViewBinder<T extends com.jalnovia.podium.fragment.MyRewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
    target.linearEmpty = finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.linearEmpty = null;
  }
}
