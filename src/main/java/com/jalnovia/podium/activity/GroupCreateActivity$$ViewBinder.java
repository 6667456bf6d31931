/*
 * Connects the group name text field in the inflated layout to GroupCreateActivity: bind finds the
 * required view by id and casts it into the target's field, and unbind clears that field again.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class GroupCreateActivity$$ViewBinder<T extends GroupCreateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etGroupName, "field 'etGroupName'");
        target.etGroupName = finder.castView(view, R.id.etGroupName, "field 'etGroupName'");
    }

    @Override
    public void unbind(T target) {
        target.etGroupName = null;
    }
}
