/*
 * Shows a paged list of indirect share money records for one ad, refreshed by pulling down and
 * extended by loading more. Requests are signed and carry the logged-in phone, the static adId,
 * page and row count. getQueryIndirectShare closes the active indicator and the dialog. It then
 * clears the list on refresh, appends on any success, or undoes the page step when a load-more is
 * empty or fails. The fields type and page link each request to its response.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.adapter.IndirectShareAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.IndirectSharePresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.IndirectShareView;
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

//间接分享金
public class IndirectShareActivity extends BaseTitleActivity implements IndirectShareView {
    /**
     * Shared by all instances; startActivity and onCreate write it, and queryIndirectShare reads
     * it.
     */
    public static String adId;
    @Bind(R.id.indirect_share_recyclerview)
    RecyclerView indirectShareRecyclerview;
    @Bind(R.id.indirect_share_refreshLayout)
    TwinklingRefreshLayout indirectShareRefreshLayout;
    private Context mContext;
    private IndirectShareAdapter adapter;
    private List<Map<String, Object>> mDatas;
    private IndirectSharePresenter mIndirectSharePresenter;
    /**
     * 0 means the first load, 1 a pull-to-refresh and 2 a load-more; it stays at its last value
     * until the next gesture.
     */
    private int type = 0;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, the static adId keeps whatever value it held before.
        if (getIntent().getStringExtra("adId") != null) {
            adId = getIntent().getStringExtra("adId");
        }
        initView();

    }

    private void initView() {
        setContentView(R.layout.activity_indirect_share);
        // Binding needs the layout just set, or the annotated fields cannot be found.
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        mIndirectSharePresenter = new IndirectSharePresenter();
        // The presenter gets this view before the first query is started.
        mIndirectSharePresenter.attachView(this);
        //请求网络获取数据
        loadQueryIndirectShare();
        setTitle("间接分享金");
        // mDatas is passed by reference, so rows added by the response handler show after
        // notifyDataSetChanged.
        adapter = new IndirectShareAdapter(mContext, mDatas);
        indirectShareRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        indirectShareRecyclerview.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        // Opaque ARGB colour for the header text.
        headerView.setTextColor(0xff745D5C);
        indirectShareRefreshLayout.setHeaderView(headerView);
        //底部刷新
        LoadingView loadingView = new LoadingView(this);
        indirectShareRefreshLayout.setBottomView(loadingView);
        indirectShareRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                // Going back to page 1 pairs with clearing mDatas once the response arrives.
                page = 1;
                loadQueryIndirectShare();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // Incremented before the request, so queryIndirectShare sends the next page
                // number.
                page++;
                loadQueryIndirectShare();
            }
        });
    }

    /**
     * Builds the request JSON: the body holds userId, adId, page and rows. The body is signed
     * together with one formatted timestamp, and getJson receives the same timestamp.
     */
    @Override
    public String queryIndirectShare() {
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
    public void getQueryIndirectShare(ResponseModel responseModel) {
        // Both indicators stay open until a response for their own gesture arrives.
        if (type == 1) {
            indirectShareRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            indirectShareRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            // getResult is turned into a string and parsed as a list of maps.
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            // Example: with page at 4 after load-more and no rows returned, page drops back to 3,
            // so the next load-more repeats page 4.
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }
            if (list != null) {
                for (Map<String, Object> map : list) {
                    // Every returned row is marked with status 1.
                    map.put("status", 1);
                }
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            T.show(mContext, responseModel.getDesc());
            // On failure only a load-more steps page back; a refresh is already at page 1.
            if (type == 2) {
                page--;
            }
        }
    }

    private void loadQueryIndirectShare() {
        // Opens the dialog that the response handler dismisses; an exception from the presenter
        // call is printed and swallowed.
        showDialog(mContext);
        try {
            mIndirectSharePresenter.queryIndirectShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where initView never created the presenter.
        if (mIndirectSharePresenter != null) {
            mIndirectSharePresenter.unSubscribe();
            mIndirectSharePresenter.detachView();
        }
    }

    /**
     * Writes the ad id to the static field and to the "adId" extra before launching.
     */
    public static void startActivity(Context context, String _adId) {
        Intent intent = new Intent(context, IndirectShareActivity.class);
        adId = _adId;
        intent.putExtra("adId", _adId);
        context.startActivity(intent);
    }
}
