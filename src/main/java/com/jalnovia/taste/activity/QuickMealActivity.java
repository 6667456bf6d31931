/*
 * Lets the user choose a party size and a recommendation type, then opens the quick meal list with
 * those choices. Both values live in fields and change only through setPeopleNum and setType,
 * which also refresh their views. Confirm forwards the choices with the store and business IDs
 * this screen received, then closes this screen.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.podium.R;

/**
 * 快速点餐：选择就餐人数和推荐类型，进入快餐列表
 */
public class QuickMealActivity extends Activity implements View.OnClickListener {

    private TextView tv_people_count;
    private TextView tv_type_popular, tv_type_affordable;
    /**
     * Kept between 1 and 50 by the click handlers.
     */
    private int peopleNum = 1;
    // "1" 热门推荐，"2" 物美价廉
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_meal_choose);
        init();
    }

    private void init() {
        tv_people_count = (TextView) findViewById(R.id.tv_quick_meal_people_count);
        tv_type_popular = (TextView) findViewById(R.id.tv_quick_meal_type_popular);
        tv_type_affordable = (TextView) findViewById(R.id.tv_quick_meal_type_affordable);
        findViewById(R.id.iv_left_finish).setOnClickListener(this);
        findViewById(R.id.tv_quick_meal_people_minus).setOnClickListener(this);
        findViewById(R.id.tv_quick_meal_people_add).setOnClickListener(this);
        findViewById(R.id.tv_quick_meal_confirm).setOnClickListener(this);
        tv_type_popular.setOnClickListener(this);
        tv_type_affordable.setOnClickListener(this);
        // Run once so the views match the defaults before any click.
        setPeopleNum(peopleNum);
        setType(type);
    }

    private void setPeopleNum(int num) {
        peopleNum = num;
        tv_people_count.setText(String.valueOf(peopleNum));
    }

    private void setType(String t) {
        type = t;
        // The selected option gets the first color and the other option the second. Any type other
        // than "1" highlights the affordable option.
        tv_type_popular.setTextColor("1".equals(type) ? 0xffE8453C : 0xff666666);
        tv_type_affordable.setTextColor("1".equals(type) ? 0xff666666 : 0xffE8453C);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_finish:
                finish();
                break;
            case R.id.tv_quick_meal_people_minus:
                // Minus stops at 1 and plus at 50, so the count never leaves that range.
                if (peopleNum > 1) {
                    setPeopleNum(peopleNum - 1);
                }
                break;
            case R.id.tv_quick_meal_people_add:
                if (peopleNum < 50) {
                    setPeopleNum(peopleNum + 1);
                }
                break;
            case R.id.tv_quick_meal_type_popular:
                setType("1");
                break;
            case R.id.tv_quick_meal_type_affordable:
                setType("2");
                break;
            case R.id.tv_quick_meal_confirm:
                Intent intent = new Intent(this, QuickMealListActivity.class);
                // The count is sent as a string under the key "PeopleNum".
                intent.putExtra("PeopleNum", String.valueOf(peopleNum));
                intent.putExtra("type", type);
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                intent.putExtra("businessId", getIntent().getStringExtra("businessId"));
                startActivity(intent);
                // Finishing here means pressing back on the list skips this screen.
                finish();
                break;
        }
    }
}
