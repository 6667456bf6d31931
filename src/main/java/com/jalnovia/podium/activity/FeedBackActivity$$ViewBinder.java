/*
 * Wires FeedBackActivity's views through ButterKnife. bind finds the feedback text box and the
 * submit button, stores them in the activity's fields and routes submit clicks to click. unbind
 * clears both fields.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

/**
 * FeedBackActivity 的ButterKnife辅助类
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain both etOption and btnSubmit.
        view = finder.findRequiredView(source, R.id.etOption, "field 'etOption'");
        target.etOption = finder.castView(view, R.id.etOption, "field 'etOption'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the last one, then forwards to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.etOption = null;
        target.btnSubmit = null;
    }
}
