/*
 * Fills the five view fields of a list row holder, two images and three text views, by looking up
 * each id in the row view passed as source. Unbind sets all five back to null. Each lookup is
 * required, so a row layout that lacks any of these ids fails during binding instead of later in
 * getView. This binding runs once for each inflated row, because the ViewHolder constructor calls
 * ButterKnife.bind on itself.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class PodiumActivityGroupActivity$PodiumAdapter$ViewHolder$$ViewBinder<T extends com.jalnovia.podium.activity.PodiumActivityGroupActivity.PodiumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.ivTop = null;
    target.tvTitle = null;
    target.tvSponser = null;
    target.tvTime = null;
  }
}
