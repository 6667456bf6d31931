/*
 * Shows a meal list for a party, with the party size taken from the "PeopleNum" extra. Two
 * recommendation tabs each have an underline view that marks the active tab. init fills mList
 * through initData, hands it to ChooseMenuAdapter and binds a vertical RecyclerView to that
 * adapter. The "type" extra picks the tab shown at start, and tab taps only move the underline,
 * leaving the list unchanged. Footer buttons start ShopInfoActivity (for the shop named by the
 * "storeId" and "businessId" extras) and OrderDetailActivity.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.taste.adapter.ChooseMenuAdapter;
import com.jalnovia.taste.model.ChooseMenuModel;
import com.jalnovia.taste.model.StoreAllInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 快餐列表
 */
public class QuickMealListActivity extends Activity {

    //就餐人数
    private TextView tv_people_num;
    //热门推荐 物美价廉
    private TextView tv_popular_recommend, tv_affordable_recommend;
    private View view_left, view_right;

    private RecyclerView lv_activity_quick_meal_list;
    private TextView tv_add_dish, tv_order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_meal_list);
        init();
    }

    /**
     * Rows for the adapter, filled once by initData before the adapter is built.
     */
    private List<ChooseMenuModel> mList = new ArrayList<ChooseMenuModel>();
    private ChooseMenuAdapter mAdapter;

    private void initData() {
        ChooseMenuModel model = new ChooseMenuModel();
        model.setTitle(false);
        model.setNum("1");
        List<StoreAllInfoModel.DashInfo> dashInfo = new ArrayList<StoreAllInfoModel.DashInfo>();
        StoreAllInfoModel.DashInfo info = new StoreAllInfoModel.DashInfo();
        info.setDashName("精品凉菜");
        info.setDashId("1111");
        info.setDashImg("http://img.example/store/9328317bf22e4ddaaef20d534d5922ee.png?width=200");
        info.setCutPrize("12.0");
        info.setOldPrize("9.0");
        dashInfo.add(info);
        model.setModel(dashInfo);
        // The same model instance is added five times, so all five rows share one object and its
        // single-dish list; a change made through one row's model shows in every row.
        mList.add(model);
        mList.add(model);
        mList.add(model);
        mList.add(model);
        mList.add(model);
    }

    private void init() {
        String type = getIntent().getStringExtra("type");
        tv_people_num = (TextView) findViewById(R.id.tv_people_num);
        // A missing extra appends "null" to the label.
        tv_people_num.setText("就餐人数：" + getIntent().getStringExtra("PeopleNum"));
        tv_popular_recommend = (TextView) findViewById(R.id.tv_popular_recommend);
        view_left = findViewById(R.id.view_left);
        tv_affordable_recommend = (TextView) findViewById(R.id.tv_affordable_recommend);
        view_right = findViewById(R.id.view_right);

        lv_activity_quick_meal_list = (RecyclerView) findViewById(R.id.lv_activity_quick_meal_list);
        // initData must run before the adapter is created, so that mList already holds its five
        // rows when it is handed over.
        initData();
        mAdapter = new ChooseMenuAdapter(mList, this);

        lv_activity_quick_meal_list.setLayoutManager(new LinearLayoutManager(getApplication(),
                LinearLayoutManager.VERTICAL, false));
        // With no item animator, RecyclerView applies adapter changes without its default change
        // animations.
        lv_activity_quick_meal_list.setItemAnimator(null);
        lv_activity_quick_meal_list.setAdapter(mAdapter);


        tv_add_dish = (TextView) findViewById(R.id.tv_add_dish);
        tv_order = (TextView) findViewById(R.id.tv_order);

        // Only "1" starts on the left tab; any other value starts on the right tab.
        if (type.equals("1")) {
            view_left.setVisibility(View.VISIBLE);
            view_right.setVisibility(View.INVISIBLE);
        } else {
            view_left.setVisibility(View.INVISIBLE);
            view_right.setVisibility(View.VISIBLE);
        }


        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加菜
        tv_add_dish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuickMealListActivity.this, ShopInfoActivity.class);
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                intent.putExtra("businessId", getIntent().getStringExtra("businessId"));
                startActivity(intent);

            }
        });
        //订单
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts OrderDetailActivity without a "str" extra, so its table label reads
                // "null号".
                startActivity(new Intent(QuickMealListActivity.this, OrderDetailActivity.class));
            }
        });

        tv_popular_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tabs only swap which underline is visible, and the list is not reloaded.
                // INVISIBLE keeps the hidden view's space in the layout.
                view_left.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.INVISIBLE);
            }
        });

        tv_affordable_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_left.setVisibility(View.INVISIBLE);
                view_right.setVisibility(View.VISIBLE);
            }
        });


    }
}
