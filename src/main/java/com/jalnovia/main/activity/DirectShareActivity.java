/*
 * Shows a paged list of direct share money records for one ad, with pull-to-refresh and load-more.
 * Each load signs a request built from the logged-in phone, ad id, page and row count. The
 * response handler then either replaces or extends mDatas, the list the adapter displays. The type
 * and page fields carry state from a request to its response: type records which gesture started
 * it, and page is rolled back when a load-more fails or brings nothing.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.adapter.ItemDetailAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.DirectSharePresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.DirectShareView;
import com.jalnovia.podium.PreferenceHelper;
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

//直接分享金
public class DirectShareActivity extends BaseTitleActivity implements DirectShareView {
    /**
     * Static, and set both by startActivity and from the intent extra; every request body reads
     * it.
     */
    public static String adId;
    @Bind(R.id.direct_share_recyclerview)
    RecyclerView directShareRecyclerview;
    @Bind(R.id.direct_share_refreshLayout)
    TwinklingRefreshLayout directShareRefreshLayout;
    private Context mContext;
    private ItemDetailAdapter adapter;
    private List<Map<String, Object>> mDatas;
    private DirectSharePresenter mDirectSharePresenter;
    /**
     * 0 for the first load from onCreate, 1 for pull-to-refresh, 2 for load-more; the response
     * handler uses it to pick which indicator to close and whether to clear or append.
     */
    private int type = 0;
    /**
     * One-based page sent with each request; reset to 1 on refresh and moved forward before a
     * load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_share);
        // Must follow setContentView so the bound fields find their views in the inflated layout.
        ButterKnife.bind(this);
        setTitle("直接分享金");
        mContext = this;
        String extraAdId = getIntent().getStringExtra("adId");
        // A null extra leaves the static adId as it was, for example the value startActivity
        // stored.
        if (extraAdId != null) {
            adId = extraAdId;
        }
        mDatas = new ArrayList<>();
        mDirectSharePresenter = new DirectSharePresenter();
        mDirectSharePresenter.attachView(this);
        //请求网络获取数据
        loadQueryDirectShare();
        // The adapter shares mDatas with the response handler, so after each response only
        // notifyDataSetChanged is needed.
        adapter = new ItemDetailAdapter(mContext, mDatas);
        directShareRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        directShareRecyclerview.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        directShareRefreshLayout.setHeaderView(headerView);
        //底部刷新
        LoadingView loadingView = new LoadingView(this);
        directShareRefreshLayout.setBottomView(loadingView);
        directShareRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and the handler clears the old rows before adding
                // the new ones.
                type = 1;
                page = 1;
                loadQueryDirectShare();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // page advances before the request is built, so from page 2 the request asks for
                // page 3.
                page++;
                loadQueryDirectShare();
            }
        });
    }

    /**
     * One timestamp string feeds both the signature and getJson, so the signed body and the
     * request carry the same time.
     */
    @Override
    public String queryDirectShare() {
        //1.拼接请求头
        Map<String, String> mapHeader = new HashMap<>();
        //2.获取时间
        String date = ConstantUtils.sdf.format(new Date());
        //3.拼接请求体
        Map<String, Object> map = new HashMap<>();
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("adId", adId);
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        //4.生成签名字符串
        mapHeader.put("sign", SignUtils.getSign(map, date));
        //5.拼接请求参数
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryDirectShare(ResponseModel responseModel) {
        // The indicator for the gesture that started this request closes whatever the result; type
        // 0 closes neither.
        if (type == 1) {
            directShareRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            directShareRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            // Example: load-more moved page to 3 and got an empty list; the message shows and page
            // returns to 2, so the next load-more asks for 3 again.
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }
            if (list != null) {
                for (Map<String, Object> map : list) {
                    // Each row gets status 1 before it reaches the adapter.
                    map.put("status", 1);
                }
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more gives back its page increment; a failed refresh leaves page at 1.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryDirectShare() {
        // Opens the dialog that getQueryDirectShare closes; exceptions from starting the query are
        // only printed.
        showDialog(mContext);
        try {
            mDirectSharePresenter.queryDirectShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before the presenter was created.
        if (mDirectSharePresenter != null) {
            mDirectSharePresenter.unSubscribe();
            mDirectSharePresenter.detachView();
        }
    }

    public static void startActivity(Context context, String _adId) {
        Intent intent = new Intent(context, DirectShareActivity.class);
        adId = _adId;
        intent.putExtra("adId", _adId);
        context.startActivity(intent);
    }
}
