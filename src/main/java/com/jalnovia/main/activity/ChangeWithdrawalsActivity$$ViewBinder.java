/*
 * Binds the price and account text views of the withdrawal screen by resource id. It routes clicks
 * on the title's right text and on the withdraw button to the activity's onViewClicked, which
 * tells them apart by view id.
 */
package com.jalnovia.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ChangeWithdrawalsActivity$$ViewBinder<T extends ChangeWithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_with_price, "field 'changeWithPrice'");
    target.changeWithPrice = finder.castView(view, R.id.change_with_price, "field 'changeWithPrice'");
    view = finder.findRequiredView(source, R.id.change_with_account, "field 'changeWithAccount'");
    target.changeWithAccount = finder.castView(view, R.id.change_with_account, "field 'changeWithAccount'");
    view = finder.findRequiredView(source, R.id.title_righttextview, "method 'onViewClicked'");
    // The listener is debounced, so a rapid second tap is ignored instead of opening a screen
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.change_with_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.changeWithPrice = null;
    target.changeWithAccount = null;
  }
}
