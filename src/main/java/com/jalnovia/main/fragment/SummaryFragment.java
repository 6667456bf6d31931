/*
 * Shows a summary screen: five totals in text views and a paged list in a pull-to-refresh recycler
 * view. On view creation the fragment binds its views, attaches itself to two presenters and
 * starts both requests. The presenters call back queryTotalList and queryDataSummary to get each
 * signed request body, then pass the responses to getQueryTotalList and getQueryDataSummary. The
 * fields type and page are shared by the refresh listener, the request builder and the list
 * response handler. onDestroyView unbinds the views and releases both presenters.
 */
package com.jalnovia.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.adapter.SummaryAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.SummaryPresenter;
import com.jalnovia.main.presenter.TotalPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.SummaryView;
import com.jalnovia.main.view.TotalView;
import com.jalnovia.podium.R;
import com.jalnovia.podium.fragment.BaseFragment;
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

public class SummaryFragment extends BaseFragment implements SummaryView,TotalView {
    @Bind(R.id.summary_tv1)
    TextView summaryTv1;
    @Bind(R.id.summary_tv2)
    TextView summaryTv2;
    @Bind(R.id.summary_tv3)
    TextView summaryTv3;
    @Bind(R.id.summary_tv4)
    TextView summaryTv4;
    @Bind(R.id.summary_tv5)
    TextView summaryTv5;
    @Bind(R.id.summary_recyclerview)
    RecyclerView summaryRecyclerview;
    @Bind(R.id.summary_refreshLayout)
    TwinklingRefreshLayout summaryRefreshLayout;

    private SummaryPresenter mSummaryPresenter;
    private TotalPresenter mTotalPresenter;
    private Context mContext;
    /**
     * The same list instance is handed to SummaryAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<Map<String, Object>> mDatas;
    private SummaryAdapter adapter;

    /**
     * 0 is the first load from initView, 1 a pull-to-refresh, 2 a load-more; getQueryDataSummary
     * uses it to pick which animation to finish and whether to clear, append or roll back.
     */
    private int type = 0;
    /**
     * One-based page number sent with each list request; raised before a load-more and lowered
     * again when that load fails or comes back empty.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        // Binding must come first, because initView uses summaryRecyclerview and
        // summaryRefreshLayout right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mContext = getActivity();
        mDatas = new ArrayList<>();
        mSummaryPresenter = new SummaryPresenter();
        // Both presenters are attached before the loads below, since each request asks this view
        // for its request body.
        mSummaryPresenter.attachView(this);
        mTotalPresenter=new TotalPresenter();
        mTotalPresenter.attachView(this);

        loadQueryTotalList();
        loadQueryDataSummary();

        adapter = new SummaryAdapter(mContext, mDatas,this);
        summaryRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        summaryRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        summaryRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        summaryRefreshLayout.setBottomView(loadingView);
        summaryRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh starts again from page 1; the old rows are cleared only when the
                // response succeeds.
                type = 1;
                page = 1;
                loadQueryDataSummary();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request so queryDataSummary asks for the next one;
                // with pages 1 and 2 shown, page becomes 3.
                type = 2;
                page++;
                loadQueryDataSummary();
            }
        });
    }

    @Override
    public String queryTotalList() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null,null);
    }

    @Override
    public void getQueryTotalList(ResponseModel responseModel) {
        // Only the first element of the result array is read. ckcount and count fall back to "0",
        // while the three amounts fall back to "0.00" and otherwise pass through
        // AppUtils.toBigDecimal.
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (AppUtils.isNotEmpty(list.get(0).get("ckcount"))) {
                summaryTv1.setText("" + list.get(0).get("ckcount").toString());
            }else {
                summaryTv1.setText("0");
            }
            if (AppUtils.isNotEmpty(list.get(0).get("count"))) {
                summaryTv2.setText("" + list.get(0).get("count").toString());
            }else {
                summaryTv2.setText("0");
            }
            if (AppUtils.isNotEmpty(list.get(0).get("all_price"))) {
                summaryTv3.setText("" + AppUtils.toBigDecimal(list.get(0).get("all_price").toString()));
            }else {
                summaryTv3.setText("0.00");
            }
            if (AppUtils.isNotEmpty(list.get(0).get("consume"))) {
                summaryTv4.setText("" + AppUtils.toBigDecimal(list.get(0).get("consume").toString()));
            }else {
                summaryTv4.setText("0.00");
            }
            if (AppUtils.isNotEmpty(list.get(0).get("residual_amount"))) {
                summaryTv5.setText("" + AppUtils.toBigDecimal(list.get(0).get("residual_amount").toString()));
            }else {
                summaryTv5.setText("0.00");
            }

        } else {
            // On a non-success code the server's description goes to T.show, and the five text
            // views keep their previous values.
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryTotalList() {
        try {
            mTotalPresenter.queryTotalList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String queryDataSummary() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        // page and AppUtils.rows are signed together with the timestamp, so the signed values
        // match the ones sent.
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null,null);
    }

    @Override
    public void getQueryDataSummary(ResponseModel responseModel) {
        // The animation is stopped before the result is checked, so it ends on success and failure
        // alike; type 0 has no animation to stop.
        if (type == 1) {
            summaryRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            summaryRefreshLayout.finishLoadmore();
        }
        // Closes the dialog opened in loadQueryDataSummary.
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
            // Old rows are dropped only here, after success, so a failed refresh leaves the
            // previous rows on screen.
            if (type == 1) mDatas.clear();
            if (type == 2) {
                // An empty load-more page undoes the increment: if page 3 returns nothing, page
                // goes back to 2 and the next pull asks for 3 again. Nothing is appended.
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page--;
                    return;
                }
            }
            for (Map<String, Object> map:list){
                // Every incoming row gets status 0 before the adapter sees it.
                map.put("status",0);
            }
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more also undoes its page increment, so the same page is requested
            // next time.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryDataSummary(){
        // The dialog opens for every list load, including refresh and load-more, and
        // getQueryDataSummary closes it.
        showDialog();
        try {
            mSummaryPresenter.queryDataSummary();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling each presenter's subscriptions before detaching means no pending response
        // calls back into the unbound fragment.
        if(mSummaryPresenter!=null) {
            mSummaryPresenter.unSubscribe();
            mSummaryPresenter.detachView();
        }
        if(mTotalPresenter!=null) {
            mTotalPresenter.unSubscribe();
            mTotalPresenter.detachView();
        }
    }
}
