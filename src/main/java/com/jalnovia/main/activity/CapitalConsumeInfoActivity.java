/*
 * Shows how much of an ad's funds have been consumed: a total count and amount at the top, and a
 * paged list of consumption rows with pull-to-refresh and load-more. The ad id comes from the
 * "adid" intent extra set by startActivity and is sent with both requests. initView fires the
 * totals request and the first list request, then wires up the adapter and the refresh layout. The
 * query methods build signed JSON requests, and the get methods apply each response to the text
 * views or to mDatas.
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

import com.jalnovia.main.adapter.RedPacketAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.CapitalConsumeInfoPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.CapitalConsumeInfoView;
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

public class CapitalConsumeInfoActivity extends BaseTitleActivity implements CapitalConsumeInfoView {

    @Bind(R.id.capital_consume_info_tv1)
    TextView capitalConsumeInfoTv1;
    @Bind(R.id.capital_consume_info_tv2)
    TextView capitalConsumeInfoTv2;
    @Bind(R.id.capital_consume_info_recyclerviwe)
    RecyclerView resConsumeInfoRecyclerviwe;
    @Bind(R.id.capital_consume_info_refreshLayout)
    TwinklingRefreshLayout capitalConsumeInfoRefreshLayout;

    private RedPacketAdapter adapter;
    private Context mContext;
    /**
     * This is the same list handed to the adapter. getQueryCapitalConsumeList clears or extends
     * it, then calls notifyDataSetChanged.
     */
    private List<Map<String, Object>> mDatas;//列表数据
    //请求状态
    //0-代表初始化或者不动的状态
    //1-代表刷新
    //2-代表加载更多
    private int type = 0;
    /**
     * One-based page of the consumption list. Load-more increments it first, and it is rolled back
     * when that page is empty or the request fails.
     */
    private int page = 1;

    private CapitalConsumeInfoPresenter mCapitalConsumeInfoPresenter;

    /**
     * Null if the starting intent had no "adid" extra; it is put into both request maps unchanged.
     */
    private String adid;//广告id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because both requests fired there include adid.
        adid = getIntent().getStringExtra("adid");
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_capital_consume_info);
        ButterKnife.bind(this);
        mContext = this;

        mDatas = new ArrayList<>();
        mCapitalConsumeInfoPresenter = new CapitalConsumeInfoPresenter();
        mCapitalConsumeInfoPresenter.attachView(this);
        setTitle("资金消耗情况");
        // Totals and list are requested independently, and only the list request shows the loading
        // dialog.
        loadQueryTotalAmount();
        loadQueryCapitalConsumeList();
        adapter = new RedPacketAdapter(mContext, mDatas);
        resConsumeInfoRecyclerviwe.setLayoutManager(new LinearLayoutManager(this));
        resConsumeInfoRecyclerviwe.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        capitalConsumeInfoRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        capitalConsumeInfoRefreshLayout.setBottomView(loadingView);

        capitalConsumeInfoRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;
                loadQueryCapitalConsumeList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page++;
                loadQueryCapitalConsumeList();
            }
        });
    }

    @Override
    public String queryTotalAmount() {
        Map<String, String> mapHeader = new HashMap<>();
        // The same timestamp is used for the signature and the body, so both carry one value.
        String date = ConstantUtils.sdf.format(new Date());

        //params
        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryTotalAmount(ResponseModel responseModel) {
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            // Only the first row is read. count is shown as it is, price is passed through
            // AppUtils.toBigDecimal, and a text view keeps its previous text when its value is
            // empty.
            if (AppUtils.isNotEmpty(list.get(0).get("count")))
                capitalConsumeInfoTv1.setText(list.get(0).get("count").toString());
            if (AppUtils.isNotEmpty(list.get(0).get("price")))
                capitalConsumeInfoTv2.setText(AppUtils.toBigDecimal(list.get(0).get("price").toString()));
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    @Override
    public String queryCapitalConsumeList() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());

        //params
        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        map.put("page", page);
        // rows is the page size from AppUtils; together with page it picks which slice the server
        // returns.
        map.put("rows", AppUtils.rows);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryCapitalConsumeList(ResponseModel responseModel) {
        // The refresh or load-more animation is stopped before the outcome is checked.
        if (type == 1) {
            capitalConsumeInfoRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            capitalConsumeInfoRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            // Only a refresh clears the list; the initial load (type 0) and load-more append.
            if (type == 1) {
                mDatas.clear();
            }
            if (type == 2) {
                // For example, an empty page 3 shows the no-more-data toast and sets page back to
                // 2, so the next load-more asks for page 3 again.
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page--;
                }
            }
            if (list != null) {
                // Every fetched row gets status 1 before it joins mDatas, overwriting any status
                // the server sent.
                for (Map<String, Object> map : list) {
                    map.put("status", 1);
                }
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more also undoes its page increment, then the server's description is
            // shown.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryTotalAmount() {
        // No dialog is shown here, because getQueryTotalAmount never dismisses one. Exceptions are
        // only printed.
        try {
            mCapitalConsumeInfoPresenter.queryTotalAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadQueryCapitalConsumeList() {
        // The dialog is dismissed in getQueryCapitalConsumeList once a response arrives.
        showDialog(mContext);
        try {
            mCapitalConsumeInfoPresenter.queryCapitalConsumeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCapitalConsumeInfoPresenter != null) {
            mCapitalConsumeInfoPresenter.unSubscribe();
            mCapitalConsumeInfoPresenter.detachView();
        }
    }

    /**
     * str becomes the "adid" extra that onCreate reads.
     */
    public static void startActivity(Context context, String str) {
        Intent starter = new Intent(context, CapitalConsumeInfoActivity.class);
        starter.putExtra("adid", str);
        context.startActivity(starter);
    }
}
