/*
 * Fills the five row views of a notice ViewHolder from the inflated row layout, each found as a
 * required view by its id and cast to the field's type. unbind sets all five to null again. The
 * field descriptions given here name the field in the error when an id is missing from the layout.
 */
package com.jalnovia.podium.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class RewardTabFragment$RewardAdapter$ViewHolder$$ViewBinder<T extends RewardTabFragment.RewardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if the id is absent, so a layout
        // without one of these five views is rejected during binding.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvSponser, "field 'tvSponser'");
        target.tvSponser = finder.castView(view, R.id.tvSponser, "field 'tvSponser'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom'");
        target.tvBottom = finder.castView(view, R.id.tvBottom, "field 'tvBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row views once it is unbound.
        target.ivHead = null;
        target.tvTitle = null;
        target.tvSponser = null;
        target.tvTime = null;
        target.tvBottom = null;
    }
}
