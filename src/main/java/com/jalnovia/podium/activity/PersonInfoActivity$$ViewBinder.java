/*
 * Binds a PersonInfoActivity to its inflated layout. bind looks up each required view by resource
 * id in the source, casts it to the type of the matching target field and assigns it. It also
 * gives four rows (header, birthday, address management, logout) a debouncing click listener, and
 * each one forwards to the activity's single click(View) handler. unbind clears the same twelve
 * fields. bind therefore has to run after the layout is set and before the fields are read.
 */
package com.jalnovia.podium.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given a description string that ButterKnife uses in its failure
   * message if the id is absent from the layout. For a row that also gets a listener, the
   * description names both the field and the click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.relHeader, "field 'relHeader' and method 'click'");
    target.relHeader = finder.castView(view, R.id.relHeader, "field 'relHeader'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editNickName, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.editNickName, "field 'editNickName'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.arrow2, "field 'arrow2'");
    target.arrow2 = finder.castView(view, R.id.arrow2, "field 'arrow2'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tvId, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.cbSelect, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cbSelect, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.relBirthday, "field 'relBirthday' and method 'click'");
    target.relBirthday = finder.castView(view, R.id.relBirthday, "field 'relBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relAddressManage, "field 'relAddressManage' and method 'click'");
    target.relAddressManage = finder.castView(view, R.id.relAddressManage, "field 'relAddressManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vMasker, "field 'vMasker'");
    // vMasker is declared as a plain View, so it is assigned without a castView step.
    target.vMasker = view;
    view = finder.findRequiredView(source, R.id.relLoginout, "field 'relLoginout' and method 'click'");
    target.relLoginout = finder.castView(view, R.id.relLoginout, "field 'relLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.relHeader = null;
    target.editNickName = null;
    target.tvTel = null;
    target.arrow2 = null;
    target.tvId = null;
    target.cbSelect = null;
    target.tvBirthday = null;
    target.relBirthday = null;
    target.relAddressManage = null;
    target.vMasker = null;
    target.relLoginout = null;
  }
}
