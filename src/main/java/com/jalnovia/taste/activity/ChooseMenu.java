/*
 * Shows the caller's chosen dishes, passed in as a serializable map under "DishMap", as rows in a
 * RecyclerView driven by ChooseMenuAdapter, and hands the adapter's selected-dish map back under
 * "newDishMap" when the screen is left. onCreate reads the extras and finds the views before init
 * builds the adapter. Each onResume rebuilds the partner map and calls loadDishList, which
 * flattens both maps into mList. When an order code is present, the list gains section title rows
 * and a partner block; without one, only the caller's own dishes appear. The adapter's selected
 * map is the shared state that clearing empties and every exit returns.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnovia.podium.R;
import com.jalnovia.taste.adapter.ChooseMenuAdapter;
import com.jalnovia.taste.model.ChooseMenuModel;
import com.jalnovia.taste.model.StoreAllInfoModel;
import com.jalnovia.podium.zxing.MipcaActivityCapture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseMenu extends Activity{

    /**
     * Dishes ordered by partners, keyed by dish id, each mapping to a one-element list; it is
     * recreated on every resume.
     */
    private HashMap<String, List<StoreAllInfoModel.DashInfo>> friendDishMap;
    private Map<String,List<StoreAllInfoModel.DashInfo>> selectedDishMap;
    private ChooseMenuAdapter mAdapter;
    private RecyclerView mrv_include;
    private RelativeLayout rl_list,rl_bottom;
    private LinearLayout ll_delete;
    private boolean isOwner;
    /**
     * Backing list handed to the adapter once in init; loadDishList clears and refills this same
     * instance so the adapter keeps seeing it.
     */
    private List<ChooseMenuModel> mList = new ArrayList<>();
    private static final int RESULT_CODE= 101;
    private String mOrderCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_menu);
        // The cast is unchecked; a missing extra gives null, which the next line replaces with an
        // empty map so loadDishList can iterate safely.
        selectedDishMap = (Map<String, List<StoreAllInfoModel.DashInfo>>) getIntent().getSerializableExtra("DishMap");
        if (selectedDishMap == null) selectedDishMap = new HashMap<>();
        mOrderCode = getIntent().getStringExtra("order_code");
        isOwner = getIntent().getBooleanExtra("isOwner",false);
        initView();
        init();
        // With nothing selected, the empty-state layout replaces the list and the bottom bar.
        if (selectedDishMap == null || selectedDishMap.size() == 0 ){
            ll_delete.setVisibility(View.VISIBLE);
            rl_list.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFriendDishMap();
    }

    /**
     * Only builds entries when an order code is set; otherwise the partner map stays empty and
     * loadDishList adds no partner rows.
     */
    private void loadFriendDishMap() {
        friendDishMap = new HashMap<>();
        if (!TextUtils.isEmpty(mOrderCode) ) {
            for (int i = 0; i < 5; i++) {
                StoreAllInfoModel.DashInfo model = new StoreAllInfoModel.DashInfo();
                model.setDashImg("http://img.example/dishes/9d93e31724f54317a719d3a8d57b9421.png?width=320&height=320");
                model.setDashName("好菜");
                model.setOldPrize("23.00");
                // The id joins the current time and the loop index, so the five ids differ within
                // one pass, and each resume produces new keys.
                model.setDashId(System.currentTimeMillis() + " " + i);
                ArrayList<StoreAllInfoModel.DashInfo> models = new ArrayList<>();
                models.add(model);
                friendDishMap.put(model.getDashId(), models);
            }
        }
        // Runs after init has created mAdapter, because onResume follows onCreate.
        loadDishList();
    }


    private void init() {
        mAdapter = new ChooseMenuAdapter(mList,this);
        mrv_include.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        // With no animator, rows are swapped in directly when the whole list is refreshed.
        mrv_include.setItemAnimator(null);
        mrv_include.setAdapter(mAdapter);
        mAdapter.setTogetherModel(isOwner);
    }

    /**
     * Row order is: own title, own dishes, partner title, partner dishes. For example, with an
     * order code, two own entries and five partner entries, mList ends with 1 + 2 + 1 + 5 = 9
     * rows.
     */
    private void loadDishList() {
        mList.clear();
        if (!TextUtils.isEmpty(mOrderCode) ) {
            ChooseMenuModel model2 = new ChooseMenuModel();
            model2.setTitle(true);
            model2.setTitle("自己点的");
            model2.setTag(isOwner ? "群主" : "成员");
            mList.add(model2);
        }
        Collection<List<StoreAllInfoModel.DashInfo>> values = selectedDishMap.values();
        for (List<StoreAllInfoModel.DashInfo> info:values){
            ChooseMenuModel model = new ChooseMenuModel();
            model.setModel(info);
            // The count shown is the size of the dish list, so a list of three entries gives "3".
            model.setNum(String.valueOf(info.size()));
            model.setOwner(true);
            mList.add(model);
            // Every dish id in the list is mapped to the whole list; an id already present is
            // overwritten, and ids absent from selectedDishMap are not removed.
            for (StoreAllInfoModel.DashInfo dash : info) {
                mAdapter.getSelectedDishMap().put(dash.getDashId(), info);
            }
        }
        if (!TextUtils.isEmpty(mOrderCode) ) {
            ChooseMenuModel model2 = new ChooseMenuModel();
            model2.setTitle(true);
            model2.setTitle("伙伴点的");
            mList.add(model2);
        }
        Collection<List<StoreAllInfoModel.DashInfo>> values2 = friendDishMap.values();
        for (List<StoreAllInfoModel.DashInfo> info2:values2){
            ChooseMenuModel model = new ChooseMenuModel();
            model.setModel(info2);
            model.setNum(String.valueOf(info2.size()));
            // Partner rows are marked as not the caller's own and are not copied into the
            // adapter's selected map.
            model.setOwner(false);
            mList.add(model);
        }
        // A full refresh is used because every row may have changed position.
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mrv_include = (RecyclerView) findViewById(R.id.rv_include);
        rl_list = (RelativeLayout) findViewById(R.id.rl_list);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
    }

    /**
     * Click handler for the layout's views, matched by id.
     */
    public void onClick(View view){
        if (view == null) return;
        switch (view.getId()){
            case R.id.iv_back:
                Intent intent = new Intent();
                // Returns the adapter's map rather than selectedDishMap, so changes made in the
                // adapter reach the caller.
                intent.putExtra("newDishMap", (Serializable) mAdapter.getSelectedDishMap());
                setResult(RESULT_CODE, intent);
                finish();
                break;
            case R.id.tv_delete:
                // Both maps are cleared, because loadDishList would otherwise copy the old
                // selection back into the adapter.
                selectedDishMap.clear();
                mAdapter.getSelectedDishMap().clear();
                // Without an order code there are no partner rows, so the empty-state layout is
                // shown instead of a rebuilt list.
                if (TextUtils.isEmpty(mOrderCode)){
                    rl_list.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.VISIBLE);
                }else {
                    // 只有群主会清空伙伴点的菜品
                    if (isOwner){
                        friendDishMap.clear();
                    }
                    // Rebuilds the rows; a member who is not the owner still sees the partner
                    // dishes, now below empty own rows.
                    loadDishList();
                }
                break;
            case R.id.rl_bottom:
                // Starts the capture screen from the view's context, with no result requested.
                Intent intent2 = new Intent(view.getContext(), MipcaActivityCapture.class);
                view.getContext().startActivity(intent2);
                break;
            // Leaves with the same result as the back icon.
            case R.id.tv_look_info:
                Intent intent3 = new Intent();
                intent3.putExtra("newDishMap", (Serializable) mAdapter.getSelectedDishMap());
                setResult(RESULT_CODE, intent3);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back navigation also delivers the current selection, so the caller gets it whichever way
        // the screen closes.
        Intent intent = new Intent();
        intent.putExtra("newDishMap", (Serializable) mAdapter.getSelectedDishMap());
        setResult(RESULT_CODE, intent);
        finish();
        super.onBackPressed();
    }
}
