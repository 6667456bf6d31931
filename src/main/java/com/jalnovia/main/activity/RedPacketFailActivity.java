/*
 * Shows a paged, pull-to-refresh list of records for one ad id, and has a button that returns to
 * the main tab screen. The presenter drives each request: it asks `queryDayPeople` for the signed
 * JSON body and hands the reply to `getQueryDayPeople`. The shared fields `type` and `page` tell
 * the callback which refresh indicator to stop and whether to replace or append rows. They also
 * tell it when to roll the page number back.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.main.adapter.RedPacketAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.RedPacketPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.RedPacketView;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPacketFailActivity extends BaseActivity implements RedPacketView {

    @Bind(R.id.red_packet_fail_recyclerview)
    RecyclerView redPacketFailRecyclerview;
    @Bind(R.id.red_packet_fail_refreshLayout)
    TwinklingRefreshLayout redPacketFailRefreshLayout;
    private RedPacketPresenter mRedPacketPresenter;
    private Context mContext;
    /**
     * Static, so it is set both by `startActivity` and from the intent in `onCreate`;
     * `queryDayPeople` reads it for the request body.
     */
    private static String adId;
    private List<Map<String, Object>> mDatas;
    private RedPacketAdapter adapter;
    /**
     * 0 for the first load, 1 for pull-to-refresh, 2 for load-more; it stays at the last value
     * until the next gesture.
     */
    private int type = 0;
    /**
     * One-based page number sent with each request; load-more increments it before the request and
     * the callback undoes that when nothing new arrives.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adId = getIntent().getStringExtra("adId");
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_red_packet_fail);
        // Must follow `setContentView` and precede any use of the bound fields below.
        ButterKnife.bind(this);
        mContext = this;
        mRedPacketPresenter = new RedPacketPresenter();
        mRedPacketPresenter.attachView(this);
//        初始化数据
        mDatas = new ArrayList<>();
//        请求数据
        loadQueryDayPeople();
//        适配适配器
        adapter = new RedPacketAdapter(mContext, mDatas);
        redPacketFailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        redPacketFailRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        redPacketFailRefreshLayout.setHeaderView(headerView);
//        设置加载更多模式
        LoadingView loadingView = new LoadingView(this);
        redPacketFailRefreshLayout.setBottomView(loadingView);
//        刷新监听
        redPacketFailRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1; with type 1 the callback clears the old rows
                // before adding the new ones.
                type = 1;
                page = 1;
                loadQueryDayPeople();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // Example: on page 2, load-more asks for page 3; if page 3 comes back empty or
                // fails, `page` returns to 2, so the next load-more asks for page 3 again.
                page++;
                loadQueryDayPeople();
            }
        });

    }


    @OnClick(R.id.red_packet_fail_bt)
    public void onViewClicked() {
        Intent intent_red_home = new Intent(mContext, MainTabActivity.class);
        startActivity(intent_red_home);
    }


    /******************************************  网络请求  *************************************************************/
    /*红包使用人员*/
    @Override
    public String queryDayPeople() {
        Map<String, String> mapHeader;
        mapHeader = new HashMap<>();
        // One timestamp feeds both the signature and the JSON, so the two stay consistent.
        String timestamp = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adId", adId);
        map.put("page", page);
        map.put("rows", AppUtils.rows);
//      获取签名
        String sign = SignUtils.getSign(map, timestamp);
        mapHeader.put("sign", sign);
//      获取一个json串
        String json = AppUtils.getJson(mapHeader, map, timestamp, null, null);
        return json;
    }

    @Override
    public void getQueryDayPeople(ResponseModel responseModel) {
        // Stops only the indicator of the gesture that started the request; the initial load (type
        // 0) has none to stop.
        if (type == 1) {
            redPacketFailRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            redPacketFailRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            Object obj = responseModel.getResult();
            //解析内容
            List<Map<String, Object>> list = AppUtils.gson.fromJson(obj.toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                // Only a refresh replaces the rows; the initial load appends to the still-empty
                // list.
                mDatas.clear();
            }
            if (type == 2) {
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page--;
                }
            }
            if (list != null) {
                for (Map<String, Object> map : list) {
                    // Every new row gets `status` 0 before it reaches the adapter's data.
                    map.put("status", 0);
                }
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more gives back the page it had claimed.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }

    }
    /******************************************  网络回调  *************************************************************/


    private void loadQueryDayPeople() {
        showDialog(mContext);
        try {
            // The reply arrives in `getQueryDayPeople`, which also dismisses the dialog shown
            // above; exceptions thrown here are only printed.
            mRedPacketPresenter.queryDayPeople();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRedPacketPresenter != null) {
            /*减少commpositSubscription个数，clear掉所有订阅关系*/
            mRedPacketPresenter.unSubscribe();
            mRedPacketPresenter.detachView();
        }
    }

    /*启动红包失败页面*/
    public static void startActivity(Context context, String adId) {
        Intent intent_red_fail = new Intent(context, RedPacketFailActivity.class);
        intent_red_fail.putExtra("adId", adId);
        RedPacketFailActivity.adId = adId;
        context.startActivity(intent_red_fail);
    }
}
