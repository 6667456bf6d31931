/*
 * Connects GroupActivity's fields to its layout through ButterKnife. bind finds and casts each of
 * the six views by id, and gives the search button and the create-group row one shared click
 * handler. unbind sets all six fields back to null, so the activity holds no views once it is torn
 * down.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

/**
 * GroupActivity 的ButterKnife辅助类
 */
public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its description string if the id is missing, so every view here
        // must exist in the activity's layout. The string also names the click method, so the
        // message covers both the field and the method binding.
        view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'click'");
        target.btnSearch = finder.<Button>castView(view, R.id.btnSearch, "field 'btnSearch'");
        // Both listeners call the same click method, which tells the two views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etKeyword, "field 'etKeyword'");
        target.etKeyword = finder.<EditText>castView(view, R.id.etKeyword, "field 'etKeyword'");
        view = finder.findRequiredView(source, R.id.relCreateGroup, "field 'relCreateGroup' and method 'click'");
        target.relCreateGroup = finder.<RelativeLayout>castView(view, R.id.relCreateGroup, "field 'relCreateGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The view with id lsGroup must be an XListView for this cast to succeed.
        view = finder.findRequiredView(source, R.id.lsGroup, "field 'lsGroup'");
        target.lsGroup = finder.<XListView>castView(view, R.id.lsGroup, "field 'lsGroup'");
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.<LinearLayout>castView(view, R.id.linear, "field 'linear'");
        view = finder.findRequiredView(source, R.id.lsSearch, "field 'lsSearch'");
        target.lsSearch = finder.<ListView>castView(view, R.id.lsSearch, "field 'lsSearch'");
    }

    @Override public void unbind(T target) {
        target.btnSearch = null;
        target.etKeyword = null;
        target.relCreateGroup = null;
        target.lsGroup = null;
        target.linear = null;
        target.lsSearch = null;
    }
}
