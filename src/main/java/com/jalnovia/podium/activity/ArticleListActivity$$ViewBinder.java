/*
 * Fills the activity's list view field: bind finds the required view by its resource id and casts
 * it into the target's gridView, and unbind sets that field back to null.
 */
package com.jalnovia.podium.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class ArticleListActivity$$ViewBinder<T extends ArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ls_activity_article_list, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.ls_activity_article_list, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
