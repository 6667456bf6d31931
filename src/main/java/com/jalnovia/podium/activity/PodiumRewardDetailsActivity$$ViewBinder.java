/*
 * Generated ButterKnife binder that fills the view fields of PodiumRewardDetailsActivity from its
 * inflated layout and clears them again. Both methods touch the same fifteen fields in the same
 * order. bind looks each id up under the given source and casts the view to the field's declared
 * type. unbind sets every one of those fields back to null, so any code that reads them after
 * unbinding has to check for null first.
 */
package com.jalnovia.podium.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.xlistview.XListView;

public class PodiumRewardDetailsActivity$$ViewBinder<T extends com.jalnovia.podium.activity.PodiumRewardDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each id goes through two steps: findRequiredView looks it up under source, and castView
     * converts it to the field's type. ButterKnife throws if the id is absent or the type does not
     * match, and the quoted field description goes into the error message. Because of this, a
     * layout change that removes or retypes one of these ids fails at bind time rather than
     * causing a later NullPointerException.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
        view = finder.findRequiredView(source, R.id.tvNotGetReward, "field 'tvNotGetReward'");
        target.tvNotGetReward = finder.castView(view, R.id.tvNotGetReward, "field 'tvNotGetReward'");
        view = finder.findRequiredView(source, R.id.tvLuck, "field 'tvLuck'");
        target.tvLuck = finder.castView(view, R.id.tvLuck, "field 'tvLuck'");
        view = finder.findRequiredView(source, R.id.relNotGetRward, "field 'relNotGetRward'");
        target.relNotGetRward = finder.castView(view, R.id.relNotGetRward, "field 'relNotGetRward'");
        view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tvGetTime, "field 'tvGetTime'");
        target.tvGetTime = finder.castView(view, R.id.tvGetTime, "field 'tvGetTime'");
        view = finder.findRequiredView(source, R.id.relGetRward, "field 'relGetRward'");
        target.relGetRward = finder.castView(view, R.id.relGetRward, "field 'relGetRward'");
        view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
        target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'");
        view = finder.findRequiredView(source, R.id.lsReward, "field 'lsReward'");
        target.lsReward = finder.castView(view, R.id.lsReward, "field 'lsReward'");
        view = finder.findRequiredView(source, R.id.btnMyReward, "field 'btnMyReward'");
        target.btnMyReward = finder.castView(view, R.id.btnMyReward, "field 'btnMyReward'");
        view = finder.findRequiredView(source, R.id.btnReturn, "field 'btnReturn'");
        target.btnReturn = finder.castView(view, R.id.btnReturn, "field 'btnReturn'");
        view = finder.findRequiredView(source, R.id.relTop, "field 'relTop'");
        target.relTop = finder.castView(view, R.id.relTop, "field 'relTop'");
        view = finder.findRequiredView(source, R.id.relBottom, "field 'relBottom'");
        target.relBottom = finder.castView(view, R.id.relBottom, "field 'relBottom'");
        view = finder.findRequiredView(source, R.id.ivUp, "field 'ivUp'");
        target.ivUp = finder.castView(view, R.id.ivUp, "field 'ivUp'");
        view = finder.findRequiredView(source, R.id.ivDown, "field 'ivDown'");
        target.ivDown = finder.castView(view, R.id.ivDown, "field 'ivDown'");
    }

    /**
     * Nulls the same fields that bind sets, so the activity's views can be released. After this
     * runs, lsReward and the other fields are null, which is why the activity's network callbacks
     * test lsReward before using it.
     */
    @Override public void unbind(T target) {
        target.ivGoods = null;
        target.tvNotGetReward = null;
        target.tvLuck = null;
        target.relNotGetRward = null;
        target.tvGoodsName = null;
        target.tvGetTime = null;
        target.relGetRward = null;
        target.tvRule = null;
        target.lsReward = null;
        target.btnMyReward = null;
        target.btnReturn = null;
        target.relTop = null;
        target.relBottom = null;
        target.ivUp = null;
        target.ivDown = null;
    }
}
