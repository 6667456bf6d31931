/*
 * Shows the bonus details of the user whose login phone is stored in preferences, as a paged list
 * with pull-to-refresh and load-more. initView builds the presenter, starts the first page
 * request, and wires up the adapter and the refresh layout. The refresh and load-more listeners
 * set the shared type and page fields before requesting again. queryBonusDetail turns the current
 * page into a signed JSON request, and getQueryBonusDetail merges the response into mDatas and
 * refreshes the adapter. Tapping a row opens the direct or indirect share screen.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.adapter.BonusDetailAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.BonusDetailPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.BonusDetailView;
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

public class BonusDetailActivity extends BaseTitleActivity implements BonusDetailView {

    @Bind(R.id.bonus_detail_recyclerview)
    RecyclerView bonusDetailRecyclerview;
    @Bind(R.id.bonus_detail_refreshLayout)
    TwinklingRefreshLayout bonusDetailRefreshLayout;

    private BonusDetailAdapter adapter;
    private Context mContext;
    /**
     * This is the same list handed to the adapter in initView. getQueryBonusDetail clears or
     * extends it, then calls notifyDataSetChanged.
     */
    private List<Map<String, Object>> mDatas;//列表数据
    //请求状态
    //0-代表初始化或者不动的状态
    //1-代表刷新
    //2-代表加载更多
    private int type = 0;
    /**
     * One-based page number sent with each request. Load-more increments it before requesting, and
     * getQueryBonusDetail decrements it when that page comes back empty or fails, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;

    private BonusDetailPresenter mBonusDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_bonus_detail);
        ButterKnife.bind(this);
        setTitle("奖金明细");

        mContext = this;

        mDatas = new ArrayList<>();
        mBonusDetailPresenter = new BonusDetailPresenter();
        mBonusDetailPresenter.attachView(this);

        // The first request runs with type 0, so its callback neither stops an animation nor
        // clears the list; it only appends.
        loadQueryBonusDetail();

        adapter = new BonusDetailAdapter(mContext, mDatas, this);
        bonusDetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        bonusDetailRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        bonusDetailRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        bonusDetailRefreshLayout.setBottomView(loadingView);

        // Both handlers set type and page before loading, because getQueryBonusDetail reads them
        // to decide whether to clear, append or roll back.
        bonusDetailRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                // For example, after two load-mores page is 3; a pull to refresh sets it back to
                // 1, and the callback then replaces the list instead of appending.
                page = 1;
                loadQueryBonusDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page++;
                loadQueryBonusDetail();
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_bonus_detail_direct_ll:
                DirectShareActivity.startActivity(mContext, view.getTag().toString());
                break;
            case R.id.item_bonus_detail_indirect_ll:
                IndirectShareActivity.startActivity(mContext, view.getTag().toString());
                break;
        }
    }

    @Override
    public String queryBonusDetail() {
        Map<String, String> mapHeader = new HashMap<>();
        // The same timestamp feeds both the signature and the JSON body, so the two always carry
        // one value.
        String date = ConstantUtils.sdf.format(new Date());

        //params
        Map<String, Object> map = new HashMap<>();
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        // The signature covers only the parameter map and the date, and it travels in the header
        // map.
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryBonusDetail(ResponseModel responseModel) {
        // The refresh or load-more animation is stopped first, whether or not the request
        // succeeded.
        if (type == 1) {
            bonusDetailRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            bonusDetailRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            // The result is turned back into text with toString and parsed as a list of
            // string-keyed maps.
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            if (type == 2) {
                // For example, if page 2 comes back empty, a no-more-data toast is shown and page
                // returns to 1, while the list stays as it was.
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page--;
                }
            }
            if (list != null) {
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (type == 2) {
                // A failed load-more also undoes its page increment; a failed refresh leaves page
                // at 1.
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryBonusDetail() {
        // The dialog shown here is dismissed in getQueryBonusDetail. Exceptions thrown by the
        // presenter call are only printed.
        showDialog(mContext);
        try {
            mBonusDetailPresenter.queryBonusDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the presenter.
        if (mBonusDetailPresenter != null) {
            mBonusDetailPresenter.unSubscribe();
            mBonusDetailPresenter.detachView();
        }
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, BonusDetailActivity.class);
        context.startActivity(starter);
    }
}
