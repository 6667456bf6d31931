/*
 * Binds the four views of one message list row to a MessageAdapter.ViewHolder. The ViewHolder
 * constructor runs this binding through ButterKnife.bind(this, convertView) once per inflated row,
 * and recycled rows keep their holder. unbind clears all four fields.
 */
package com.jalnovia.podium.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MessageNotifyActivity$MessageAdapter$ViewHolder$$ViewBinder<T extends MessageNotifyActivity.MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup searches only the row passed as source, so the ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.ivNotRead, "field 'ivNotRead'");
    target.ivNotRead = finder.castView(view, R.id.ivNotRead, "field 'ivNotRead'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.ivNotRead = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
