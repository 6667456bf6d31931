/*
 * Shows one order: a table number from the "str" extra and a fixed dish list, which the inner
 * adapter renders in a ListViewForScrollView. Action buttons open CheckOrderActivity for payment,
 * MyCommentActivity with the shown name for a review, and MyShowPicActivity for photos.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.taste.view.ListViewForScrollView;

/**
 * 订单详情
 */
public class OrderDetailActivity extends Activity {

    private TextView tvName, tvTableNum;
    private ListViewForScrollView listview;
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // init must run first because it assigns listview; setting the adapter before init would
        // hit a null field.
        init();
        adapter = new MyAdapter();
        listview.setAdapter(adapter);
    }


    private void init() {
        String tabNum = getIntent().getStringExtra("str");
        tvName = (TextView) findViewById(R.id.tv_activity_order_detail_name);
        tvTableNum = (TextView) findViewById(R.id.tv_activity_order_detail_table_num);
        // The extra is concatenated as it is, so a missing "str" shows as "null号".
        tvTableNum.setText(tabNum + "号");
        listview = (ListViewForScrollView) findViewById(R.id.listview_activity_order_detai);
        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts CheckOrderActivity without any extras.
        findViewById(R.id.tv_activity_order_detail_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//买单
                Intent intent = new Intent(OrderDetailActivity.this, CheckOrderActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_activity_order_detail_add_dish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//加菜
            }
        });
        findViewById(R.id.tv_activity_order_detail_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//评价
                Intent intent = new Intent(OrderDetailActivity.this, MyCommentActivity.class);
                // tvName is only read in this class, so the name passed on is whatever text the
                // layout gives that view.
                intent.putExtra("name", tvName.getText());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_activity_order_detail_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//晒照片
                Intent intent = new Intent(OrderDetailActivity.this, MyShowPicActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Rows come from three parallel arrays indexed by position. getCount reads only nameStr, so
     * priceStr and numStr need at least as many entries.
     */
    class MyAdapter extends BaseAdapter {
        String[] nameStr = {"凉菜", "爽口木耳", "锅包肉", "吊炉烤鸭", "铁板包菜", "口水鸡", "麻辣香锅", "米饭", "果汁"};
        String[] priceStr = {"10", "10", "23", "148", "29", "19", "53", "3", "19"};
        /**
         * Quantity shown for each dish: the eighth row shows 3 and every other row shows 1.
         */
        String[] numStr = {"1", "1", "1", "1", "1", "1", "1", "3", "1"};

        @Override
        public int getCount() {
            return nameStr.length;
        }

        @Override
        public Object getItem(int position) {
            return nameStr[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Recycled rows reuse the ViewHolder stored in their tag, so the view lookups run once
            // per inflated row.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.taste_item_list_activity_order_detail, null);
                holder = new ViewHolder(convertView);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvGood = (TextView) convertView.findViewById(R.id.tv_good);
                holder.tvHave = (TextView) convertView.findViewById(R.id.tv_have);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            }

            // Every bind resets the texts, because a recycled row may still show another dish.
            holder.tvName.setText(nameStr[position]);
            holder.tvNum.setText(numStr[position]);
            // Prices are stored without a currency sign and get "￥" prepended here, so "148"
            // displays as "￥148".
            holder.tvPrice.setText("￥" + priceStr[position]);

            return convertView;
        }

        class ViewHolder {

            TextView tvName, tvGood, tvHave, tvNum, tvPrice;

            /**
             * The fields are assigned by getView after construction.
             */
            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

    }
}
