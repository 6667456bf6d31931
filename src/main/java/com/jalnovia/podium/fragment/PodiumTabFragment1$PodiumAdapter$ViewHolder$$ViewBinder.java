/*
 * Binds six views of a PodiumAdapter ViewHolder by id from the source into the holder's fields,
 * and clears them all on unbind. Each field takes a required lookup followed by a cast to the
 * field's declared type, so the order of the steps does not matter.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment1$PodiumAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment1.PodiumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only feeds the error message raised when the id is missing or
    // the found view's class does not match the field.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.ivTop, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.ivTop, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSponser, "field 'tvSponser'");
    target.tvSponser = finder.castView(view, R.id.tvSponser, "field 'tvSponser'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tvBottom, "field 'tvBottom'");
  }

  @Override public void unbind(T target) {
    // Clearing every field lets the holder drop its view references, and bind must run again
    // before any of these fields are read.
    target.ivHead = null;
    target.ivTop = null;
    target.tvTitle = null;
    target.tvSponser = null;
    target.tvTime = null;
    target.tvBottom = null;
  }
}
