/*
 * Finds seven views in a LoginActivity's layout by resource id, casts each to its field's widget
 * type and stores it on the activity. Four of them also get a click listener that forwards to the
 * activity's click(View). bind must run before any of these fields are read. unbind sets them all
 * back to null so the activity stops holding view references.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class LoginActivity$$ViewBinder<T extends com.jalnovia.podium.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every id listed here must exist in activity_login.
    view = finder.findRequiredView(source, R.id.civ_portrait, "field 'civPortrait'");
    target.civPortrait = (ImageView) finder.castView(view, R.id.civ_portrait, "field 'civPortrait'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    // The debouncing listener collapses rapid repeat taps. All four clickable views share one
    // handler, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree' and method 'click'");
    target.cbAgree = (CheckBox) finder.castView(view, R.id.cbAgree, "field 'cbAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'click'");
    target.tvRule = (TextView) finder.castView(view, R.id.tvRule, "field 'tvRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'click'");
    target.btnRegister = (Button) finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.civPortrait = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.cbAgree = null;
    target.tvRule = null;
    target.btnRegister = null;
  }
}
