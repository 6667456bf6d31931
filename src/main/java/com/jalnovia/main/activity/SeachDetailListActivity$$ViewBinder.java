/*
 * Connects SeachDetailListActivity to its layout. bind finds each required view by id in source,
 * casts it to the field's type and stores it on the target. For the cancel text and the delete
 * icon it also installs a click listener that forwards to target.onViewClicked. unbind later drops
 * the seven view references so the activity no longer holds them, while the click listeners stay
 * attached to the views themselves.
 */
package com.jalnovia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SeachDetailListActivity$$ViewBinder<T extends SeachDetailListActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * findRequiredView fails with the quoted description if the id is absent from the layout, and
   * castView fails the same way if the view is not of the field's type. A layout change therefore
   * surfaces at bind time rather than later as a null field.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = ((RelativeLayout)finder.castView(view, R.id.title_rl, "field 'titleRl'"));
    view = (View)finder.findRequiredView(source, R.id.title_cancel, "field 'titleCancel' and method 'onViewClicked'");
    target.titleCancel = ((TextView)finder.castView(view, R.id.title_cancel, "field 'titleCancel'"));
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so a double tap on
    // cancel does not run onViewClicked twice. target is final so that the anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.title_delete, "field 'titleDelete' and method 'onViewClicked'");
    target.titleDelete = ((ImageView)finder.castView(view, R.id.title_delete, "field 'titleDelete'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.title_edit_delete, "field 'titleEditDelete'");
    target.titleEditDelete = ((EditText)finder.castView(view, R.id.title_edit_delete, "field 'titleEditDelete'"));
    view = (View)finder.findRequiredView(source, R.id.title_seach_rl, "field 'titleSeachRl'");
    target.titleSeachRl = ((RelativeLayout)finder.castView(view, R.id.title_seach_rl, "field 'titleSeachRl'"));
    view = (View)finder.findRequiredView(source, R.id.seach_detail_recyclerview, "field 'seachDetailRecyclerview'");
    target.seachDetailRecyclerview = ((RecyclerView)finder.castView(view, R.id.seach_detail_recyclerview, "field 'seachDetailRecyclerview'"));
    view = (View)finder.findRequiredView(source, R.id.seach_detail_refreshLayout, "field 'seachDetailRefreshLayout'");
    target.seachDetailRefreshLayout = ((TwinklingRefreshLayout)finder.castView(view, R.id.seach_detail_refreshLayout, "field 'seachDetailRefreshLayout'"));
  }

  /**
   * Clears exactly the seven fields set in bind.
   */
  public void unbind(T target)
  {
    target.titleRl = null;
    target.titleCancel = null;
    target.titleDelete = null;
    target.titleEditDelete = null;
    target.titleSeachRl = null;
    target.seachDetailRecyclerview = null;
    target.seachDetailRefreshLayout = null;
  }
}
