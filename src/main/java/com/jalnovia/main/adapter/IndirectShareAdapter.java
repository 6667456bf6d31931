/*
 * Shows indirect share records in a RecyclerView, one row per map, with name, channel, time and
 * two amounts read by key. Unlike the bonus and detail adapters, it takes no MvpView and sets no
 * click listeners, so rows only display data. Each TextView is either filled or set to empty text,
 * so a recycled holder never shows an older row's values.
 */
package com.jalnovia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.podium.R;

import java.util.List;
import java.util.Map;

public class IndirectShareAdapter extends RecyclerView.Adapter<IndirectShareAdapter.IndirectShareViewHolder> {

    private Context mContext;
    private List<Map<String ,Object>> mDatas;

    public IndirectShareAdapter(Context mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public IndirectShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndirectShareViewHolder holder = new IndirectShareViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_indirect_share,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(IndirectShareViewHolder holder, int position) {
        if(AppUtils.isNotEmpty(mDatas.get(position).get("user_name"))){
            holder.itemIndirectShareName.setText(mDatas.get(position).get("user_name").toString());
        } else {
            holder.itemIndirectShareName.setText("");
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("channel"))){
            // channel must hold an integer string, and AppUtils.channel turns that number into the
            // shown text.
            holder.itemIndirectShareChannel.setText(AppUtils.channel(Integer.valueOf(mDatas.get(position).get("channel").toString())));
        } else {
            holder.itemIndirectShareChannel.setText("");
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("time"))){
            holder.itemIndirectShareDate.setText(mDatas.get(position).get("time").toString());
        } else {
            holder.itemIndirectShareDate.setText("");
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("price"))){
            // Amounts are shown as stored, with a plus sign in front; for example, a price of 12.5
            // becomes +12.5. Unlike the bonus list, they are not passed through
            // AppUtils.toBigDecimal.
            holder.itemIndirectSharePrice1.setText("+" + mDatas.get(position).get("price").toString());
        } else {
            holder.itemIndirectSharePrice1.setText("");
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("ziprice"))){
            holder.itemIndirectSharePrice2.setText("+" + mDatas.get(position).get("ziprice").toString());
        } else {
            holder.itemIndirectSharePrice2.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0 ;
    }

    /**
     * Holder for one row. Its constructor's ButterKnife.bind call fills the five annotated
     * TextViews before onBindViewHolder writes to them.
     */
    public class IndirectShareViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_indirect_share_name)
        TextView itemIndirectShareName;
        @Bind(R.id.item_indirect_share_channel)
        TextView itemIndirectShareChannel;
        @Bind(R.id.item_indirect_share_date)
        TextView itemIndirectShareDate;
        @Bind(R.id.item_indirect_share_price1)
        TextView itemIndirectSharePrice1;
        @Bind(R.id.item_indirect_share_price2)
        TextView itemIndirectSharePrice2;

        public IndirectShareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
