/*
 * Lets the user pick a route starting point: either their own location or a place found by
 * geocoding typed text. Each successful search adds one row to the top of a list. Tapping a row
 * returns that place's name and coordinates to the calling screen as the activity result.
 * RESULT_OK with no intent stands for the user's own location, so the caller tells the two cases
 * apart by whether data is present.
 */
package com.jalnovia.taste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择起点：我的位置，或搜索一个地点
 */
public class MapRouteSearchActivity extends BaseActivity implements OnGetGeoCoderResultListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText et_search;
    private GeoCoder mGeoCoder;
    /**
     * Holds the text of the latest confirmed search, so the asynchronous callback can use it as a
     * fallback label.
     */
    private String keyword;
    /**
     * Parallel to mNames: index i of mNames labels the result at index i here.
     */
    private List<GeoCodeResult> mResults = new ArrayList<GeoCodeResult>();
    private List<String> mNames = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_search_place);
        initView();
    }

    private void initView() {
        et_search = (EditText) findViewById(R.id.et_map_route_search);
        ListView lv_search = (ListView) findViewById(R.id.lv_map_route_search);
        // The adapter wraps mNames directly, so changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames);
        lv_search.setAdapter(mAdapter);
        lv_search.setOnItemClickListener(this);
        findViewById(R.id.iv_left_finish).setOnClickListener(this);
        findViewById(R.id.tv_map_route_search_confirm).setOnClickListener(this);
        findViewById(R.id.tv_map_route_search_my).setOnClickListener(this);

        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_finish:
                finish();
                break;
            case R.id.tv_map_route_search_my:
                // 没有数据表示我的位置
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_map_route_search_confirm:
                // Trimmed, so input of only spaces counts as empty and is never searched.
                keyword = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(this, "请输入地点", Toast.LENGTH_SHORT).show();
                } else {
                    // Limited to the fixed city set here; the answer comes back in
                    // onGetGeoCodeResult.
                    mGeoCoder.geocode(new GeoCodeOption().city("北京").address(keyword));
                }
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // Inserting at 0 in both lists keeps them aligned and puts the newest result first.
        // Repeating a search adds a second row.
        mResults.add(0, result);
        // When the service gives no address, the typed keyword labels the row instead.
        mNames.add(0, TextUtils.isEmpty(result.getAddress()) ? keyword : result.getAddress());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes both lists because they are kept aligned.
        GeoCodeResult result = mResults.get(position);
        Intent intent = new Intent();
        intent.putExtra("key", mNames.get(position));
        // Coordinates are returned as two doubles rather than as the result object.
        intent.putExtra("latitude", result.getLocation().latitude);
        intent.putExtra("longitude", result.getLocation().longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mGeoCoder.destroy();
        super.onDestroy();
    }
}
