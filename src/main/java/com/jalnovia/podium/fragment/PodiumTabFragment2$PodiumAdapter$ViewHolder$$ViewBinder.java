/*
 * Binds six views of a PodiumAdapter ViewHolder by id from the source into the holder's fields,
 * and clears them on unbind. For each field the view is looked up as required and then cast to
 * that field's declared type.
 */
package com.jalnovia.podium.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumTabFragment2$PodiumAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.fragment.PodiumTabFragment2.PodiumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field only for the error message thrown when the id is absent
    // or the view's class does not fit the field.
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
    // Nulling the fields releases the views held by this holder, and reading them before the next
    // bind yields null.
    target.ivHead = null;
    target.ivTop = null;
    target.tvTitle = null;
    target.tvSponser = null;
    target.tvTime = null;
    target.tvBottom = null;
  }
}
