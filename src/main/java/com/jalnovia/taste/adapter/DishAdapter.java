/*
 * Shows a restaurant menu as a RecyclerView list with three kinds of row: category title rows,
 * rows holding up to two dishes side by side, and a blank bottom row. Each DishInfoModel is mapped
 * to a view type, a matching holder is inflated, and binding fills each dish half with its name,
 * an image loaded through ImageLoader, its price, and a count badge. The badge count comes from
 * the selected-dish map, which getSelectedDishMap hands to callers; the adapter itself only reads
 * that map, so callers must refresh rows after they change it. Add and minus taps go to the base
 * class's item click listener with an action code, and image taps open TasteDetails.
 */
package com.jalnovia.taste.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.taste.activity.TasteDetails;
import com.jalnovia.taste.model.DishInfoModel;
import com.jalnovia.taste.model.StoreAllInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishAdapter extends BaseRecyclerAdapter<DishInfoModel, RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemEntityViewType returns them, and onCreateItemViewHolder and
     * onBindItemViewHolder switch on them.
     */
    public static final int TYPE_DISH_TITLE = 1;
    public static final int TYPE_DISH_ITEM = 2;
    public static final int TYPE_DISH_ITEM_BOTTOM = 3;

    /**
     * Action codes passed as the fourth argument of onItemClick. Add is 10 or 11 and minus is 20
     * or 21, with a last digit of 0 for the left dish and 1 for the right dish.
     */
    public static final int CLICK_ADD_DISH_LEFT = 10;
    public static final int CLICK_ADD_DISH_RIGHT = 11;
    public static final int CLICK_MINUS_DISH_LEFT = 20;
    public static final int CLICK_MINUS_DISH_RIGHT = 21;
    /**
     * Keyed by dish id (getDashId), and the list size is the count shown on that dish's badge. For
     * example, a list of 3 entries shows "3", while a missing or empty list hides the badge.
     */
    private Map<String,List<StoreAllInfoModel.DashInfo>> mSelectedDishMap;

    public DishAdapter(Context context) {
        super(context);
        // Created once per adapter, and getSelectedDishMap returns this same instance, so a
        // caller's edits show up on the next bind.
        mSelectedDishMap = new HashMap<String, List<StoreAllInfoModel.DashInfo>>();
    }

    public Map<String,List<StoreAllInfoModel.DashInfo>> getSelectedDishMap() {
        return mSelectedDishMap;
    }

    @Override
    protected int getItemEntityViewType (int position) {
        DishInfoModel item = getItem(position);
        if (item != null && item.isEmptyBottom) {
            return TYPE_DISH_ITEM_BOTTOM;
        } else if (item != null){
            if (item.isTitle) {
                return TYPE_DISH_TITLE;
            } else {
                return TYPE_DISH_ITEM;
            }
        }

        return TYPE_DISH_ITEM_BOTTOM;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The default branch covers the bottom type and any unknown code, so a holder is returned
        // for every viewType.
        switch (viewType) {
            case TYPE_DISH_TITLE:
                viewHolder = new DishCategoryTitleHolder(
                        inflater.inflate(R.layout.dish_category_title, viewGroup, false));
                break;
            case TYPE_DISH_ITEM:
                viewHolder = new DishHolder(
                        inflater.inflate(R.layout.dish_item, viewGroup, false));
                break;
            case TYPE_DISH_ITEM_BOTTOM:
            default:
                viewHolder = new EmptyBottomHolder(
                        inflater.inflate(R.layout.dish_item_empty_bottom, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, final DishInfoModel item, int position) {
        // The casts depend on onCreateItemViewHolder having built the holder class that matches
        // the same viewType. Bottom rows have nothing to bind.
        switch (viewType) {
            case TYPE_DISH_TITLE:
                onBindDishCategoryTitle((DishCategoryTitleHolder)viewHolder, item);
                break;
            case TYPE_DISH_ITEM:
                onBindDishItem((DishHolder)viewHolder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills both halves of a two-dish row, and each half is handled on its own. A null right dish
     * is reset to a gray placeholder because holders are recycled and could otherwise still show
     * an earlier dish.
     */
    private void onBindDishItem(final DishHolder holder, final DishInfoModel item) {
        final StoreAllInfoModel.DashInfo leftDishInfo = item.dishInfoLeft;
        if (leftDishInfo != null) {
            holder.dishNameLeft.setText(leftDishInfo.getDashName());
            holder.ivAddLeft.setVisibility(View.VISIBLE);
            holder.ivMinusLeft.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(leftDishInfo.getDashImg(), holder.dishImageLeft);

            //左边的价格显示
            if (!TextUtils.isEmpty(leftDishInfo.getCutPrize()) && !leftDishInfo.getOldPrize().equals(leftDishInfo.getCutPrize())){
                holder.dishPriceLeftUnit.setText("￥");
                holder.dishPriceLeft.setText(leftDishInfo.getCutPrize());

                holder.llDishOldPriceLeft.setVisibility(View.VISIBLE);
                holder.dishOldPriceLeftUnit.setText("￥");
                holder.dishOldPriceLeft.setText(leftDishInfo.getOldPrize());
            } else {
                holder.dishPriceLeftUnit.setText("￥");
                holder.dishPriceLeft.setText(leftDishInfo.getOldPrize());

                holder.llDishOldPriceLeft.setVisibility(View.GONE);
            }

            // The badge is looked up by dish id, so two rows showing the same id would share one
            // count.
            List<StoreAllInfoModel.DashInfo> leftSelectedList = mSelectedDishMap.get(leftDishInfo.getDashId());
            if (leftSelectedList!=null&&leftSelectedList.size()>0) {
                holder.llBgLeft.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the int into text. TextView.setText(int) would treat
                // the number as a string resource id.
                holder.tvNumLeft.setText(""+leftSelectedList.size());
            } else {
                holder.llBgLeft.setVisibility(View.GONE);
            }

            holder.ivAddLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // because rows can move after binding. The view type is then looked up again
                    // for that position.
                    int adapterPosition = holder.getAdapterPosition();
                    int viewType = getItemViewType(adapterPosition);
                    // The Extra wraps the tapped view so the listener can use it, for example as
                    // an animation source.
                    mOnItemClickListener.onItemClick(adapterPosition, item, viewType, CLICK_ADD_DISH_LEFT
                            , new Extra(v));
                }
            });

            holder.ivMinusLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    int viewType = getItemViewType(adapterPosition);
                    mOnItemClickListener.onItemClick(adapterPosition, item, viewType, CLICK_MINUS_DISH_LEFT
                            , new Extra(v));
                }
            });

            // Opens the detail screen with name, image, old price under the key "prize", and
            // description. The cut price is not passed even when one is shown.
            holder.dishImageLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //左边菜图点击
                    Intent intent=new Intent(mContext, TasteDetails.class);
                    intent.putExtra("name",leftDishInfo.getDashName());
                    intent.putExtra("img",leftDishInfo.getDashImg());
                    intent.putExtra("prize",leftDishInfo.getOldPrize());
                    intent.putExtra("description",leftDishInfo.getDashDescribe());
                    mContext.startActivity(intent);
                }
            });

        }

        // The right half mirrors the left, using the right-side holder views and the codes 11 and
        // 21.
        final StoreAllInfoModel.DashInfo rightDishInfo = item.dishInfoRight;
        if (rightDishInfo != null) {
            holder.dishNameRight.setText(rightDishInfo.getDashName());
            holder.ivAddRight.setVisibility(View.VISIBLE);
            holder.ivMinusRight.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(rightDishInfo.getDashImg(), holder.dishImageRight);

            //右边的价格显示
            if (!TextUtils.isEmpty(rightDishInfo.getCutPrize()) && !rightDishInfo.getOldPrize().equals(rightDishInfo.getCutPrize())){
                holder.dishPriceRightUnit.setText("￥");
                holder.dishPriceRight.setText(rightDishInfo.getCutPrize());

                holder.llDishOldPriceRight.setVisibility(View.VISIBLE);
                holder.dishOldPriceRightUnit.setText("￥");
                holder.dishOldPriceRight.setText(rightDishInfo.getOldPrize());
            } else {
                holder.dishPriceRightUnit.setText("￥");
                holder.dishPriceRight.setText(rightDishInfo.getOldPrize());

                holder.llDishOldPriceRight.setVisibility(View.GONE);
            }

            List<StoreAllInfoModel.DashInfo> rightSelectedList = mSelectedDishMap.get(rightDishInfo.getDashId());
            if (rightSelectedList!=null&&rightSelectedList.size()>0) {
                holder.llBgRight.setVisibility(View.VISIBLE);
                holder.tvNumRight.setText(""+rightSelectedList.size());
            } else {
                holder.llBgRight.setVisibility(View.GONE);
            }

            holder.ivAddRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    int viewType = getItemViewType(adapterPosition);
                    // The item passed is the whole row model, and CLICK_ADD_DISH_RIGHT tells the
                    // listener to act on dishInfoRight.
                    mOnItemClickListener.onItemClick(adapterPosition, item, viewType, CLICK_ADD_DISH_RIGHT
                            , new Extra(v));
                }
            });

            holder.ivMinusRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    int viewType = getItemViewType(adapterPosition);
                    mOnItemClickListener.onItemClick(adapterPosition, item, viewType, CLICK_MINUS_DISH_RIGHT
                            , new Extra(v));
                }
            });

            // Same detail launch as the left image, using the right dish's fields.
            holder.dishImageRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //右边菜图点击
                    Intent intent=new Intent(mContext, TasteDetails.class);
                    intent.putExtra("name",rightDishInfo.getDashName());
                    intent.putExtra("img",rightDishInfo.getDashImg());
                    intent.putExtra("prize",rightDishInfo.getOldPrize());
                    intent.putExtra("description",rightDishInfo.getDashDescribe());
                    mContext.startActivity(intent);
                }
            });

        } else {
            // An odd dish count leaves the last row with no right dish. That slot gets the gray
            // icon, hidden add and minus buttons, blank texts, a hidden badge, and no image click
            // handler, so a recycled holder cannot open the previous dish.
            holder.dishImageRight.setImageResource(R.mipmap.icon_dish_item_gray);
            holder.ivAddRight.setVisibility(View.GONE);
            holder.ivMinusRight.setVisibility(View.GONE);
            holder.dishNameRight.setText("");
            holder.dishPriceRightUnit.setText("");
            holder.dishPriceRight.setText("");
            holder.dishOldPriceRightUnit.setText("");
            holder.dishOldPriceRight.setText("");
            holder.llDishOldPriceRight.setVisibility(View.GONE);
            holder.llBgRight.setVisibility(View.GONE);
            holder.dishImageRight.setOnClickListener(null);
        }
    }

    private void onBindDishCategoryTitle(DishCategoryTitleHolder viewHolder, DishInfoModel item) {
        // A title row shows the class name of its menuTitle category.
        viewHolder.title.setText(item.menuTitle.getDashClassName());
    }

    /**
     * Used for the bottom row and unknown types. It only holds the inflated layout and binds
     * nothing.
     */
    static class EmptyBottomHolder extends RecyclerView.ViewHolder {

        public EmptyBottomHolder(View item) {
            super(item);
        }

    }

    static class DishCategoryTitleHolder extends RecyclerView.ViewHolder {
        TextView title;

        public DishCategoryTitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.dish_category_title);
        }
    }

    /**
     * Holds the views of both halves of a dish row. They are looked up once at creation and reused
     * every time the holder is recycled.
     */
    static class DishHolder extends RecyclerView.ViewHolder {
        //左边的项
        ImageView dishImageLeft;
        TextView dishNameLeft;
        TextView dishPriceLeftUnit;
        TextView dishPriceLeft;
        TextView dishOldPriceLeftUnit;
        TextView dishOldPriceLeft;
        LinearLayout llDishOldPriceLeft;
        LinearLayout llBgLeft;
        TextView tvNumLeft;
        ImageView ivAddLeft;
        ImageView ivMinusLeft;

        //右边的项
        ImageView dishImageRight;
        TextView dishNameRight;
        TextView dishPriceRightUnit;
        TextView dishPriceRight;
        TextView dishOldPriceRightUnit;
        TextView dishOldPriceRight;
        LinearLayout llDishOldPriceRight;
        LinearLayout llBgRight;
        TextView tvNumRight;
        ImageView ivAddRight;
        ImageView ivMinusRight;

        public DishHolder(View itemView) {
            super(itemView);

            //左边的项
            dishImageLeft = (ImageView) itemView.findViewById(R.id.dish_image_left);
            dishNameLeft = (TextView) itemView.findViewById(R.id.dish_name_left);
            dishPriceLeftUnit = (TextView) itemView.findViewById(R.id.dish_price_left_0);
            dishPriceLeft = (TextView) itemView.findViewById(R.id.dish_price_left);
            dishOldPriceLeftUnit = (TextView) itemView.findViewById(R.id.dish_oldprice_left_0);
            dishOldPriceLeft = (TextView) itemView.findViewById(R.id.dish_oldprice_left);
            // The strike-through flag is OR-ed into the existing paint flags so other flags stay
            // set. It is applied once here because the holder keeps the same TextView across
            // binds.
            dishOldPriceLeft.getPaint().setFlags(dishOldPriceLeft.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llDishOldPriceLeft = (LinearLayout) itemView.findViewById(R.id.ll_dish_oldprice_left);
            llBgLeft = (LinearLayout) itemView.findViewById(R.id.ll_dish_left_bg);
            tvNumLeft = (TextView) itemView.findViewById(R.id.tv_dish_left_num);
            ivAddLeft = (ImageView) itemView.findViewById(R.id.iv_dish_add_left);
            ivMinusLeft = (ImageView) itemView.findViewById(R.id.iv_dish_minus_left);

            //右边的项
            dishImageRight = (ImageView) itemView.findViewById(R.id.dish_image_right);
            dishNameRight = (TextView) itemView.findViewById(R.id.dish_name_right);
            dishPriceRightUnit = (TextView) itemView.findViewById(R.id.dish_price_right_0);
            dishPriceRight = (TextView) itemView.findViewById(R.id.dish_price_right);
            dishOldPriceRightUnit = (TextView) itemView.findViewById(R.id.dish_oldprice_right_0);
            dishOldPriceRight = (TextView) itemView.findViewById(R.id.dish_oldprice_right);
            // Same strike-through setup for the right-side old price.
            dishOldPriceRight.getPaint().setFlags(dishOldPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llDishOldPriceRight = (LinearLayout) itemView.findViewById(R.id.ll_dish_oldprice_right);
            llBgRight = (LinearLayout) itemView.findViewById(R.id.ll_dish_right_bg);
            tvNumRight = (TextView) itemView.findViewById(R.id.tv_dish_right_num);
            ivAddRight = (ImageView) itemView.findViewById(R.id.iv_dish_add_right);
            ivMinusRight = (ImageView) itemView.findViewById(R.id.iv_dish_minus_right);
        }
    }
}
