/*
 * Shows a list of key-value maps in a RecyclerView, one row per map, each row being a title plus
 * three labelled figures. The row's "status" entry chooses how the same views are used. Status 0
 * fills bounty, click and share figures and removes the click listener. Any other status shows an
 * extra view, fills hit counts under the CodeName title and forwards taps to the MvpView. The
 * adapter keeps the caller's list reference, so changes to that list appear on the next bind.
 */
package com.jalnovia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.view.MvpView;
import com.jalnovia.podium.R;

import java.util.List;
import java.util.Map;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {
    /**
     * Each map is one row; values are shown through toString, so any value type works.
     */
    private List<Map<String, Object>> mDatas;
    private Context mContext;
    private MvpView mvpView;

    public SummaryAdapter(Context mContext, List<Map<String, Object>> mDatas,
                          MvpView mvpView) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mvpView = mvpView;
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params but leaves
        // attaching the row to RecyclerView.
        SummaryViewHolder holder = new SummaryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_summary, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, final int position) {
        // "status" must be present and its text must parse as an integer; otherwise this throws
        // NullPointerException or NumberFormatException. For example, "0" and Integer 0 both take
        // the first branch.
        int status = Integer.valueOf(mDatas.get(position).get("status").toString());
        if (status == 0) {
            holder.itemSummaryView.setVisibility(View.GONE);
            // Clears any listener the recycled holder kept from a row with a non-zero status.
            holder.itemSummaryRoot.setOnClickListener(null);

            holder.itemSummaryTitle1.setText("赏金总额（元）");
            holder.itemSummaryTitle2.setText("总点击数（次）");
            holder.itemSummaryTitle3.setText("分享次数（次）");

            // Holders are recycled, so when a value fails AppUtils.isNotEmpty the view keeps
            // whatever text an earlier row left in it.
            if (AppUtils.isNotEmpty(mDatas.get(position).get("title"))) {
                holder.itemSummaryAllTitle.setText(mDatas.get(position).get("title").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("all_price"))) {
                holder.itemSummaryAllPrice.setText(mDatas.get(position).get("all_price").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("look"))) {
                holder.itemSummaryAllClickNum.setText(mDatas.get(position).get("look").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("shares"))) {
                holder.itemSummaryAllShareNum.setText(mDatas.get(position).get("shares").toString());
            }
        } else {
            // This branch reuses the same four text views with other labels and keys; for example,
            // "totalHits" is shown in the view named itemSummaryAllPrice.
            holder.itemSummaryView.setVisibility(View.VISIBLE);


            holder.itemSummaryTitle1.setText("总点击量（次）");
            holder.itemSummaryTitle2.setText("有赏点击（次）");
            holder.itemSummaryTitle3.setText("无赏点击（次）");

            if (AppUtils.isNotEmpty(mDatas.get(position).get("CodeName"))) {
                holder.itemSummaryAllTitle.setText(mDatas.get(position).get("CodeName").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("totalHits"))) {
                holder.itemSummaryAllPrice.setText(mDatas.get(position).get("totalHits").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("clickhere"))) {
                holder.itemSummaryAllClickNum.setText(mDatas.get(position).get("clickhere").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("noClick"))) {
                holder.itemSummaryAllShareNum.setText(mDatas.get(position).get("noClick").toString());
            }

            // The listener captures the final position and reads the map only when the click
            // happens.
            holder.itemSummaryRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // String.valueOf turns a missing CodeName into "null", so such rows still
                    // forward clicks. Only a row whose CodeName text equals "其他" is ignored.
                    if (!"其他".equals(String.valueOf(mDatas.get(position).get("CodeName")))) {
                        mvpView.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of a crash.
        return mDatas != null ? mDatas.size() : 0;
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_summary_root)
        LinearLayout itemSummaryRoot;
        @Bind(R.id.item_summary_view)
        View itemSummaryView;
        @Bind(R.id.item_summary_all_title)
        TextView itemSummaryAllTitle;
        @Bind(R.id.item_summary_title1)
        TextView itemSummaryTitle1;
        @Bind(R.id.item_summary_all_price)
        TextView itemSummaryAllPrice;
        @Bind(R.id.item_summary_title2)
        TextView itemSummaryTitle2;
        @Bind(R.id.item_summary_all_click_num)
        TextView itemSummaryAllClickNum;
        @Bind(R.id.item_summary_title3)
        TextView itemSummaryTitle3;
        @Bind(R.id.item_summary_all_share_num)
        TextView itemSummaryAllShareNum;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching ViewBinder for this class and assigns every @Bind
            // field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
