/*
 * Shows a flat list of menu entries as category title rows and dish rows, lets the user raise or
 * lower each dish's quantity, and keeps a map of selected dishes keyed by dish id. getItemViewType
 * picks title (1) or dish (2) from ChooseMenuModel.isTitle, and both the create and the bind paths
 * switch on those two numbers. A dish row's count lives in the model as a string. The up and down
 * buttons rewrite that count, recompute the shown price as unit price times count, and add or
 * remove the dish in the entry's dish list. For owned entries that list is also stored in
 * mSelectedDishMap, which getSelectedDishMap exposes.
 */
package com.jalnovia.taste.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.taste.model.ChooseMenuModel;
import com.jalnovia.taste.model.StoreAllInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChooseMenuModel> mList;
    private Context mContext;
    private boolean isTogetherModel;
    private boolean isOwnerForMealTogether;
    /**
     * Maps a dish id to its entry's dish list; it is filled when an owned row binds or its up
     * button is pressed, and an id is removed when down brings its count to 0.
     */
    private Map<String, List<StoreAllInfoModel.DashInfo>> mSelectedDishMap = new HashMap<>();
    private String new_price;

    public ChooseMenuAdapter(List<ChooseMenuModel> list, Context context) {

        this.mList = list;
        this.mContext = context;
    }

    public void setTogetherModel(boolean model) {

        // Any call turns together mode on; the argument only records whether the current user owns
        // the meal.
        isTogetherModel = true;
        isOwnerForMealTogether = model;
    }

    @Override
    public int getItemViewType(int position) {

        ChooseMenuModel chooseMenuModel = mList.get(position);
        // 1 is a title row and 2 is a dish row; onCreateViewHolder and onBindViewHolder rely on
        // these same numbers.
        return chooseMenuModel.isTitle() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // Inflated with no parent, so layout params from the XML root are not applied to
                // the row.
                ChooseMenuTitleHolder titleHolder = new ChooseMenuTitleHolder(View.inflate(mContext, R.layout.list_item_choosemenu_title, null));
                holder = titleHolder;
                break;
            default:
                ChooseMenuHolder chooseMenuHolder = new ChooseMenuHolder(View.inflate(mContext, R.layout.list_item_choosemenu, null));
                holder = chooseMenuHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ChooseMenuModel chooseMenuModel = mList.get(position);

        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            bindTitle((ChooseMenuTitleHolder) holder, chooseMenuModel);
        } else if (itemViewType == 2) {
            //选择单品
            bindDish((ChooseMenuHolder) holder, chooseMenuModel);
        }
    }

    /**
     * 展示分类标题
     */
    private void bindTitle(ChooseMenuTitleHolder holder, ChooseMenuModel chooseMenuModel) {

        holder.name.setText(chooseMenuModel.getTitle());
        holder.type.setText(chooseMenuModel.getTag());
    }

    /**
     * 展示单品列表
     */
    private void bindDish(final ChooseMenuHolder holder, ChooseMenuModel chooseMenuModel) {

        // A one-element array lets the click listeners below change the count they share with this
        // bind; it starts from the model's string, which must parse as a number.
        final String[] new_num = {chooseMenuModel.getNum()};
        final List<StoreAllInfoModel.DashInfo> infoList = chooseMenuModel.getModel();
        for (final StoreAllInfoModel.DashInfo dash : chooseMenuModel.getModel()) {
            if (chooseMenuModel.isOwner()) {
                // Owned entries register their dish list under each dish id as soon as they bind.
                mSelectedDishMap.put(dash.getDashId(), infoList);
            }

            new_price = dash.getCutPrize();
            final String final_price;
            double prize = 0;
            // Falls back to the old price when there is no cut price; final_price keeps that unit
            // price for the click handlers. Example: unit "12.5" and count "2" shows 25.0.
            if (TextUtils.isEmpty(new_price)) {
                new_price = dash.getOldPrize();
                final_price = dash.getOldPrize();
                prize = Double.valueOf(new_price) * Double.valueOf(new_num[0]);
                holder.price.setText(String.valueOf(prize));
            } else {
                new_price = dash.getCutPrize();
                final_price = dash.getCutPrize();
                prize = Double.valueOf(new_price) * Double.valueOf(new_num[0]);
                holder.price.setText(String.valueOf(prize));
            }
            if (null != dash.getDashImg()) {
                ImageLoader.getInstance().displayImage(dash.getDashImg(), holder.img);
            }

            holder.name.setText(dash.getDashName());
            holder.num.setText(new_num[0]);
            // The steppers hide only for a non-owned entry in together mode when the user is not
            // the meal owner; INVISIBLE keeps their space in the layout.
            if (!chooseMenuModel.isOwner() && isTogetherModel) {
                if (!isOwnerForMealTogether) {
                    holder.down.setVisibility(View.INVISIBLE);
                    holder.up.setVisibility(View.INVISIBLE);
                } else {
                    holder.down.setVisibility(View.VISIBLE);
                    holder.up.setVisibility(View.VISIBLE);
                }
            } else {
                holder.down.setVisibility(View.VISIBLE);
                holder.up.setVisibility(View.VISIBLE);
            }

            holder.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: count "1" becomes "0" and shows 0 for both fields, while a count
                    // already at "0" becomes "-1" and is clamped back to "0".
                    new_num[0] = String.valueOf(Integer.valueOf(new_num[0]) - 1);
                    if (new_num[0].equals("0")) {
                        holder.num.setText("0");
                        holder.price.setText("0");
                    } else if (Integer.valueOf(new_num[0]) < 0) {
                        new_num[0] = "0";
                        new_price = String.valueOf(0);
                        holder.num.setText("0");
                        holder.price.setText("0");
                    } else {
                        // Example: unit price "8" and new count 3 gives "24.0".
                        new_price = String.valueOf(Double.valueOf(final_price) * Double.valueOf(new_num[0]));

                        holder.num.setText(new_num[0]);
                        holder.price.setText(new_price);
                    }
                    chooseMenuModel.setNum(new_num[0]);
                    // Removes one occurrence of this dish on every tap, including at zero.
                    infoList.remove(dash);

                    if (chooseMenuModel.isOwner()) {
                        // At zero the whole list is emptied and the id dropped from the map;
                        // otherwise the shorter list stays mapped.
                        if (new_num[0].equals("0")) {
                            infoList.clear();
                            mSelectedDishMap.remove(dash.getDashId());
                        } else {
                            mSelectedDishMap.put(dash.getDashId(), infoList);
                        }
                    }

                }
            });
            holder.up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // From zero the count becomes 1 and the price is the unit string as given;
                    // above zero the count is incremented and the price multiplied again.
                    if (new_num[0].equals("0")) {
                        new_num[0] = "1";
                        new_price = final_price;
                        holder.num.setText(new_num[0]);
                        holder.price.setText(new_price);
                    } else {

                        new_num[0] = String.valueOf(Integer.valueOf(new_num[0]) + 1);
                        new_price = String.valueOf(Double.valueOf(final_price) * Double.valueOf(new_num[0]));
                        holder.num.setText(new_num[0]);
                        holder.price.setText(new_price);
                    }
                    chooseMenuModel.setNum(new_num[0]);
                    // Each tap appends another reference to this dish.
                    infoList.add(dash);
                    if (chooseMenuModel.isOwner()) {
                        mSelectedDishMap.put(dash.getDashId(), infoList);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public Map<String, List<StoreAllInfoModel.DashInfo>> getSelectedDishMap() {
        // Returns the live map, so callers see later changes made by the buttons.
        return mSelectedDishMap;
    }

    class ChooseMenuHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        ImageView down;
        TextView num;
        ImageView up;
        TextView price;

        /**
         * Looks up the dish image, name, stepper buttons, count and price views once per holder so
         * each bind can reuse them.
         */
        public ChooseMenuHolder(View itemView) {

            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_item_name);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
            down = (ImageView) itemView.findViewById(R.id.iv_item_down);
            num = (TextView) itemView.findViewById(R.id.tv_item_num);
            up = (ImageView) itemView.findViewById(R.id.tv_item_up);
            price = (TextView) itemView.findViewById(R.id.tv_item_price);
        }
    }

    class ChooseMenuTitleHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView type;

        /**
         * Holds the category name and tag text views filled by bindTitle.
         */
        public ChooseMenuTitleHolder(View itemView) {

            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_title_name);
            type = (TextView) itemView.findViewById(R.id.tv_title_type);
        }
    }
}
