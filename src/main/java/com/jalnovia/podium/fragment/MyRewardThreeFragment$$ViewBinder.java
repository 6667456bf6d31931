/*
 * Wires the fragment's linearEmpty field to its view when ButterKnife binds a
 * MyRewardThreeFragment, and clears it on unbind.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MyRewardThreeFragment$$ViewBinder<T extends com.jalnovia.podium.fragment.MyRewardThreeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given field description if the id is missing, and castView
    // checks the view is a LinearLayout.
    view = (View) finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
    target.linearEmpty = (LinearLayout) finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
  }

  @Override public void unbind(final T target) {
    target.linearEmpty = null;
  }
}
