/*
 * Displays a paged list of change-detail entries with pull-to-refresh and load-more. Each load
 * shows a dialog and calls the presenter; queryChangeDetail supplies the signed request body and
 * getQueryChangeDetail receives the response. The fields type and page are shared between the
 * refresh listener and that callback. The listener sets them before a request. The callback reads
 * type to pick which spinner to stop and whether to clear the list, and rolls page back when a
 * load-more brings nothing.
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
import com.jalnovia.main.presenter.ChangeDetailPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.ChangeDetailView;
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

public class ChangeDetailActivity extends BaseTitleActivity implements ChangeDetailView {

    @Bind(R.id.change_detail_recyclerview)
    RecyclerView changeDetailRecyclerview;
    @Bind(R.id.change_detail_refreshLayout)
    TwinklingRefreshLayout changeDetailRefreshLayout;
    private Context mContext;
    private ChangeDetailPresenter mChangeDetailPresenter;
    /**
     * This is the same list object the adapter was built with, so entries added or cleared here
     * appear after notifyDataSetChanged; assigning a new list would cut it off from the adapter.
     */
    private List<Map<String, Object>> mDatas;
    private ItemDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Stays 0 for the first load, so that response neither stops a spinner nor clears the list.
     */
    private int type = 0;//1 为刷新，2 为加载更多
    /**
     * The page number starts at 1 and is sent with each request. Load-more raises it before
     * asking, and the response handler lowers it again when that page is empty or fails.
     */
    private int page = 1;//第一页开始刷新

    private void initView() {
        setContentView(R.layout.activity_change_detail);
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        mChangeDetailPresenter = new ChangeDetailPresenter();
        // Attached before the first load below so the presenter has a view to report to.
        mChangeDetailPresenter.attachView(this);

        loadQueryChangeDetails();
        setTitle("零钱明细");

        adapter = new ItemDetailAdapter(mContext, mDatas);
        changeDetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        changeDetailRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        changeDetailRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        changeDetailRefreshLayout.setBottomView(loadingView);

        changeDetailRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;
                loadQueryChangeDetails();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page = page + 1;//加载下一页
                loadQueryChangeDetails();
            }
        });

    }

    /**
     * Builds the JSON body: userId carries the login phone, plus the page number and AppUtils.rows
     * as the page size. The signature is computed over these parameters and one timestamp string,
     * and that same string goes to getJson together with the header map.
     */
    @Override
    public String queryChangeDetail() {

        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<>();

        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("page", page);
        map.put("rows", AppUtils.rows);

        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryChangeDetail(ResponseModel responseModel) {
        // Only the spinner of the gesture that started this request is stopped; the first load
        // (type 0) has none to stop.
        if (type == 1) {
            changeDetailRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            changeDetailRefreshLayout.finishLoadmore();
        }

        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());

            //刷新数据清空
            if (type == 1) {
                mDatas.clear();
            }
            // Example: a load-more on page 3 that returns nothing shows the message and sets page
            // back to 2, so the next pull asks for page 3 again.
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }

            //数据复原
            if (list != null) {
                // Each new entry gets status 0 before it joins the list, replacing any status
                // value sent by the server.
                for (Map<String, Object> map : list) {
                    map.put("status", 0);
                }
                mDatas.addAll(list);
            }

            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more undoes its page increment; a failed refresh leaves page at 1.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryChangeDetails() {
        // The dialog is closed in getQueryChangeDetail; an exception from the presenter is only
        // printed.
        showDialog(mContext);
        try {
            mChangeDetailPresenter.queryChangeDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mChangeDetailPresenter != null) {
            mChangeDetailPresenter.unSubscribe();
            mChangeDetailPresenter.detachView();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeDetailActivity.class);
        context.startActivity(intent);
    }
}
