/*
 * Lists red-packet records from maps with string keys in a RecyclerView. onCreateViewHolder
 * inflates layout_item_red_packet, and the holder binds its views through ButterKnife.
 * onBindViewHolder chooses a layout variant by status and fills it. Status 0 shows an avatar and
 * name. Any other status shows a name and a date. Price and an alternating background apply to
 * every row.
 */
package com.jalnovia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ImageUtils;
import com.jalnovia.podium.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.RedPacketViewHolder> {
    private Context mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * Used only to format dates. Times are parsed with AppUtils.sdfDate and then written out as
     * yyyyMMdd digits with no separators.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    public RedPacketAdapter(Context mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public class RedPacketViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_red_packet_img)
        ImageView itemRedPacketImg;
        @Bind(R.id.item_red_packet_name)
        TextView itemRedPacketName;
        @Bind(R.id.item_red_packet_price)
        TextView itemRedPacketPrice;
        @Bind(R.id.item_red_packet_root)
        LinearLayout itemRedPacketRoot;
        @Bind(R.id.item_red_packet_date)
        TextView itemRedPacketDate;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RedPacketViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        RedPacketViewHolder holder = new RedPacketViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_red_packet, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RedPacketViewHolder holder, int position) {
        // Every row must have a status. A missing key makes toString throw, and text that is not
        // an integer throws NumberFormatException.
        if (Integer.valueOf(mDatas.get(position).get("status").toString()) == 0) {
            // Avatar and date visibility are set in both branches, so a reused holder that
            // switches between status 0 and another status shows the right pair of views.
            holder.itemRedPacketImg.setVisibility(View.VISIBLE);
            holder.itemRedPacketDate.setVisibility(View.GONE);
            if (AppUtils.isNotEmpty(mDatas.get(position).get("head_image"))) {
                ImageUtils.showImgCircle(mContext, mDatas.get(position).get("head_image").toString(), holder.itemRedPacketImg);
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("user_name"))) {
                holder.itemRedPacketName.setText(mDatas.get(position).get("user_name").toString());
            } else {
                holder.itemRedPacketName.setText("");
            }
        } else {
            holder.itemRedPacketDate.setVisibility(View.VISIBLE);
            holder.itemRedPacketImg.setVisibility(View.GONE);
            // The name falls back from user_name to phone, and then to empty text.
            if (AppUtils.isNotEmpty(mDatas.get(position).get("user_name"))) {
                holder.itemRedPacketName.setText(mDatas.get(position).get("user_name").toString());
            } else if (AppUtils.isNotEmpty(mDatas.get(position).get("phone"))) {
                holder.itemRedPacketName.setText(mDatas.get(position).get("phone").toString());
            } else {
                holder.itemRedPacketName.setText("");
            }
            // A time that AppUtils.sdfDate cannot parse is logged, and the date text is left
            // unchanged.
            try {
                if (AppUtils.isNotEmpty(mDatas.get(position).get("time"))) {
                    holder.itemRedPacketDate.setText(sdf.format(AppUtils.sdfDate.parse(mDatas.get(position).get("time").toString())));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Price goes through AppUtils.toBigDecimal and gets the yuan suffix 元 for both kinds of
        // row.
        if (AppUtils.isNotEmpty(mDatas.get(position).get("price"))) {
            holder.itemRedPacketPrice.setText(AppUtils.toBigDecimal(mDatas.get(position).get("price").toString()) + "元");
        }
        // Rows alternate backgrounds by position: 0, 2 and 4 get color_ffffff, and 1, 3 and 5 get
        // color_f5f5f5. Both cases are set, so a reused row never keeps the other color.
        if (position % 2 == 0) {
            holder.itemRedPacketRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            holder.itemRedPacketRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }
}
