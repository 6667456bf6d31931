/*
 * Shows candidate routes between the user's side and a shop, by transit, car or on foot, and lets
 * the user pick one to open in detail. onCreate reads the shop's GeoCodeResult and the user's
 * BDLocation from the intent and starts a transit search. Results come back through the route-plan
 * listener callbacks, which refill mRouteLines and redraw the list through MyAdapter. The mode
 * buttons, the swap button and the start-place picker all rebuild stNode and enNode from
 * dLatitude/dLongitude, the shop location and the is[0] swap flag, then search again in the mode
 * held by type.
 */
package com.jalnovia.taste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图路线的查看界面
 */

public class MapRouteLookLineActivity extends BaseActivity implements OnGetRoutePlanResultListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tv_start;
    private TextView tv_end;
    private ImageView iv_transit;
    private ImageView iv_drive;
    private ImageView iv_walk;
    private ImageView iv_switch;
    private ListView lv_activity_map_route_look_line;
    /**
     * Current search mode: 0 transit, 1 driving, 2 walking; the swap button and onActivityResult
     * read it to repeat a search in the same mode.
     */
    int type = 0;

    MyAdapter myAdapter;

    /**
     * User-side location from the "my_add" extra; it seeds dLatitude/dLongitude and restores them
     * when the picker returns no data.
     */
    private BDLocation myAdd;
    private GeoCodeResult shopAdd;

    /**
     * Swap flag kept in a one-element array so the anonymous swap listener can flip it; false
     * means the user side is the start and the shop is the end, true means the reverse.
     */
    final boolean[] is = {false};

    /**
     * Routes of the most recent successful search, shared by the three result callbacks and
     * MyAdapter; all three route line types are stored under the common RouteLine type.
     */
    List<RouteLine> mRouteLines = new ArrayList<RouteLine>();

    private RoutePlanSearch mSearch = null;
    PlanNode stNode = null;
    PlanNode enNode = null;

    public static final int REQUEST_CHOOSE_PLACE = 1111;

    /**
     * Coordinates used for the user's end of every route; they start from myAdd and are replaced
     * by the place chosen in MapRouteSearchActivity.
     */
    Double dLatitude = 0.0;
    Double dLongitude = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_look_line);
        // Both extras are read before initView, which dereferences them to build the first plan
        // nodes.
        shopAdd = getIntent().getParcelableExtra("shop_add");
        myAdd = getIntent().getParcelableExtra("my_add");
        // init must run first because initView hands myAdapter to the ListView.
        init();
        initView();
        // Runs after initView because tv_end is only looked up there.
        tv_end.setText(shopAdd.getAddress());
    }

    private void init() {
        myAdapter = new MyAdapter();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        iv_transit = (ImageView) findViewById(R.id.iv_transit);
        iv_drive = (ImageView) findViewById(R.id.iv_drive);
        iv_walk = (ImageView) findViewById(R.id.iv_walk);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        lv_activity_map_route_look_line = (ListView) findViewById(R.id.lv_activity_map_route_look_line);

        lv_activity_map_route_look_line.setAdapter(myAdapter);
        lv_activity_map_route_look_line.setOnItemClickListener(this);

        tv_start.setOnClickListener(this);
        iv_transit.setOnClickListener(this);
        iv_drive.setOnClickListener(this);
        iv_walk.setOnClickListener(this);

        // The search instance lives until onDestroy; this activity receives every route result
        // through the listener interface it implements.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        dLatitude = myAdd.getLatitude();
        dLongitude = myAdd.getLongitude();
        stNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
        enNode = PlanNode.withLocation(shopAdd.getLocation());

        // When the start label reads 我的位置 the search starts from the user's coordinates; otherwise
        // the start is a Beijing place-name node built from the label text, while the end stays
        // the shop's coordinates.
        if ("我的位置".equals(tv_start.getText().toString().trim())) {
            mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
        } else {
            stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
            mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
        }
        // Only redraws the current list; the new routes appear when a result callback fills
        // mRouteLines.
        myAdapter.notifyDataSetChanged();

        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Swaps the two labels, flips is[0] and rebuilds both nodes, then reruns the search for
        // the current mode. For example, starting from is[0] false, one press makes the shop the
        // start and the user side the end, and a second press restores the original direction.
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stName = tv_start.getText().toString();
                String enName = tv_end.getText().toString();
                tv_start.setText(enName);
                tv_end.setText(stName);

                // Each branch builds the nodes for the new direction before flipping the flag, so
                // is[0] always describes the nodes just built.
                if (is[0]) {
                    stNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    enNode = PlanNode.withLocation(shopAdd.getLocation());
                    is[0] = is[0] ? false : true;
                } else {
                    enNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    stNode = PlanNode.withLocation(shopAdd.getLocation());
                    is[0] = is[0] ? false : true;
                }

                switch (type) {
                    case 0:
                        // After the swap the user label may be in either box, so both are checked;
                        // if neither reads 我的位置, stNode is replaced by a Beijing place-name node
                        // taken from the new start label.
                        if ("我的位置".equals(tv_start.getText().toString().trim()) || "我的位置".equals(tv_end.getText().toString().trim())) {
                            mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
                        } else {
                            stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
                            mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
                        }
                        break;
                    case 1:
                        if ("我的位置".equals(tv_start.getText().toString().trim()) || "我的位置".equals(tv_end.getText().toString().trim())) {
                            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                        } else {
                            stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
                            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                        }
                        break;
                    case 2:
                        if ("我的位置".equals(tv_start.getText().toString().trim()) || "我的位置".equals(tv_end.getText().toString().trim())) {
                            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                        } else {
                            stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
                            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                        }
                        break;
                }
                myAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 选择起点或交通方式
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_start:
                Intent intent = new Intent(this, MapRouteSearchActivity.class);
                intent.putExtra("my_add", myAdd);
                // The chosen place comes back in onActivityResult under REQUEST_CHOOSE_PLACE.
                startActivityForResult(intent, REQUEST_CHOOSE_PLACE);
                break;

            //公交方式搜索路线
            case R.id.iv_transit:
                type = 0;

                if (!is[0]) {
                    stNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    enNode = PlanNode.withLocation(shopAdd.getLocation());
                } else {
                    enNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    stNode = PlanNode.withLocation(shopAdd.getLocation());
                }

                // The same label rule as in the swap listener applies: a 我的位置 label on either side
                // keeps coordinate nodes, otherwise the start becomes a Beijing place-name node.
                if ("我的位置".equals(tv_start.getText().toString().trim()) || "我的位置".equals(tv_end.getText().toString().trim())) {
                    mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
                } else {
                    stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
                    mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
                }
                myAdapter.notifyDataSetChanged();

                iv_transit.setImageResource(R.mipmap.icon_transit_blue);
                iv_drive.setImageResource(R.mipmap.icon_drive_gray);
                iv_walk.setImageResource(R.mipmap.icon_walk_gray);
                break;

            //开车方式搜索
            case R.id.iv_drive:
                type = 1;

                if (!is[0]) {
                    stNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    enNode = PlanNode.withLocation(shopAdd.getLocation());
                } else {
                    enNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    stNode = PlanNode.withLocation(shopAdd.getLocation());
                }

                if ("我的位置".equals(tv_start.getText().toString().trim()) || "我的位置".equals(tv_end.getText().toString().trim())) {
                    mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                } else {
                    stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
                    mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                }
                myAdapter.notifyDataSetChanged();

                iv_transit.setImageResource(R.mipmap.icon_transit_gray);
                iv_drive.setImageResource(R.mipmap.icon_drive_blue);
                iv_walk.setImageResource(R.mipmap.icon_walk_gray);
                break;

            //步行方式搜索
            case R.id.iv_walk:
                type = 2;

                if (!is[0]) {
                    stNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    enNode = PlanNode.withLocation(shopAdd.getLocation());
                } else {
                    enNode = PlanNode.withLocation(new LatLng(dLatitude, dLongitude));
                    stNode = PlanNode.withLocation(shopAdd.getLocation());
                }

                if ("我的位置".equals(tv_start.getText().toString().trim()) || "我的位置".equals(tv_end.getText().toString().trim())) {
                    mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                } else {
                    stNode = PlanNode.withCityNameAndPlaceName("北京", tv_start.getText().toString());
                    mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                }
                myAdapter.notifyDataSetChanged();

                iv_transit.setImageResource(R.mipmap.icon_transit_gray);
                iv_drive.setImageResource(R.mipmap.icon_drive_gray);
                iv_walk.setImageResource(R.mipmap.icon_walk_blue);
                break;
        }
    }

    /**
     * ListView的item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Sends the tapped route and a summary line built the same way as each list row's time and
        // distance text to the detail screen.
        RouteLine item = myAdapter.getItem(position);
        Intent intent = new Intent(this, MapRouteTwoActiviry.class);
        intent.putExtra("route", item);
        // Distance is divided by 1000.0 to show kilometres, so 2500 becomes "2.5公里"; duration is
        // cast to long before formatting with getTime.
        intent.putExtra("time", getTime((long) item.getDuration()) + " | " + item.getDistance() / 1000.0 + "公里");
        startActivity(intent);
    }

    /**
     * 步行方式的搜索结果的回调函数
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error code empties the list and shows a toast, so a failed search
        // never leaves the previous mode's routes on screen.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            mRouteLines.clear();
            myAdapter.notifyDataSetChanged();
            Toast.makeText(MapRouteLookLineActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> routeLines = result.getRouteLines();
            // A successful result with no route list keeps mRouteLines as it was; otherwise the
            // list is replaced, not appended to.
            if (routeLines != null) {
                mRouteLines.clear();
                for (WalkingRouteLine drivingRouteLine : routeLines) {
                    mRouteLines.add(drivingRouteLine);
                }
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 公交方式搜索结果的回调函数
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same handling as the walking callback: null or any error clears the list and shows a
        // toast; success replaces it with the transit lines.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            mRouteLines.clear();
            myAdapter.notifyDataSetChanged();
            Toast.makeText(MapRouteLookLineActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<TransitRouteLine> routeLines = result.getRouteLines();
            if (routeLines != null) {
                mRouteLines.clear();
                for (TransitRouteLine drivingRouteLine : routeLines) {
                    mRouteLines.add(drivingRouteLine);
                }
            }
            myAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 驾车方式的搜索结果的回调函数
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Same handling as the other callbacks: null or any error clears the list and shows a
        // toast; success replaces it with the driving lines.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            mRouteLines.clear();
            myAdapter.notifyDataSetChanged();
            Toast.makeText(MapRouteLookLineActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<DrivingRouteLine> routeLines = result.getRouteLines();
            if (routeLines != null) {
                mRouteLines.clear();
                for (DrivingRouteLine drivingRouteLine : routeLines) {
                    mRouteLines.add(drivingRouteLine);
                }
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Presents mRouteLines directly, so its count and items follow whatever the last callback
     * stored; positions double as item ids.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRouteLines.size();
        }

        @Override
        public RouteLine getItem(int i) {
            return mRouteLines.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup viewGroup) {

            // Reuses the recycled row's holder when one is passed in; otherwise it inflates the
            // row and caches its views in a new holder stored as the tag.
            ViewHolder viewHolder = null;
            if (itemView != null) {
                viewHolder = (ViewHolder) itemView.getTag();
            } else {
                itemView = LayoutInflater.from(MapRouteLookLineActivity.this).inflate(R.layout.taste_item_list_map_route_look_line, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_index = (TextView) itemView.findViewById(R.id.tv_index);
                viewHolder.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                viewHolder.tv_timeAndDistance = (TextView) itemView.findViewById(R.id.tv_timeAndDistance);

                itemView.setTag(viewHolder);
            }

            // Shows a 1-based index, so position 0 is labelled "1".
            viewHolder.tv_index.setText(position + 1 + "");

            RouteLine item = getItem(position);
            // The row's summary uses the same format as the text passed on in onItemClick, for
            // example "2分5秒 | 1.2公里".
            viewHolder.tv_timeAndDistance.setText(getTime((long) item.getDuration()) + " | " + item.getDistance() / 1000.0 + "公里");

            return itemView;
        }

        class ViewHolder {
            TextView tv_index;
            TextView tv_title;
            TextView tv_timeAndDistance;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search instance before the activity is torn down; no results are requested
        // after this.
        mSearch.destroy();
        super.onDestroy();
    }

    /**
     * 转换时间的格式
     */
    public static String getTime(long time) {
        String hsStr;
        hsStr = "";
        int ss = (int) (time % 60);
        // Whole minutes left after removing full hours: for 3725, 3725/60 is 62 and 62%60 is 2.
        int mm = (int) (time / 60 % 60);
        int hh = (int) (time / 60 / 60);
        // A zero hour and zero minute shows seconds only; a zero hour alone shows minutes and
        // seconds.
        if (hh == 0 && mm == 0) {
            hsStr = ss + "秒";
        } else if (hh == 0) {
            hsStr = mm + "分" + ss + "秒";
        } else {
            hsStr = hh + "小时" + mm + "分" + ss + "秒";
        }
        return hsStr;
    }

    /**
     * 回调关于起点的位置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_PLACE && resultCode == RESULT_OK) {
            if (data != null) {
                tv_start.setText(data.getStringExtra("key"));
                // Missing coordinate extras fall back to 0.0.
                dLatitude = data.getDoubleExtra("latitude", 0.0);
                dLongitude = data.getDoubleExtra("longitude", 0.0);
            } else {
                tv_start.setText("我的位置");
                dLatitude = myAdd.getLatitude();
                dLongitude = myAdd.getLongitude();
            }

            // Replays the click on the current mode's icon so the search reruns with the new
            // coordinates and the same direction; any type other than 0 or 1 is treated as
            // walking.
            onClick(type == 0 ? iv_transit : type == 1 ? iv_drive : iv_walk);

        }
    }
}
