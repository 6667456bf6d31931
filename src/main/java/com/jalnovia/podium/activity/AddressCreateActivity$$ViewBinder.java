/*
 * Binds the address creation screen's views to the matching fields of an AddressCreateActivity and
 * routes clicks on the region row and the save row to its click method. bind looks up each view by
 * id and casts it to the field's type, attaching click listeners as it goes. unbind clears the
 * same eight fields, so it should run once the screen is being destroyed.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class AddressCreateActivity$$ViewBinder<T extends AddressCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field when the layout lacks that id. This
   * makes a missing or renamed view show up when the screen opens rather than later as a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etReceiver, "field 'etReceiver'");
    target.etReceiver = finder.castView(view, R.id.etReceiver, "field 'etReceiver'");
    view = finder.findRequiredView(source, R.id.etTel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.etTel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.etAddressDetails, "field 'etAddressDetails'");
    target.etAddressDetails = finder.castView(view, R.id.etAddressDetails, "field 'etAddressDetails'");
    view = finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cbAgree, "field 'cbAgree'");
    // The description names both the field and the click method, because this view is stored and
    // also wired to click.
    view = finder.findRequiredView(source, R.id.relAddress, "field 'relAddress' and method 'click'");
    target.relAddress = finder.castView(view, R.id.relAddress, "field 'relAddress'");
    // Clicks are debounced, so a quick double tap on the region row reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.default_address_layout, "field 'default_address_layout'");
    target.default_address_layout = finder.castView(view, R.id.default_address_layout, "field 'default_address_layout'");
    view = finder.findRequiredView(source, R.id.saveUse, "field 'saveUse' and method 'click'");
    target.saveUse = finder.castView(view, R.id.saveUse, "field 'saveUse'");
    // saveUse shares the same click method as relAddress; click tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.etReceiver = null;
    target.etTel = null;
    target.tvAddress = null;
    target.etAddressDetails = null;
    target.cbAgree = null;
    target.relAddress = null;
    target.default_address_layout = null;
    target.saveUse = null;
  }
}
