/*
 * Shows detail items in a RecyclerView, each with a picture, title and duration taken from the
 * caller's maps. Taps on any part of a row go to an MvpView together with the row's position. The
 * holder binds its views through ButterKnife. onBindViewHolder fills or clears each field and
 * attaches one listener per view.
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

import java.util.List;
import java.util.Map;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {

    private Context mContext;
    private List<Map<String ,Object>> mDatas;
    private MvpView mvpView;

    public DetailAdapter(Context mContext, List<Map<String, Object>> mDatas, MvpView mvpView) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mvpView = mvpView;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      DetailViewHolder holder = new DetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_fg_detail,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, final int position) {
        // Each field is either filled or explicitly cleared, because a recycled holder would
        // otherwise keep the previous row's picture or text.
        if(AppUtils.isNotEmpty(mDatas.get(position).get("picture"))){
            ImageUtils.showImg(mContext ,mDatas.get(position).get("picture").toString() ,holder.itemFgDetailImg);
        } else {
            holder.itemFgDetailImg.setImageDrawable(null);
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("title"))){
            holder.itemFgDetailTitle.setText(mDatas.get(position).get("title").toString());
        } else {
            holder.itemFgDetailTitle.setText("");
        }

        if(AppUtils.isNotEmpty(mDatas.get(position).get("duration"))){
            holder.itemFgDetailDate.setText(mDatas.get(position).get("duration").toString());
        } else {
            holder.itemFgDetailDate.setText("");
        }
        // Giving the inner views their own listeners makes them take their own taps. A tap on the
        // title, date or image therefore reaches onItemClick with that view as v rather than the
        // root. All four report the position captured at bind time.
        holder.itemFgDetailRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpView.onItemClick(v, position);
            }
        });

        holder.itemFgDetailTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpView.onItemClick(v, position);
            }
        });

        holder.itemFgDetailDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpView.onItemClick(v, position);
            }
        });

        holder.itemFgDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpView.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Holder for one row. The constructor's ButterKnife.bind call fills the four annotated fields
     * before the adapter uses them.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_fg_detail_root)
        LinearLayout itemFgDetailRoot;
        @Bind(R.id.item_fg_detail_img)
        ImageView itemFgDetailImg;
        @Bind(R.id.item_fg_detail_title)
        TextView itemFgDetailTitle;
        @Bind(R.id.item_fg_detail_date)
        TextView itemFgDetailDate;
        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
