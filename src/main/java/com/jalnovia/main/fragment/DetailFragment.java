/*
 * Shows a pull-to-refresh, paged list of detail rows and, for a tapped row, offers a dialog
 * leading to one of three info screens. initView attaches the presenter, fires the first page
 * request and sets up the RecyclerView and refresh layout. The refresh and load-more listeners set
 * type and page before requesting again. queryDetailList builds the signed request body for the
 * current page, and getQueryDetailList uses type to decide which animation to finish, whether to
 * replace or append rows, and whether to roll page back.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.main.activity.CapitalConsumeInfoActivity;
import com.jalnovia.main.activity.InfoFromActivity;
import com.jalnovia.main.activity.RegionInfoActivity;
import com.jalnovia.main.activity.SeachDetailListActivity;
import com.jalnovia.main.adapter.DetailAdapter;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.DetailPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.DetailView;
import com.jalnovia.main.widget.DetailDialog;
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

public class DetailFragment extends BaseFragment implements DetailView {


    @Bind(R.id.detail_refreshLayout)
    TwinklingRefreshLayout detailRefreshLayout;
    @Bind(R.id.detail_recyclerview)
    RecyclerView detailRecyclerview;

    private DetailAdapter adapter;
    /**
     * Rows from the server as generic maps, handed to the adapter; the response handler changes
     * this list in place and then calls notifyDataSetChanged.
     */
    private List<Map<String, Object>> mDatas;
    private Context mContext;
    private DetailPresenter mDetailPresenter;
    private String adid;
    /**
     * Index of the row last tapped; onDialogClickDismiss reads it, so it must be set before the
     * dialog is shown.
     */
    private int mPosition;
    private DetailDialog dialog;
    /**
     * Request mode: 0 for the first load from initView, 1 for pull-to-refresh, 2 for load-more.
     */
    private int type = 0;
    /**
     * 1-based page number sent with each request; load-more increments it before the call, and the
     * handler decrements it when that page fails or comes back empty.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mContext = getActivity();
        mDatas = new ArrayList<>();
        mDetailPresenter = new DetailPresenter();
        mDetailPresenter.attachView(this);

        // The first request runs with type 0, so its response neither finishes an animation nor
        // clears the list; it only appends.
        loadQueryChangeDetails();

        adapter = new DetailAdapter(mContext, mDatas, this);
        detailRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        detailRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        detailRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        detailRefreshLayout.setBottomView(loadingView);
        detailRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and marks the response to clear the old rows.
                type = 1;
                page = 1;
                loadQueryChangeDetails();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more advances the page first, e.g. from 2 to 3, so queryDetailList sends
                // the next page.
                type = 2;
                page++;
                loadQueryChangeDetails();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        mPosition = position;
        showDetailDialog();
    }

    @OnClick(R.id.detail_ll)
    public void onViewClicked() {
        SeachDetailListActivity.startActivity(mContext);

    }

    private void showDetailDialog() {
        dialog = new DetailDialog(this);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onDialogClickDismiss(View view) {
        // Each option closes the dialog and passes the id of the row at mPosition to a different
        // activity; any other view id does nothing.
        switch (view.getId()) {
            case R.id.dialog_detail_ll1:
                dialog.dismiss();
                RegionInfoActivity.startActivity(mContext, mDatas.get(mPosition).get("id").toString());
                break;
            case R.id.dialog_detail_ll2:
                dialog.dismiss();
                InfoFromActivity.startActivity(mContext, mDatas.get(mPosition).get("id").toString());
                break;
            case R.id.dialog_detail_ll3:
                dialog.dismiss();
                CapitalConsumeInfoActivity.startActivity(mContext, mDatas.get(mPosition).get("id").toString());
                break;
        }
    }

    @Override
    public String queryDetailList() {
        Map<String, String> mapHeader = new HashMap<>();
        // The same timestamp string feeds both the signature and getJson, so the signed value and
        // the sent date match.
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        // Only the body map of page and rows is signed; the header map carries just the sign.
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryDetailList(ResponseModel responseModel) {
        if (type == 1) {
            detailRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            detailRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            // An empty load-more page undoes the earlier increment: after asking for page 3 and
            // getting nothing, page returns to 2, so the next pull asks for 3 again.
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }
            if (list != null) {
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more is rolled back the same way; a failed refresh leaves page at 1
            // and the old rows in place.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryChangeDetails() {
        // Opens the loading dialog that getQueryDetailList closes with dissDialog; exceptions from
        // the presenter call are only printed.
        showDialog();
        try {
            mDetailPresenter.queryDetailList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are nulled first, then the presenter is unsubscribed and detached from this
        // view.
        ButterKnife.unbind(this);
        if (mDetailPresenter != null) {
            mDetailPresenter.unSubscribe();
            mDetailPresenter.detachView();
        }
    }
}
