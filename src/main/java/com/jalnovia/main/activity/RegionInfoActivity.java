/*
 * Shows a region's summary figures and a paged list of its sub-areas for the adid passed in the
 * launching intent. onCreate reads adid, then initView attaches two presenters to this activity
 * and starts both the totals query and the first page of the list; the activity builds each signed
 * request body and handles each response. The totals response fixes sumCount, ysCount and wsCount
 * and seeds the other* remainders. Each list page up to page four subtracts its rows from those
 * remainders, and page four ends with a synthetic row holding what is left. The type field records
 * whether a response answers the first load, a pull-to-refresh or a load-more.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.adapter.SummaryAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.RegionInfoPresenter;
import com.jalnovia.main.presenter.TotalPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.RegionInfoView;
import com.jalnovia.main.view.TotalView;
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

public class RegionInfoActivity extends BaseTitleActivity implements RegionInfoView, TotalView {

    @Bind(R.id.region_info_tv1)
    TextView regionInfoTv1;
    @Bind(R.id.region_info_tv2)
    TextView regionInfoTv2;
    @Bind(R.id.region_info_tv3)
    TextView regionInfoTv3;
    @Bind(R.id.region_info_recyclerviwe)
    RecyclerView regionInfoRecyclerviwe;
    @Bind(R.id.region_info_refreshLayout)
    TwinklingRefreshLayout regionInfoRefreshLayout;
    private Context mContext;
    /**
     * 0 for the first load, 1 for pull-to-refresh, 2 for load-more; getQueryRegionInfoList reads
     * it to pick the spinner to stop, to decide whether to clear the list and to decide whether to
     * roll page back.
     */
    private int type = 0;
    /**
     * 1-based page number sent with each list request; load-more raises it before the request, and
     * an empty page or a failed call steps it back.
     */
    private int page = 1;
    private String adid;

    private RegionInfoPresenter mRegionInfoPresenter;
    private List<Map<String, Object>> mDatas;
    private SummaryAdapter adapter;

    /**
     * Totals from the totals response: ckcount, yscount and their difference.
     */
    private int sumCount;
    private int ysCount;
    private int wsCount;

    private TotalPresenter mTotalPresenter;

    /**
     * Running remainders that start equal to the totals and shrink by each listed row's totalHits,
     * clickhere and noClick, so by page four they hold what the listed rows do not cover.
     */
    private int otherSumCount;
    private int otherYSCount;
    private int otherWSCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adid = getIntent().getStringExtra("adid");
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_region_info);
        // Binding must follow setContentView, because the binder looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        mRegionInfoPresenter = new RegionInfoPresenter();
        mRegionInfoPresenter.attachView(this);
        mTotalPresenter = new TotalPresenter();
        mTotalPresenter.attachView(this);
        setTitle("区域信息");
        loadQueryRegionInfoList();
        loadQueryTotalList();

        // The adapter shares mDatas, so responses only change that list and then notify the
        // adapter; it also receives this activity, whose onItemClick opens a row.
        adapter = new SummaryAdapter(mContext, mDatas, this);
        regionInfoRecyclerviwe.setLayoutManager(new LinearLayoutManager(mContext));
        regionInfoRecyclerviwe.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        regionInfoRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        regionInfoRefreshLayout.setBottomView(loadingView);
        regionInfoRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page one and resets the remainders to the totals, so the
                // subtraction starts again from the full counts.
                type = 1;
                page = 1;
                otherSumCount = sumCount;
                otherYSCount = ysCount;
                otherWSCount = wsCount;
                loadQueryRegionInfoList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the request; getQueryRegionInfoList steps it back if the
                // page comes back empty or the call fails.
                type = 2;
                page++;
                loadQueryRegionInfoList();
            }

        });

    }


    @Override
    public void onItemClick(View view, int position) {
        // Passes the row's CodeName, which for the synthetic row is 其他, together with this
        // region's adid.
        CityInfoActivity.startActivity(mContext, mDatas.get(position).get("CodeName").toString(), adid);
    }


    @Override
    public String queryRegionInfoList() {
        Map<String, String> mapHeader = new HashMap<>();
        // The timestamp is formatted once and passed to both getSign and getJson, so the signature
        // and the body carry the same date.
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        map.put("page", page);
        map.put("rows", AppUtils.rows);

        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);

    }

    @Override
    public void getQueryRegionInfoList(ResponseModel responseModel) {
        // The spinner is stopped before the success check, so it also closes when the call fails.
        if (type == 1) {
            regionInfoRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            regionInfoRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());

            // Only a refresh replaces the list; the first load starts from an empty list, and
            // load-more appends.
            if (type == 1) {
                mDatas.clear();
            }
            if (type == 2) {
                // An empty page marks the end, and stepping page back makes the next load-more ask
                // for the same page again.
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page--;
                } else {
                    // Page four is the last page whose rows are subtracted, and the synthetic row
                    // then carries the remainders. Example: totals of 100 hits with 60 clicked
                    // give 40 unclicked; if pages one to four list rows with 80 hits, 50 clicked
                    // and 30 unclicked, the 其他 row shows 20, 10 and 10.
                    if (page == 4) {
                        for (Map<String, Object> map : list) {
                            otherSumCount -= Integer.valueOf(map.get("totalHits").toString());
                            otherYSCount -= Integer.valueOf(map.get("clickhere").toString());
                            otherWSCount -= Integer.valueOf(map.get("noClick").toString());
                            map.put("status", 1);
                        }
                        Map<String, Object> m = new HashMap<>();
                        m.put("CodeName", "其他");
                        m.put("totalHits", otherSumCount);
                        m.put("clickhere", otherYSCount);
                        m.put("noClick", otherWSCount);
                        m.put("No", "1");
                        m.put("status", 1);

                        list.add(m);
                    }
                }
            }
            // Pages one to three subtract here, page four is handled above, and rows from page
            // five on are appended without changing the remainders or getting status.
            if (page < 4) {
                for (Map<String, Object> map : list) {
                    otherSumCount -= Integer.valueOf(map.get("totalHits").toString());
                    otherYSCount -= Integer.valueOf(map.get("clickhere").toString());
                    otherWSCount -= Integer.valueOf(map.get("noClick").toString());
                    map.put("status", 1);
                }
            }
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more undoes the page advance, so the next attempt asks for the same
            // page.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }


    /**
     * Shows the progress dialog that getQueryRegionInfoList dismisses; an exception while starting
     * the query is only logged.
     */
    private void loadQueryRegionInfoList() {
        showDialog(mContext);
        try {
            mRegionInfoPresenter.queryRegionInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String queryTotalList() {
        Map<String, String> mapHeader = new HashMap<>();
        // Only adid is signed and sent, because the totals query takes no paging.
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);

        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);

    }

    @Override
    public void getQueryTotalList(ResponseModel responseModel) {

        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());

            // Each figure is applied only when present; sumCount and otherSumCount both come from
            // ckcount, so the sum remainder starts at the full total.
            if (AppUtils.isNotEmpty(list.get(0).get("ckcount"))) {
                regionInfoTv1.setText("" + list.get(0).get("ckcount").toString());
                sumCount = Integer.valueOf(list.get(0).get("ckcount").toString());
                otherSumCount = Integer.valueOf(list.get(0).get("ckcount").toString());
            }
            if (AppUtils.isNotEmpty(list.get(0).get("all_price"))) {
                regionInfoTv2.setText("" + AppUtils.toBigDecimal(list.get(0).get("all_price").toString()));
            }
            if (AppUtils.isNotEmpty(list.get(0).get("consume"))) {
                regionInfoTv3.setText("" + AppUtils.toBigDecimal(list.get(0).get("consume").toString()));
            }

            if (AppUtils.isNotEmpty(list.get(0).get("yscount"))) {
                ysCount = Integer.valueOf(list.get(0).get("yscount").toString());
                otherYSCount = Integer.valueOf(list.get(0).get("yscount").toString());
            }
            // The unclicked count is derived rather than read: ckcount 100 and yscount 60 set both
            // wsCount and otherWSCount to 40, and a missing field keeps its earlier value, which
            // is zero before any response.
            wsCount = sumCount - ysCount;
            otherWSCount = sumCount - ysCount;

        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }


    /**
     * Unlike the list query, the totals query shows no progress dialog.
     */
    private void loadQueryTotalList() {
        try {
            mTotalPresenter.queryTotalList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before initView ran; each presenter is
        // unsubscribed and then detached from this activity.
        if (mRegionInfoPresenter != null) {
            mRegionInfoPresenter.unSubscribe();
            mRegionInfoPresenter.detachView();
        }

        if (mTotalPresenter != null) {
            mTotalPresenter.unSubscribe();
            mTotalPresenter.detachView();
        }
    }


    /**
     * The extra key must match the "adid" key that onCreate reads.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, RegionInfoActivity.class);
        intent.putExtra("adid", id);
        context.startActivity(intent);
    }

}
