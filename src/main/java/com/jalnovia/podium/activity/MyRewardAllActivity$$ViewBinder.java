/*
 * Binds and unbinds the two empty-state views of MyRewardAllActivity. bind looks up each required
 * view by id in the source and casts it into the matching target field, and unbind sets both
 * fields back to null so the activity no longer holds those views.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MyRewardAllActivity$$ViewBinder<T extends MyRewardAllActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linearEmpty, "field 'linearEmpty'");
        target.linearEmpty = finder.castView(view, R.id.linearEmpty, "field 'linearEmpty'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.linearEmpty = null;
        target.ivEmpty = null;
    }
}
