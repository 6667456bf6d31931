/*
 * Binds WithdrawalsSuccessActivity's phone and amount text views by id. Taps on
 * title_righttextview and with_success_bt are routed to target.onViewClicked through debouncing
 * listeners. Both share that handler, so it separates them by id. unbind clears just the two
 * fields, since the listener-only views are held in none.
 */
package com.jalnovia.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class WithdrawalsSuccessActivity$$ViewBinder<T extends WithdrawalsSuccessActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Both lookups are required, so a missing id or wrong view type stops binding with the quoted
    // field name.
    View view = (View)finder.findRequiredView(source, R.id.with_success_phone, "field 'withSuccessPhone'");
    target.withSuccessPhone = ((TextView)finder.castView(view, R.id.with_success_phone, "field 'withSuccessPhone'"));
    view = (View)finder.findRequiredView(source, R.id.with_success_price, "field 'withSuccessPrice'");
    target.withSuccessPrice = ((TextView)finder.castView(view, R.id.with_success_price, "field 'withSuccessPrice'"));
    ((View)finder.findRequiredView(source, R.id.title_righttextview, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    ((View)finder.findRequiredView(source, R.id.with_success_bt, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  public void unbind(T target)
  {
    target.withSuccessPhone = null;
    target.withSuccessPrice = null;
  }
}
