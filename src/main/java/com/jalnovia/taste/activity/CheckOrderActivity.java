/*
 * Fills four text views from the activity_check_order layout with four string fields, three behind
 * fixed labels and the price shown bare, and closes when the left finish icon is tapped.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class CheckOrderActivity extends Activity {

    private TextView tv_activity_order_detail_name;
    private TextView tv_dish_price;
    private TextView tv_activity_order_detail_time;
    private TextView tv_activity_order_detail_num;
    /**
     * These four values are read only in init, which runs once from onCreate, so a later change
     * will not reach the screen unless init runs again.
     */
    String name = "";
    String price = "";
    String time = "";
    String num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_order);
        init();

    }

    /**
     * The views must be looked up after setContentView, otherwise findViewById finds nothing to
     * cast.
     */
    private void init() {
        tv_activity_order_detail_name = ((TextView) findViewById(R.id.tv_activity_order_detail_name));
        tv_dish_price = ((TextView) findViewById(R.id.tv_dish_price));
        tv_activity_order_detail_time = ((TextView) findViewById(R.id.tv_activity_order_detail_time));
        tv_activity_order_detail_num = ((TextView) findViewById(R.id.tv_activity_order_detail_num));
        tv_activity_order_detail_name.setText("商家名称："+name);
        tv_dish_price.setText(price);
        tv_activity_order_detail_time.setText("下单时间："+time);
        tv_activity_order_detail_num.setText("订单编号："+ num);
        // Tapping the icon only finishes the activity and sets no result.
        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
