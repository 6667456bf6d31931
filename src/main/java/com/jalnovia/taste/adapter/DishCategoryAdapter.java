/*
 * Shows the dish categories as a list and highlights the one at selectedPosition. The selected row
 * gets green text, a white background and a visible line, and every other row gets black text, a
 * light gray background and a hidden line. setSelectedPosition only stores the value, so callers
 * must notify the adapter before the highlight moves. A row tap reports its position and category
 * to the base class listener, with action 0 and no extra.
 */
package com.jalnovia.taste.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.taste.model.StoreAllInfoModel;

public class DishCategoryAdapter extends BaseRecyclerAdapter<StoreAllInfoModel.MeunList, DishCategoryAdapter.CategoryHolder> {

    /**
     * Defaults to 0, so the first category is highlighted until a caller sets another position.
     */
    private int selectedPosition;

    public DishCategoryAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected CategoryHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.dish_category_item, viewGroup, false));
    }

    @Override
    protected void onBindItemViewHolder(final CategoryHolder holder, final int viewType, final StoreAllInfoModel.MeunList item , int position) {
        holder.name.setText(item.getDashClassName());
       // Both branches set text color, background and line visibility, so a recycled holder never
       // keeps an earlier highlight.
       if(position == selectedPosition){
           holder.name.setTextColor(Color.parseColor("#7bbb3d"));
           holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
           holder.line.setVisibility(View.VISIBLE);
       } else {
           holder.name.setTextColor(Color.parseColor("#000000"));
           holder.itemView.setBackgroundColor(Color.parseColor("#f6f6f6"));
           holder.line.setVisibility(View.INVISIBLE);
       }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it stays right after the list changes.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item, viewType, 0, null);
            }
        });
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public ImageView line;
        public CategoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            line = (ImageView) itemView.findViewById(R.id.iv_line_green);
        }
    }
}
