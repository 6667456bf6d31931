/*
 * Lists a fixed set of four orders; each row shows a name, price, time and status taken from
 * parallel arrays in the inner adapter. Nothing is loaded from outside. The activity only finds
 * the ListView and attaches the adapter.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;

public class MyOrderListActivity extends Activity {
    MyAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        listView = (ListView) findViewById(R.id.lv_activity_my_order);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Row i is built from index i of all four arrays, so the arrays must stay the same length.
     * getCount reads only nameStr, so a shorter array would throw ArrayIndexOutOfBoundsException
     * in getView.
     */
    class MyAdapter extends BaseAdapter {
        String[] nameStr = {"faceshop", "真功夫", "汉拿山", "唐烤鸭饭店"};
        String[] priceStr = {"568", "45", "233", "458"};
        String[] timeStr = {"2016.5.23 17：59", "2016.6.6 19：50", "2016.7.28 12：05", "2016.8.16 9：50"};
        String[] typeStr = {"待确认", "待买单", "待评价", "已评价"};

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
            // A recycled row already carries its ViewHolder in its tag, so view lookups happen
            // only when a row is first inflated. Every row is then rebound, because a recycled
            // view may have shown another position.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(MyOrderListActivity.this).inflate(R.layout.taste_item_list_activity_my_order, null);
                holder = new ViewHolder(convertView);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                convertView.setTag(holder);
            }
            holder.tvName.setText(nameStr[position]);
            holder.tvPrice.setText(priceStr[position]);
            holder.tvTime.setText(timeStr[position]);
            holder.tvType.setText(typeStr[position]);
            return convertView;
        }

        /**
         * Holds the four row TextViews; getView assigns them with findViewById right after
         * construction.
         */
        class ViewHolder {
            TextView tvName, tvPrice, tvTime, tvType;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
