/*
 * Shows one region's three summary totals above a paged, pull-to-refresh list of its detail rows.
 * onCreate reads title and adid, and two presenters attached to this activity ask it for signed
 * request JSON (queryCityInfoList, queryRegionInfoTotal) and hand results back
 * (getQueryCityInfoList, getQueryRegionInfoTotal). The type field records which action started the
 * last list request, and page holds the page asked for. The result handler reads both to decide
 * whether to clear, append or roll the page back. title and adid are static, so every instance
 * shares them, and startActivity also writes them.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.adapter.SummaryAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.CityInfoPresenter;
import com.jalnovia.main.presenter.RegionInfoTotalPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.CityInfoView;
import com.jalnovia.main.view.RegionInfoTotalView;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;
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

public class CityInfoActivity extends BaseTitleActivity implements CityInfoView, RegionInfoTotalView {

    private List<Map<String, Object>> mDatas;
    private Context mContext;

    private CityInfoPresenter mCityInfoPresenter;
    @Bind(R.id.city_info_title_tv1)
    TextView cityInfoTitleTv1;
    @Bind(R.id.city_info_tv1)
    TextView cityInfoTv1;
    @Bind(R.id.city_info_title_tv2)
    TextView cityInfoTitleTv2;
    @Bind(R.id.city_info_tv2)
    TextView cityInfoTv2;
    @Bind(R.id.city_info_title_tv3)
    TextView cityInfoTitleTv3;
    @Bind(R.id.city_info_tv3)
    TextView cityInfoTv3;
    @Bind(R.id.city_info_recyclerviwe)
    RecyclerView cityInfoRecyclerviwe;
    @Bind(R.id.city_info_refreshLayout)
    TwinklingRefreshLayout cityInfoRefreshLayout;
    /**
     * Set to 0 for the first load, 1 for pull-to-refresh and 2 for load-more; getQueryCityInfoList
     * branches on it.
     */
    private int type = 0;
    /**
     * Static, so a second CityInfoActivity overwrites the value seen by any earlier one; it is
     * sent as both the screen title and the "province" request field.
     */
    private static String title;
    private static String adid;
    private SummaryAdapter adapter;
    private RegionInfoTotalPresenter mRegionInfotTotalPresenter;
    /**
     * One-based page number for the detail list; onRefresh resets it to 1, and load-more raises
     * it, then lowers it again if nothing comes back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        adid = getIntent().getStringExtra("adid");
        initView();
    }

    private void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the content just set.
        setContentView(R.layout.activity_city_info);
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        //地域明细MVP
        mCityInfoPresenter = new CityInfoPresenter();
        // Both presenters are attached before the load calls below, since those calls go through
        // them and results come back to this view.
        mCityInfoPresenter.attachView(this);
        //地域汇总MVP
        mRegionInfotTotalPresenter = new RegionInfoTotalPresenter();
        mRegionInfotTotalPresenter.attachView(this);

        setTitle(title);
        cityInfoTitleTv1.setText(title);
        cityInfoTitleTv2.setText(title);
        cityInfoTitleTv3.setText(title);
        loadQueryCityInfoList();
        loadQueryRegionInfoTotal();

        adapter = new SummaryAdapter(mContext, mDatas, this);
        cityInfoRecyclerviwe.setLayoutManager(new LinearLayoutManager(mContext));
        cityInfoRecyclerviwe.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        cityInfoRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        cityInfoRefreshLayout.setBottomView(loadingView);

        cityInfoRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Type 1 together with page 1 makes the result handler clear the old rows, so the
                // first page replaces the list instead of adding to it.
                type = 1;
                page = 1;
                loadQueryCityInfoList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after pages 1 and 2, load-more asks for page 3; if page 3 is empty or
                // fails, page drops back to 2.
                type = 2;
                page++;
                loadQueryCityInfoList();
            }
        });
    }

    /**
     * 查询地域明细列表
     */
    @Override
    public String queryCityInfoList() {
        // Builds adid, province, page and rows into a map and signs it with the same formatted
        // date that getJson receives, so the signature and the request share one timestamp. For
        // example, on a second load-more page is 3 and rows is AppUtils.rows.
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        map.put("province", title);
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        String sign = SignUtils.getSign(map, date);
        mapHeader.put("sign", sign);
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    /**
     * 请求地域明细列表结果
     */
    @Override
    public void getQueryCityInfoList(ResponseModel responseModel) {
        // Stops only the spinner that matches the action. Type 0 stops neither, but the dialog is
        // dismissed in every case.
        if (type == 1) {
            cityInfoRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            cityInfoRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            if (type == 2) {
                // An empty load-more page lowers page again, so the next load-more asks for the
                // same number once more. Type 0 and 2 results are appended to the existing rows.
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page--;
                }
            }
            // Every incoming row gets the key "status" set to 2 before it joins mDatas.
            for (Map<String, Object> map : list) {
                map.put("status", 2);
            }
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // On a failed response, only load-more rolls the page back; a failed refresh keeps the
            // old rows and page 1.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryCityInfoList() {
        // The dialog opened here is closed in getQueryCityInfoList. An exception from the
        // presenter is only printed.
        showDialog(mContext);
        try {
            mCityInfoPresenter.queryCityInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询地域汇总
     */
    @Override
    public String queryRegionInfoTotal() {
        // Same signing as the list request, but with no page or rows, because the summary is one
        // unpaged record set.
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        map.put("province", title);
        String sign = SignUtils.getSign(map, date);
        mapHeader.put("sign", sign);
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    /**
     * 请求地域汇总结果
     */
    @Override
    public void getQueryRegionInfoTotal(ResponseModel responseModel) {
        // Only the first element of the result list is read. Each total is written only when
        // AppUtils.isNotEmpty passes; otherwise that TextView keeps its previous text.
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> REobj = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (AppUtils.isNotEmpty(REobj.get(0).get("ckcount"))) {
                cityInfoTv1.setText(REobj.get(0).get("ckcount").toString() + "");
            }
            if (AppUtils.isNotEmpty(REobj.get(0).get("all_price"))) {
                cityInfoTv2.setText(REobj.get(0).get("all_price").toString() + "");
            }
            if (AppUtils.isNotEmpty(REobj.get(0).get("consume"))) {
                cityInfoTv3.setText(REobj.get(0).get("consume").toString() + "");
            }
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryRegionInfoTotal() {
        try {
            mRegionInfotTotalPresenter.queryRegionInfoTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is unsubscribed before it is detached. The null checks cover an activity
        // destroyed before initView created them.
        super.onDestroy();
        if (null != mCityInfoPresenter) {
            mCityInfoPresenter.unSubscribe();
            mCityInfoPresenter.detachView();
        }

        if (null != mRegionInfotTotalPresenter) {
            mRegionInfotTotalPresenter.unSubscribe();
            mRegionInfotTotalPresenter.detachView();
        }
    }


    /**
     * Puts title and id both in the intent and in the static fields; onCreate then reads them
     * again from the intent.
     */
    public static void startActivity(Context context, String title, String id) {
        Intent intent = new Intent(context, CityInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("adid", id);
        CityInfoActivity.title = title;
        CityInfoActivity.adid = id;
        context.startActivity(intent);
    }
}
