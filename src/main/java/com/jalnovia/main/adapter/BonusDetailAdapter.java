/*
 * Shows bonus records in a RecyclerView, one row per map in the caller's list, and reports taps on
 * a row's two amount areas to an MvpView. The holder binds its views through ButterKnife.
 * onBindViewHolder then clears the row and fills dates, status, picture and the two amounts from
 * map keys. It also shows their exact sum as the total. The list is kept by reference, not copied.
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
import com.jalnovia.main.view.MvpView;
import com.jalnovia.podium.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class BonusDetailAdapter extends RecyclerView.Adapter<BonusDetailAdapter.BonusDetailViewHolder> {

    private Context mContext;
    private List<Map<String ,Object>> mDatas;
    private MvpView mvpView;

    /**
     * Used both to parse and to format the dates. Because parse ignores trailing text, a stored
     * value that begins with a yyyy-MM-dd date and goes on with a time comes out as just the date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public BonusDetailAdapter(Context mContext, List<Map<String, Object>> mDatas, MvpView mvpView) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mvpView = mvpView;
    }

    @Override
    public BonusDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BonusDetailViewHolder holder = new BonusDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_bonus_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BonusDetailViewHolder holder, final int position) {
        // Rows are recycled, so every filled field is blanked first; otherwise a map lacking a key
        // would show the previous row's text or picture. The total needs no reset because it is
        // always set below.
        holder.itemBonusDetailBeginDate.setText("");
        holder.itemBonusDetailEndDate.setText("");
        holder.itemBonusDetailStatus.setText("");
        holder.itemBonusDetailDirect.setText("");
        holder.itemBonusDetailIndirect.setText("");
        holder.itemBonusDetailImg.setImageDrawable(null);
        // Both dates share one try, so a start_time that fails to parse also skips end_time, and
        // both stay blank from the reset.
        try {
            if(AppUtils.isNotEmpty(mDatas.get(position).get("start_time"))){
                holder.itemBonusDetailBeginDate.setText(sdf.format(sdf.parse(mDatas.get(position).get("start_time").toString())));
            }

            if(AppUtils.isNotEmpty(mDatas.get(position).get("end_time"))){
                holder.itemBonusDetailEndDate.setText(sdf.format(sdf.parse(mDatas.get(position).get("end_time").toString())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("state"))){
            // state must hold an integer string, and AppUtils.status turns that number into the
            // shown text.
            holder.itemBonusDetailStatus.setText(AppUtils.status(Integer.valueOf(mDatas.get(position).get("state").toString())));
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("zprice"))){
            holder.itemBonusDetailDirect.setText("+" + AppUtils.toBigDecimal(mDatas.get(position).get("zprice").toString()));
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("fprice"))){
            holder.itemBonusDetailIndirect.setText("+" + AppUtils.toBigDecimal(mDatas.get(position).get("fprice").toString()));
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("picture"))){
            ImageUtils.showImg(mContext ,mDatas.get(position).get("picture").toString() ,holder.itemBonusDetailImg);
        }

        //相加
        BigDecimal bd1 = null;
        BigDecimal bd2 = null;
        BigDecimal bd3 = null;

        // Rebuilds each amount as an exact BigDecimal from its string. A key that fails the
        // isNotEmpty check leaves its value null, so it is left out of the sum.
        if(AppUtils.isNotEmpty(mDatas.get(position).get("zprice"))){
            bd1 = new BigDecimal(mDatas.get(position).get("zprice").toString());
        }
        if(AppUtils.isNotEmpty(mDatas.get(position).get("fprice"))){
            bd2 = new BigDecimal(mDatas.get(position).get("fprice").toString());
        }

        // Sums whichever amounts exist. For example, zprice 1.50 and fprice 2.25 give 3.75, and
        // zprice 1.50 alone gives 1.50. Neither leaves bd3 null, which is shown from "0" below.
        if(bd1 != null && bd2 != null){
            bd3 = bd1.add(bd2);
        }else if(bd1 != null && bd2 == null){
            bd3 = bd1;
        }else if(bd1 == null && bd2 != null){
            bd3 = bd2;
        }

        if(bd3 != null){
            holder.itemBonusDetailPrice.setText("+" + AppUtils.toBigDecimal(bd3.toString()));
        }else {
            holder.itemBonusDetailPrice.setText("+" + AppUtils.toBigDecimal("0"));
        }


        // The row's id goes onto the tapped view as a String tag just before the callback, so the
        // MvpView can read it with v.getTag(). The row must have an id entry when tapped. position
        // is the one captured at bind time.
        holder.itemBonusDetailDirectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(mDatas.get(position).get("id").toString());
                mvpView.onItemClick(v,position);
            }
        });
        // Same handling as the direct area, but the callback receives the indirect container as v.
        holder.itemBonusDetailIndirectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(mDatas.get(position).get("id").toString());
                mvpView.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mDatas != null ? mDatas.size() : 0 ;
    }

    /**
     * Holds one row's views. The constructor's ButterKnife.bind call fills the annotated fields
     * before any onBindViewHolder uses them.
     */
    public class BonusDetailViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_bonus_detail_begin_date)
        TextView itemBonusDetailBeginDate;
        @Bind(R.id.item_bonus_detail_end_date)
        TextView itemBonusDetailEndDate;
        @Bind(R.id.item_bonus_detail_status)
        TextView itemBonusDetailStatus;
        @Bind(R.id.item_bonus_detail_img)
        ImageView itemBonusDetailImg;
        @Bind(R.id.item_bonus_detail_price)
        TextView itemBonusDetailPrice;
        @Bind(R.id.item_bonus_detail_direct_ll)
        LinearLayout itemBonusDetailDirectLl;
        @Bind(R.id.item_bonus_detail_indirect_ll)
        LinearLayout itemBonusDetailIndirectLl;
        @Bind(R.id.item_bonus_detail_direct)
        TextView itemBonusDetailDirect;
        @Bind(R.id.item_bonus_detail_indirect)
        TextView itemBonusDetailIndirect;

        public BonusDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
