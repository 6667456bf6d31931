/*
 * Binds ArticleDetailActivity's webview field to the layout's article WebView, failing with an
 * exception if the id is missing, and clears that field again in unbind.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_activity_article_detail, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview_activity_article_detail, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
