/*
 * Binds the required WebView with id webview_activity_my_article into the activity's wvBody field
 * when bind runs, and sets that field back to null on unbind.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MyArticleActivity$$ViewBinder<T extends MyArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_activity_my_article, "field 'wvBody'");
    target.wvBody = finder.castView(view, R.id.webview_activity_my_article, "field 'wvBody'");
  }

  @Override public void unbind(T target) {
    target.wvBody = null;
  }
}
