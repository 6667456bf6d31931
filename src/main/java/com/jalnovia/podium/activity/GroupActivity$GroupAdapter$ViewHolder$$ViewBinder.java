/*
 * Binds one group list row through ButterKnife. bind looks up the avatar image and the two text
 * views in the row and stores them on the holder, and unbind clears them. GroupAdapter.ViewHolder
 * runs it once for each newly inflated row.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

/**
 * GroupActivity.GroupAdapter.ViewHolder 的ButterKnife辅助类
 */
public class GroupActivity$GroupAdapter$ViewHolder$$ViewBinder<T extends GroupActivity.GroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must be present in the row layout, or findRequiredView fails with the given
        // description.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.<ImageView>castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override public void unbind(T target) {
        target.ivHead = null;
        target.name = null;
        target.tvName = null;
    }
}
