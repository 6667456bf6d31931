/*
 * Shows a shop's name and address from the intent, then starts two lookups at once: a geocode of
 * the address and a repeating device location fix. Each lookup's callback fills its own field,
 * shopAdd or myAdd. The route button goes on only when both are set and passes them to the route
 * screen; until then a toast names the part still missing. The geocoder and the location client
 * are released in onDestroy.
 */
package com.jalnovia.taste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseActivity;

/**
 * 商家位置：查出商家地址的坐标并定位自己，然后查看路线
 */
public class MapRoute extends BaseActivity implements OnGetGeoCoderResultListener, View.OnClickListener {

    private TextView tv_state;
    private GeoCoder mGeoCoder;
    private LocationClient mLocationClient;
    /**
     * Set only by a successful geocode; null means not found yet or failed.
     */
    private GeoCodeResult shopAdd;
    /**
     * Set only when a GPS or network fix arrives; null while locating.
     */
    private BDLocation myAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_shop);
        initView();
    }

    private void initView() {
        String name = getIntent().getStringExtra("name");
        String add = getIntent().getStringExtra("add");
        ((TextView) findViewById(R.id.tv_map_route_name)).setText(name);
        ((TextView) findViewById(R.id.tv_map_route_add)).setText(add);
        tv_state = (TextView) findViewById(R.id.tv_map_route_state);
        findViewById(R.id.iv_left_finish).setOnClickListener(this);
        findViewById(R.id.tv_map_route_line).setOnClickListener(this);

        tv_state.setText("正在查找商家位置…");
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // The geocode is limited to the fixed city given here. The answer arrives later in
        // onGetGeoCodeResult.
        mGeoCoder.geocode(new GeoCodeOption().city("北京").address(add));

        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null callback counts as no fix yet, so another request is made instead of
                // storing it.
                if (location == null) {
                    mLocationClient.requestLocation();
                    return;
                }
                // Only GPS and network fixes are kept. The first one stops the client, so later
                // scans cannot overwrite myAdd. Any other type asks again.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    myAdd = location;
                    mLocationClient.stop();
                } else {
                    mLocationClient.requestLocation();
                }
            }
        });
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("bd09ll");
        // Scan span in milliseconds, so fixes keep arriving about twice a second until the
        // listener stops the client.
        mOption.setScanSpan(500);
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On failure shopAdd stays null, so the route button keeps showing the not-found toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            tv_state.setText("抱歉，未找到商家位置");
            return;
        }
        shopAdd = result;
        tv_state.setText("已找到商家位置");
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_finish:
                finish();
                break;
            case R.id.tv_map_route_line:
                // The shop is checked first, so when both are missing the user sees the not-found
                // message.
                if (shopAdd == null) {
                    Toast.makeText(this, "未找到商家位置", Toast.LENGTH_SHORT).show();
                } else if (myAdd == null) {
                    Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, MapRouteLookLineActivity.class);
                    // Both objects travel as parcelable extras under these keys, which the route
                    // screen reads back.
                    intent.putExtra("shop_add", shopAdd);
                    intent.putExtra("my_add", myAdd);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mGeoCoder.destroy();
        // Covers the case where no usable fix ever arrived and the client is still scanning.
        mLocationClient.stop();
        super.onDestroy();
    }
}
