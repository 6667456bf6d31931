/*
 * Connects the summary fragment's fields to views in its inflated layout and disconnects them
 * again. bind looks up each of seven views by resource id through the finder, which rejects a
 * missing view, then casts it to the field's type. The quoted field name labels any such failure.
 * unbind sets the same seven fields back to null so the fragment stops holding its old view tree.
 * bind must run before the fields are read, and unbind once that view is gone.
 */
package com.jalnovia.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SummaryFragment$$ViewBinder<T extends com.jalnovia.main.fragment.SummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.summary_tv1, "field 'summaryTv1'");
    // castView takes its target type from the assignment, so the TextView, RecyclerView and
    // TwinklingRefreshLayout fields each get a view of the matching type.
    target.summaryTv1 = finder.castView(view, R.id.summary_tv1, "field 'summaryTv1'");
    view = finder.findRequiredView(source, R.id.summary_tv2, "field 'summaryTv2'");
    target.summaryTv2 = finder.castView(view, R.id.summary_tv2, "field 'summaryTv2'");
    view = finder.findRequiredView(source, R.id.summary_tv3, "field 'summaryTv3'");
    target.summaryTv3 = finder.castView(view, R.id.summary_tv3, "field 'summaryTv3'");
    view = finder.findRequiredView(source, R.id.summary_tv4, "field 'summaryTv4'");
    target.summaryTv4 = finder.castView(view, R.id.summary_tv4, "field 'summaryTv4'");
    view = finder.findRequiredView(source, R.id.summary_tv5, "field 'summaryTv5'");
    target.summaryTv5 = finder.castView(view, R.id.summary_tv5, "field 'summaryTv5'");
    view = finder.findRequiredView(source, R.id.summary_recyclerview, "field 'summaryRecyclerview'");
    target.summaryRecyclerview = finder.castView(view, R.id.summary_recyclerview, "field 'summaryRecyclerview'");
    view = finder.findRequiredView(source, R.id.summary_refreshLayout, "field 'summaryRefreshLayout'");
    target.summaryRefreshLayout = finder.castView(view, R.id.summary_refreshLayout, "field 'summaryRefreshLayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.summaryTv1 = null;
    target.summaryTv2 = null;
    target.summaryTv3 = null;
    target.summaryTv4 = null;
    target.summaryTv5 = null;
    target.summaryRecyclerview = null;
    target.summaryRefreshLayout = null;
  }
}
