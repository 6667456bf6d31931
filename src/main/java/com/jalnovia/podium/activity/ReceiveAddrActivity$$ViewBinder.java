/*
 * Binds the thirteen annotated view fields of ReceiveAddrActivity to views found in the inflated
 * layout, and gives three of them debounced click listeners. The relUser, btnCommit and relInvite
 * listeners all forward to target.onClick, which switches on the view id. unbind clears the same
 * thirteen fields, so the activity must not touch them afterwards.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ReceiveAddrActivity$$ViewBinder<T extends com.jalnovia.podium.activity.ReceiveAddrActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
        // The local view is reused for each id, so the listener below must be attached right after
        // this lookup and before view is reassigned. Otherwise the click would land on the wrong
        // widget.
        view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession. A double tap on
        // btnCommit therefore reaches onClick once rather than posting the claim twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvSaveTel, "field 'tvSaveTel'");
        target.tvSaveTel = finder.castView(view, R.id.tvSaveTel, "field 'tvSaveTel'");
        view = finder.findRequiredView(source, R.id.tvSaveAddress, "field 'tvSaveAddress'");
        target.tvSaveAddress = finder.castView(view, R.id.tvSaveAddress, "field 'tvSaveAddress'");
        view = finder.findRequiredView(source, R.id.relUser, "field 'relUser' and method 'onClick'");
        target.relUser = finder.castView(view, R.id.relUser, "field 'relUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.name_groupOrActivity, "field 'nameGroupOrActivity'");
        target.nameGroupOrActivity = finder.castView(view, R.id.name_groupOrActivity, "field 'nameGroupOrActivity'");
        view = finder.findRequiredView(source, R.id.preizeName, "field 'preizeName'");
        target.preizeName = finder.castView(view, R.id.preizeName, "field 'preizeName'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvSendTime, "field 'tvSendTime'");
        target.tvSendTime = finder.castView(view, R.id.tvSendTime, "field 'tvSendTime'");
        view = finder.findRequiredView(source, R.id.relInvite, "field 'relInvite' and method 'onClick'");
        target.relInvite = finder.castView(view, R.id.relInvite, "field 'relInvite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivShare = null;
        target.tvSure = null;
        target.btnCommit = null;
        target.tvName = null;
        target.tvSaveTel = null;
        target.tvSaveAddress = null;
        target.relUser = null;
        target.ivHead = null;
        target.nameGroupOrActivity = null;
        target.preizeName = null;
        target.tvTime = null;
        target.tvSendTime = null;
        target.relInvite = null;
    }
}
