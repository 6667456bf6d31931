/*
 * Shows a two-pane menu: a category list beside a dish list whose rows hold either a category
 * title or a left and right dish. Lists given to setData are kept in fields and pushed into the
 * adapters once onCreateView has built them. Add and minus taps change the dish adapter's
 * selected-dish map, which is keyed by dish id and holds one list entry per unit chosen;
 * refreshOrderInfoView then totals prices into the host's order view. Scrolling the dish list
 * moves a pinned category header and highlights the matching category, and tapping a category
 * jumps the dish list to that section. Tapping the order view opens ChooseMenu with the selection,
 * and the map that comes back replaces the current selection.
 */
package com.jalnovia.taste.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.taste.activity.ChooseMenu;
import com.jalnovia.taste.activity.ShopInfoActivity;
import com.jalnovia.taste.adapter.BaseRecyclerAdapter;
import com.jalnovia.taste.adapter.DishAdapter;
import com.jalnovia.taste.adapter.DishCategoryAdapter;
import com.jalnovia.taste.model.DishInfoModel;
import com.jalnovia.taste.model.StoreAllInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DishFragment extends Fragment {

    /**
     * Matched in onActivityResult to recognise the reply from ChooseMenu.
     */
    private static final int REQUEST_CHOOSE_MENU = 1000;

    private RecyclerView recyclerView;
    private RecyclerView dishCate;
    private TextView dishCateTitle;
    private View dishCateTitleLayout;

    private DishCategoryAdapter dishCategoryAdapter;
    private DishAdapter dishAdapter;

    /**
     * Together with cateList, this keeps data passed before onCreateView so it can still be shown
     * once the adapters exist.
     */
    private List<DishInfoModel> dishList;
    private List<StoreAllInfoModel.MeunList> cateList;
    private ShopInfoActivity.OrderInfoView mOrderInfoView;
    /**
     * Category name last shown in the pinned header; the scroll listener compares against it so
     * the header text and category highlight change only when the section changes, not on every
     * scroll frame.
     */
    private String lastDishTitle;

    //用于标识订单
    private String mOrderCode = "";

    public DishFragment() {
    }

    /**
     * A null argument leaves that earlier list unchanged. Adapters are updated only if views
     * already exist, and the header gets the first category's name only in that case.
     */
    public void setData(List<DishInfoModel> dish, List<StoreAllInfoModel.MeunList> dishCate) {
        if (dish != null) {
            this.dishList = dish;
            if (dishAdapter != null) {
                dishAdapter.setDataList(dish);
            }
        }

        if (dishCate != null) {
            this.cateList = dishCate;
            if (dishCategoryAdapter != null) {
                if (dishCate.size() > 0) {
                    String title = dishCate.get(0).getDashClassName();
                    dishCateTitle.setText(title);
                }
                dishCategoryAdapter.setDataList(dishCate);
            }
        }
    }

    public void setOrderInfoView(ShopInfoActivity.OrderInfoView view) {
         mOrderInfoView = view;
         // The click handler reads dishAdapter and mOrderCode at tap time, so it relies on
         // onCreateView having run and on setOrderCode being called before the tap.
         mOrderInfoView.layout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent intent = new Intent(getContext(), ChooseMenu.class);
                 intent.putExtra("DishMap", (Serializable) dishAdapter.getSelectedDishMap());
                 intent.putExtra("order_code",mOrderCode);
                 intent.putExtra("isOwner",false);
                 // isOwner is false for every order code except "9999", which sets it to true.
                 if("9999".equals(mOrderCode)){
                     intent.putExtra("isOwner",true);
                 }
                 startActivityForResult(intent, REQUEST_CHOOSE_MENU);
             }
         });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_MENU:
                if (data != null) {
                    Map<String, List<StoreAllInfoModel.DashInfo>> newMap = (Map<String, List<StoreAllInfoModel.DashInfo>>)data.getSerializableExtra("newDishMap");
                    // The adapter's own map is cleared and refilled in place rather than swapped,
                    // so the adapter keeps working on the same map instance.
                    dishAdapter.getSelectedDishMap().clear();
                    dishAdapter.getSelectedDishMap().putAll(newMap);
                    refreshOrderInfoView(newMap);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dish_list, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.dish_list);
        dishCate = (RecyclerView) rootView.findViewById(R.id.dish_cate);
        dishCateTitle = (TextView) rootView.findViewById(R.id.dish_cate_title);
        dishCateTitleLayout = rootView.findViewById(R.id.dish_cate_title_layout);

        LinearLayoutManager rvLLM = new LinearLayoutManager(getContext());
        rvLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvLLM);
        // With no item animator, notifyItemChanged after a count change redraws the row without a
        // change animation.
        recyclerView.setItemAnimator(null);

        rvLLM = new LinearLayoutManager(getContext());
        rvLLM.setOrientation(LinearLayoutManager.VERTICAL);
        dishCate.setLayoutManager(rvLLM);

        dishAdapter = new DishAdapter(getContext());
        dishAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DishInfoModel>() {
            @Override
            public void onItemClick(int position, DishInfoModel item, int viewType, int clickId, BaseRecyclerAdapter.Extra extra) {
                // click ids: 1x add, 2x minus; x0 left, x1 right
                switch (clickId) {
                    // Each row has a left and a right dish, so the click id picks both the action
                    // (add or minus) and which half's DashInfo is used.
                    case DishAdapter.CLICK_ADD_DISH_RIGHT:
                        onItemClickAddDish(position, item.dishInfoRight);
                        break;
                    case DishAdapter.CLICK_ADD_DISH_LEFT:
                        onItemClickAddDish(position, item.dishInfoLeft);
                        break;
                    case DishAdapter.CLICK_MINUS_DISH_RIGHT:
                        onItemClickMinusDish(position, item.dishInfoRight);
                        break;
                    case DishAdapter.CLICK_MINUS_DISH_LEFT:
                        onItemClickMinusDish(position, item.dishInfoLeft);
                        break;
                }
            }
        });
        recyclerView.setAdapter(dishAdapter);

        RecyclerView.OnScrollListener shopScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int titlePos;
                int downEdge = dishCateTitleLayout.getBottom();
                // The probe point sits one pixel inside the list's left edge and one pixel below
                // the header's bottom, so it hits the row that would lie under the pinned header.
                float x = recyclerView.getLeft() + 1;
                float y = downEdge + 1;
                View nextChosenChildView = recyclerView.findChildViewUnder(x, y);
                titlePos = recyclerView.getChildLayoutPosition(nextChosenChildView);
                DishInfoModel leftDish = dishAdapter.getItem(titlePos);

                // top position in recyclerview
                int topEdge = 1;

                // If that row is a category title, the header is pushed up so its bottom meets the
                // title's top. For example, a title top at 30 and header height 48 give a
                // translation of -18, so the incoming title seems to push the old header out.
                // Otherwise the header stays at rest.
                if (leftDish != null && leftDish.isTitle) {
                    float dishCateTitleLayoutY = nextChosenChildView.getTop() - dishCateTitleLayout.getHeight();
                    dishCateTitleLayout.setTranslationY(dishCateTitleLayoutY);
                } else {
                    dishCateTitleLayout.setTranslationY(0);
                }

                // The second probe at y = 1 finds the topmost visible row. The loop walks back
                // from it to the nearest title row, which names the section now at the top.
                y = topEdge;
                nextChosenChildView = recyclerView.findChildViewUnder(x, y);
                titlePos = recyclerView.getChildLayoutPosition(nextChosenChildView);
                for (int i = titlePos; i >= 0; i--) {
                    DishInfoModel dish = dishAdapter.getItem(i);
                    if (dish != null && dish.isTitle) {
                        if(!dish.menuTitle.getDashClassName().equals(lastDishTitle)){//避免circle逛
                            dishCateTitle.setText(dish.menuTitle.getDashClassName());//设置title
                            updateLeftList(cateList, dish);
                            lastDishTitle = dish.menuTitle.getDashClassName();
                        }
                        break;
                    }
                }
            }
        };

        dishCategoryAdapter = new DishCategoryAdapter(getContext());
        dishCategoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StoreAllInfoModel.MeunList>() {
            @Override
            public void onItemClick(int position, StoreAllInfoModel.MeunList item, int viewType, int clickId, BaseRecyclerAdapter.Extra extra) {
                int dishPos = findPositionByDishTitle(item.getDashClassName());
                if (dishPos != -1) {
                    // The scroll listener is detached while the jump and the category highlight
                    // are applied, then reattached afterward.
                    recyclerView.removeOnScrollListener(shopScrollListener);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Offset 0 puts the category's title row at the very top of the dish list.
                    linearLayoutManager.scrollToPositionWithOffset(dishPos, 0);
                    int cPos = findPositionByTitle(item.getDashClassName());
                    if (cPos >= 0) {
                        dishCategoryAdapter.setSelectedPosition(cPos);
                        dishCategoryAdapter.notifyDataSetChanged();
                        dishCate.smoothScrollToPosition(cPos);
                    }
                    recyclerView.addOnScrollListener(shopScrollListener);
                }
            }
        });
        dishCate.setAdapter(dishCategoryAdapter);

        // Any lists that setData stored before the views existed are applied here.
        recyclerView.addOnScrollListener(shopScrollListener);
        if (dishList != null) {
            dishAdapter.setDataList(dishList);
        }
        if (cateList != null) {
            dishCategoryAdapter.setDataList(cateList);
        }

        return rootView;
    }

    /**
     * Each tap appends the DashInfo under its id, so the list's size is the quantity; the first
     * tap for an id creates the list.
     */
    private void onItemClickAddDish(int position, StoreAllInfoModel.DashInfo dish) {
        if(dish != null) {
            String dishId = dish.getDashId();
            List<StoreAllInfoModel.DashInfo> dishList = dishAdapter.getSelectedDishMap().get(dishId);
            if (dishList == null) {
                dishList = new ArrayList<>();
                dishAdapter.getSelectedDishMap().put(dishId, dishList);
            }
            dishList.add(dish);
            dishAdapter.notifyItemChanged(position);
            refreshOrderInfoView(dishAdapter.getSelectedDishMap());
        }
    }

    /**
     * Removes the last unit. An empty list or an absent id drops the key, so the map only holds
     * ids with at least one unit. A minus tap on an unselected dish still redraws the row and
     * recomputes the total.
     */
    private void onItemClickMinusDish(int position, StoreAllInfoModel.DashInfo dish) {
        if(dish != null) {
            String dishId = dish.getDashId();
            List<StoreAllInfoModel.DashInfo> dishList = dishAdapter.getSelectedDishMap().get(dishId);
            if (dishList != null && dishList.size() > 0) {
                dishList.remove(dishList.size() - 1);
            }
            if (dishList == null || dishList.size() == 0) {
                dishAdapter.getSelectedDishMap().remove(dishId);
            }
            dishAdapter.notifyItemChanged(position);
            refreshOrderInfoView(dishAdapter.getSelectedDishMap());
        }
    }

    /**
     * Adds one price per selected unit, preferring the cut price and falling back to the old
     * price. Units with both prices empty add nothing. For example, two units at cut "12.5" plus
     * one with an empty cut price and old "8" give 33.0, shown as "33.0". Nothing runs, not even
     * the list redraw, while no order view is set.
     */
    private void refreshOrderInfoView(Map<String, List<StoreAllInfoModel.DashInfo>> orderMap) {
        if (mOrderInfoView != null) {
            Collection<List<StoreAllInfoModel.DashInfo>> collection = orderMap.values();
            double orderPrice = 0.0;
            for (List<StoreAllInfoModel.DashInfo> dList : collection) {
                for (StoreAllInfoModel.DashInfo dInfo : dList) {
                    String price = dInfo.getCutPrize();
                    if (TextUtils.isEmpty(price)) {
                        price = dInfo.getOldPrize();
                    }
                    if (!TextUtils.isEmpty(price)) {
                        orderPrice += Double.parseDouble(price);
                    }
                }
            }
            dishAdapter.notifyDataSetChanged();
            mOrderInfoView.dishPrice.setText(String.format("%.1f", orderPrice));
        }
    }

    /**
     * Finds the first category whose name matches the title row's name. When one is found, that
     * category is scrolled into view and becomes the highlighted category.
     */
    private void updateLeftList(List<StoreAllInfoModel.MeunList> mMeunList, DishInfoModel model) {
        int categoryIndex = -1;
        for (int i = 0; i < mMeunList.size(); i++) {
            StoreAllInfoModel.MeunList meunList = mMeunList.get(i);
            if (meunList.getDashClassName().equals(model.menuTitle.getDashClassName())) {
                categoryIndex = i;
                break;
            }

        }
        if (categoryIndex >= 0 && categoryIndex < mMeunList.size()) {
            dishCate.smoothScrollToPosition(categoryIndex);
            dishCategoryAdapter.setSelectedPosition(categoryIndex);
            dishCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter position of the first title row with this category name, skipping null
     * items, or -1 if none matches.
     */
    private int findPositionByDishTitle(String title) {
        int dataCount = dishAdapter.getItemCount();
        for (int i = 0; i < dataCount; i++) {
            DishInfoModel dish = dishAdapter.getItem(i);
            if (dish == null) {
                continue;
            }
            if (dish.isTitle && title.equals(dish.menuTitle.getDashClassName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index in cateList of the first category with this name, or -1 when cateList is
     * null or has no match.
     */
    private int findPositionByTitle(String title) {
        if (cateList != null) {
            for (int i = 0; i < cateList.size(); i++) {
                StoreAllInfoModel.MeunList item = cateList.get(i);
                if (title.equals(item.getDashClassName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Read when the order view is tapped and sent to ChooseMenu as order_code.
     */
    public void setOrderCode(String orderCode) {
        mOrderCode = orderCode;
    }

}
