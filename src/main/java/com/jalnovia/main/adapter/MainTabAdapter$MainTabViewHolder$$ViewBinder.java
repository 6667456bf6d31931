/*
 * Connects the seven view fields of MainTabViewHolder to views in a row layout. bind finds each id
 * with findRequiredView, which reports the field name if the view is absent. castView then gives
 * the view the field's type: TextView, ImageView or LinearLayout. unbind sets every one of the
 * seven fields back to null, so the holder stops holding the row's views.
 */
package com.jalnovia.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MainTabAdapter$MainTabViewHolder$$ViewBinder<T extends MainTabAdapter.MainTabViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that MainTabViewHolder passes to ButterKnife.bind in its constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fragment_main_ban, "field 'itemFragmentMainBan'");
    target.itemFragmentMainBan = finder.castView(view, R.id.item_fragment_main_ban, "field 'itemFragmentMainBan'");
    view = finder.findRequiredView(source, R.id.item_fragment_main_title, "field 'itemFragmentMainTitle'");
    target.itemFragmentMainTitle = finder.castView(view, R.id.item_fragment_main_title, "field 'itemFragmentMainTitle'");
    view = finder.findRequiredView(source, R.id.item_fragment_main_img, "field 'itemFragmentMainImg'");
    target.itemFragmentMainImg = finder.castView(view, R.id.item_fragment_main_img, "field 'itemFragmentMainImg'");
    view = finder.findRequiredView(source, R.id.item_fragment_main_faceurl, "field 'itemFragmentMainFaceurl'");
    target.itemFragmentMainFaceurl = finder.castView(view, R.id.item_fragment_main_faceurl, "field 'itemFragmentMainFaceurl'");
    view = finder.findRequiredView(source, R.id.item_fragment_main_name, "field 'itemFragmentMainName'");
    target.itemFragmentMainName = finder.castView(view, R.id.item_fragment_main_name, "field 'itemFragmentMainName'");
    view = finder.findRequiredView(source, R.id.item_fragment_main_status, "field 'itemFragmentMainStatus'");
    target.itemFragmentMainStatus = finder.castView(view, R.id.item_fragment_main_status, "field 'itemFragmentMainStatus'");
    // MainTabAdapter attaches its row click listener to this root LinearLayout.
    view = finder.findRequiredView(source, R.id.item_fragment_main_root, "field 'itemFragmentMainRoot'");
    target.itemFragmentMainRoot = finder.castView(view, R.id.item_fragment_main_root, "field 'itemFragmentMainRoot'");
  }

  /**
   * Each field that bind assigns has a matching null assignment here. A field added to bind needs
   * one too, or the holder keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.itemFragmentMainBan = null;
    target.itemFragmentMainTitle = null;
    target.itemFragmentMainImg = null;
    target.itemFragmentMainFaceurl = null;
    target.itemFragmentMainName = null;
    target.itemFragmentMainStatus = null;
    target.itemFragmentMainRoot = null;
  }
}
