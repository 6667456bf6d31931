/*
 * Wires the widgets of a ReceiveNoAddrActivity to its fields and routes three of their clicks into
 * its onClick method. bind looks up each view by id in the source, casts it to the field's type,
 * and stores it on the target; unbind clears the same fourteen fields so the activity no longer
 * holds those views. bind must run after the layout is set, because every lookup is required and
 * fails if the id is absent. The quoted strings only label the field or method in the error raised
 * when a lookup or cast fails.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class ReceiveNoAddrActivity$$ViewBinder<T extends ReceiveNoAddrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the ids in a fixed order, reusing the single local view for each lookup. Each
   * view is cast into its field before any listener is attached, so a missing or wrongly typed
   * view stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etReceiver, "field 'etReceiver'");
    target.etReceiver = finder.castView(view, R.id.etReceiver, "field 'etReceiver'");
    view = finder.findRequiredView(source, R.id.etTel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.etTel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.addrRLayout, "field 'addrRLayout' and method 'onClick'");
    target.addrRLayout = finder.castView(view, R.id.addrRLayout, "field 'addrRLayout'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls target.onClick once; the same pattern is used for btnSave and relInvite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etAddressDetails, "field 'etAddressDetails'");
    target.etAddressDetails = finder.castView(view, R.id.etAddressDetails, "field 'etAddressDetails'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    // btnCommit and ivShare only get their field set here; no click listener is attached to
    // either.
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
  }

  /**
   * Clears the same fourteen fields that bind sets, so after this call any access to them from the
   * target will see null.
   */
  @Override public void unbind(T target) {
    target.etReceiver = null;
    target.etTel = null;
    target.tvAddress = null;
    target.addrRLayout = null;
    target.etAddressDetails = null;
    target.btnSave = null;
    target.ivHead = null;
    target.nameGroupOrActivity = null;
    target.preizeName = null;
    target.tvTime = null;
    target.tvSendTime = null;
    target.relInvite = null;
    target.ivShare = null;
    target.btnCommit = null;
  }
}
