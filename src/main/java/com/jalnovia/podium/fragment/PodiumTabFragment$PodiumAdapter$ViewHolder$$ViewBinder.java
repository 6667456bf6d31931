/*
 * Fills a ViewHolder's two images and four text fields from the views with matching ids in the
 * source, and unbind sets all six back to null. Each lookup is required, so a row layout that
 * lacks any one of these ids fails at bind time, with the quoted field name in the message.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment$PodiumAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment.PodiumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type, and the cast names the same
    // field if the type does not match.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.<ImageView>castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.ivTop, "field 'ivTop'");
    target.ivTop = finder.<ImageView>castView(view, R.id.ivTop, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSponser, "field 'tvSponser'");
    target.tvSponser = finder.<TextView>castView(view, R.id.tvSponser, "field 'tvSponser'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom'");
    target.tvBottom = finder.<TextView>castView(view, R.id.tvBottom, "field 'tvBottom'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the holder stop holding on to the row's views.
    target.ivHead = null;
    target.ivTop = null;
    target.tvTitle = null;
    target.tvSponser = null;
    target.tvTime = null;
    target.tvBottom = null;
  }
}
