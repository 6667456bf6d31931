/*
 * Connects the user-centre tab's views to its fields and click handling. bind looks up each
 * required view by id, stores thirteen of them on the target, and routes taps from fifteen views
 * to the single target.click(View), so that method must tell them apart by id. Three bound fields
 * (tvTel, tvId, ivParticipate) get no listener, and five views get a listener without a field.
 * unbind nulls the thirteen fields and nothing else.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;

public class UserCenterTabFragment$$ViewBinder<T extends com.jalnovia.podium.fragment.UserCenterTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the whole bind, with the description string in the message, so every id
    // here must exist in the source's view tree.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'click'");
    target.ivHead = (ImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
    // Each listener is a separate debouncing wrapper around the same call, so rapid repeated taps
    // are filtered before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // relUnLogin and relLogin are both bound with listeners; the click handler can tell them apart
    // only by id.
    view = finder.findRequiredView(source, R.id.relUnLogin, "field 'relUnLogin' and method 'click'");
    target.relUnLogin = (RelativeLayout) finder.castView(view, R.id.relUnLogin, "field 'relUnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views are bound for display only, with no click handling here.
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = (TextView) finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
    target.tvId = (TextView) finder.castView(view, R.id.tvId, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.relLogin, "field 'relLogin' and method 'click'");
    target.relLogin = (RelativeLayout) finder.castView(view, R.id.relLogin, "field 'relLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivParticipate, "field 'ivParticipate'");
    target.ivParticipate = (ImageView) finder.castView(view, R.id.ivParticipate, "field 'ivParticipate'");
    view = finder.findRequiredView(source, R.id.relParticipate, "field 'relParticipate' and method 'click'");
    target.relParticipate = (RelativeLayout) finder.castView(view, R.id.relParticipate, "field 'relParticipate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relMyReward, "field 'relMyReward' and method 'click'");
    target.relMyReward = (RelativeLayout) finder.castView(view, R.id.relMyReward, "field 'relMyReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relMyPoint, "field 'relMyPoint' and method 'click'");
    target.relMyPoint = (RelativeLayout) finder.castView(view, R.id.relMyPoint, "field 'relMyPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field name relMyGivewReard must match the fragment's field exactly, because the binder
    // assigns it directly.
    view = finder.findRequiredView(source, R.id.relMyGivewReard, "field 'relMyGivewReard' and method 'click'");
    target.relMyGivewReard = (RelativeLayout) finder.castView(view, R.id.relMyGivewReard, "field 'relMyGivewReard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relMyInvite, "field 'relMyInvite' and method 'click'");
    target.relMyInvite = (RelativeLayout) finder.castView(view, R.id.relMyInvite, "field 'relMyInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relHelp, "field 'relHelp' and method 'click'");
    target.relHelp = (RelativeLayout) finder.castView(view, R.id.relHelp, "field 'relHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relSetting, "field 'relSetting' and method 'click'");
    target.relSetting = (RelativeLayout) finder.castView(view, R.id.relSetting, "field 'relSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on, views are looked up only to attach listeners; their description names just the
    // method and no reference is kept, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_reward_tab_rl, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relMyArticle, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_bonus_detail_rl, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_rl, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Every handler in bind calls the same click(View), so adding a view here also means adding a
    // case for its id there.
    view = finder.findRequiredView(source, R.id.my_data_analysis_rl, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to the view tree; the fifteen listeners
   * remain on their views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.relUnLogin = null;
    target.tvTel = null;
    target.tvId = null;
    target.relLogin = null;
    target.ivParticipate = null;
    target.relParticipate = null;
    target.relMyReward = null;
    target.relMyPoint = null;
    target.relMyGivewReard = null;
    target.relMyInvite = null;
    target.relHelp = null;
    target.relSetting = null;
  }
}
