/*
 * Binds the nickname label, amount input, balance label and withdraw button of the final
 * withdrawal screen by resource id. Clicks on the withdraw button, the title's right text and the
 * withdraw-all control all pass through debounced listeners to the activity's onViewClicked, which
 * tells them apart by view id.
 */
package com.jalnovia.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ChangeWithdrawalsThreeActivity$$ViewBinder<T extends ChangeWithdrawalsThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_with_three_nickname, "field 'changeWithThreeNickname'");
    target.changeWithThreeNickname = finder.castView(view, R.id.change_with_three_nickname, "field 'changeWithThreeNickname'");
    view = finder.findRequiredView(source, R.id.change_with_three_price, "field 'changeWithThreePrice'");
    target.changeWithThreePrice = finder.castView(view, R.id.change_with_three_price, "field 'changeWithThreePrice'");
    view = finder.findRequiredView(source, R.id.change_with_three_price_tv, "field 'changeWithThreePriceTv'");
    target.changeWithThreePriceTv = finder.castView(view, R.id.change_with_three_price_tv, "field 'changeWithThreePriceTv'");
    // The withdraw button is both a bound field, so the activity can enable and restyle it, and a
    // click target.
    view = finder.findRequiredView(source, R.id.change_with_three_bt, "field 'changeWithThreeBt' and method 'onViewClicked'");
    target.changeWithThreeBt = finder.castView(view, R.id.change_with_three_bt, "field 'changeWithThreeBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_righttextview, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The withdraw-all control is bound only for clicks and is not stored in a field.
    view = finder.findRequiredView(source, R.id.change_with_three_all, "method 'onViewClicked'");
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
   * Clears the four view fields; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.changeWithThreeNickname = null;
    target.changeWithThreePrice = null;
    target.changeWithThreePriceTv = null;
    target.changeWithThreeBt = null;
  }
}
