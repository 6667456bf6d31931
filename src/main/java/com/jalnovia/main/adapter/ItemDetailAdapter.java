/*
 * Shows trade records, each a map with string keys, in a RecyclerView. onCreateViewHolder inflates
 * layout_item_detail, and the holder binds its views through ButterKnife. onBindViewHolder then
 * reads the row's map into price, status label and date. The status key picks between two ways of
 * filling the same row. Status 0 uses tradeTypeCode, inOutFlag, price and createTime. Any other
 * status hides the label and uses price and time.
 */
package com.jalnovia.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.podium.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ItemDetailAdapter extends RecyclerView.Adapter<ItemDetailAdapter.ItemDetailViewHolder> {
    private Context mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * Used both to parse createTime and to format it back, so the shown date has the same
     * yyyy-MM-dd HH:mm:ss shape as the stored text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ItemDetailAdapter(Context mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public class ItemDetailViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_detail_price)
        TextView itemDetailPrice;
        @Bind(R.id.item_detail_status)
        TextView itemDetailStatus;
        @Bind(R.id.item_detail_date)
        TextView itemDetailDate;
        @Bind(R.id.item_detail_view)
        View itemDetailView;

        public ItemDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ItemDetailViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        ItemDetailViewHolder holder = new ItemDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemDetailViewHolder holder, final int position) {
        // Holders are reused, so the label and item_detail_view are made visible again here before
        // this row decides whether to hide them.
        holder.itemDetailView.setVisibility(View.VISIBLE);
        holder.itemDetailStatus.setVisibility(View.VISIBLE);
        // Everything below, including hiding item_detail_view on the last row, runs only when
        // status is present.
        if (AppUtils.isNotEmpty(mDatas.get(position).get("status"))) {
            // status is read through toString, so a stored number or numeric string both work.
            // Text that is not an integer, such as 0.0, throws NumberFormatException.
            if (Integer.valueOf(mDatas.get(position).get("status").toString()) == 0) {
                // Codes 1, 2 and 3 set labels meaning expense, income and share. Any other code
                // matches no case and leaves the label text unchanged.
                switch (Integer.valueOf(mDatas.get(position).get("tradeTypeCode").toString())) {
                    case 1:
                        holder.itemDetailStatus.setText("支出");
                        break;
                    case 2:
                        holder.itemDetailStatus.setText("收入");
                        break;
                    case 3:
                        holder.itemDetailStatus.setText("分享");
                        break;
                }
                // inOutFlag must be present whenever price is, because its toString is called
                // without a check. It is inOutFlag, not price, that gives the sign.
                if (AppUtils.isNotEmpty(mDatas.get(position).get("price"))) {
                    BigDecimal bd1 = new BigDecimal(mDatas.get(position).get("inOutFlag").toString());
                    BigDecimal bd2 = new BigDecimal(0);
                    // BigDecimal.compareTo returns exactly -1, 0 or 1, so the three branches cover
                    // every value. An inOutFlag of 1 shows +price in color_ff6446, -1 shows -price
                    // in color_20c000, and 0 shows the bare price in color_ff6446.
                    if (bd1.compareTo(bd2) == 1) {
                        holder.itemDetailPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff6446));
                        holder.itemDetailPrice.setText("+" + AppUtils.toBigDecimal(mDatas.get(position).get("price").toString()));
                    } else if (bd1.compareTo(bd2) == -1) {
                        holder.itemDetailPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_20c000));
                        holder.itemDetailPrice.setText("-" + AppUtils.toBigDecimal(mDatas.get(position).get("price").toString()));
                    } else {
                        holder.itemDetailPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff6446));
                        holder.itemDetailPrice.setText(AppUtils.toBigDecimal(mDatas.get(position).get("price").toString()));
                    }
                }
                if (AppUtils.isNotEmpty(mDatas.get(position).get("createTime"))) {
                    try {
                        // A createTime that does not match the pattern is logged, and the date
                        // text is left as it was.
                        holder.itemDetailDate.setText(sdf.format(sdf.parse(mDatas.get(position).get("createTime").toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // For a nonzero status the sign comes from price itself. A price of 5 shows +5 in
                // color_ff6446, while -5 shows -5 and 0 shows 0 in color_20c000. The price is
                // shown as stored, without AppUtils.toBigDecimal.
                holder.itemDetailStatus.setVisibility(View.GONE);
                if (AppUtils.isNotEmpty(mDatas.get(position).get("price"))) {
                    if (new BigDecimal(mDatas.get(position).get("price").toString()).compareTo(BigDecimal.ZERO) > 0) {
                        holder.itemDetailPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff6446));
                        holder.itemDetailPrice.setText("+" + mDatas.get(position).get("price").toString());
                    } else {
                        holder.itemDetailPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_20c000));
                        holder.itemDetailPrice.setText(mDatas.get(position).get("price").toString());
                    }
                }
                if (AppUtils.isNotEmpty(mDatas.get(position).get("time"))) {
                    holder.itemDetailDate.setText(mDatas.get(position).get("time").toString());
                }
            }
            // Only the last row hides item_detail_view. The visibility reset at the top of this
            // method restores it when the holder is reused for another position.
            if (mDatas.size()-1==position){
                holder.itemDetailView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

}
