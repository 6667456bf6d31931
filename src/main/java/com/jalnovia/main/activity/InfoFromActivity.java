/*
 * Shows where enquiries for one ad came from, as a paged list with pull-to-refresh and load-more,
 * plus a total shown in a text view. Two presenters serve the two requests: the list request
 * carries adid, page and rows, and the total request carries adid alone. Both are signed with a
 * shared timestamp. The type and page fields tie each list response to the gesture that started
 * it. Each list response refills or extends mDatas for the SummaryAdapter. The total response
 * writes the ckcount of the first returned record into infoFromTv.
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
import com.jalnovia.main.presenter.InfoFromPresenter;
import com.jalnovia.main.presenter.TotalPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.InfoFromView;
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

//咨询来源
public class InfoFromActivity extends BaseTitleActivity implements InfoFromView, TotalView {
    /**
     * An instance field, unlike the static ad ids elsewhere; it is read from the lower-case "adid"
     * extra and is null when that extra is absent.
     */
    private String adid;
    @Bind(R.id.info_from_tv)
    TextView infoFromTv;
    @Bind(R.id.info_from_recyclerviwe)
    RecyclerView infoFromRecyclerviwe;
    @Bind(R.id.info_from_refreshLayout)
    TwinklingRefreshLayout infoFromRefreshLayout;
    private Context mContext;
    private SummaryAdapter adapter;
    private InfoFromPresenter mInfoFromPresenter;
    private TotalPresenter mTotalPresenter;
    private List<Map<String, Object>> mDatas;
    /**
     * 0 for the first load, 1 for pull-to-refresh, 2 for load-more; only the list response reads
     * it.
     */
    private int type = 0;
    /**
     * One-based list page; the total request does not use it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adid = getIntent().getStringExtra("adid");
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_info_from);
        // Bound fields are resolved against the layout set on the previous line.
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        mInfoFromPresenter = new InfoFromPresenter();
        mInfoFromPresenter.attachView(this);
        mTotalPresenter = new TotalPresenter();
        // Both presenters are attached before either query starts.
        mTotalPresenter.attachView(this);
        setTitle("信息来源");
        //咨询来源列表请求数据
        loadQueryInfoFromList();
        //信息来源总人数请求数据
        loadQueryTotalList();
        // The adapter also receives this activity; the list it shows is the same mDatas that the
        // response handler fills.
        adapter = new SummaryAdapter(mContext, mDatas, this);
        infoFromRecyclerviwe.setLayoutManager(new LinearLayoutManager(mContext));
        infoFromRecyclerviwe.setAdapter(adapter);
        //头部刷新
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        // Opaque ARGB text colour for the pull header.
        headerView.setTextColor(0xff745D5C);
        infoFromRefreshLayout.setHeaderView(headerView);
        //底部刷新
        LoadingView loadingView = new LoadingView(this);
        infoFromRefreshLayout.setBottomView(loadingView);
        infoFromRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                // A refresh reloads only the list; the total count is requested once, from
                // initView.
                page = 1;
                loadQueryInfoFromList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // The page is incremented first, so from page 1 the request asks for page 2.
                page++;
                loadQueryInfoFromList();
            }
        });
    }

    /**
     * Body has adid, page and rows; the sign header is computed over that body with the same date
     * string later passed to getJson.
     */
    @Override
    public String queryInfoFromList() {
        //1.拼接请求头
        Map<String, String> mapHeader = new HashMap<>();
        //2.获取时间
        String date = ConstantUtils.sdf.format(new Date());
        //3.拼接请求体
        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        //4.生成签名字符串
        mapHeader.put("sign", SignUtils.getSign(map, date));
        //5.拼接请求参数

        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryInfoFromList(ResponseModel responseModel) {
        // The refresh or load-more indicator closes before the result is checked, so it closes on
        // failure too.
        if (type == 1) {
            infoFromRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            infoFromRefreshLayout.finishLoadmore();
        }
        // Only the list response dismisses the loading dialog; the total request never opens one.
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            // Example: page moved to 2 and the response is empty, so page goes back to 1 and the
            // next load-more asks for 2 again.
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }
            if (list != null) {
                for (Map<String, Object> map : list) {
                    // List rows here are marked status 2, where the share screens use 1.
                    map.put("status", 2);
                }
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more returns its page; a failed refresh or first load leaves page
            // unchanged.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryInfoFromList() {
        // Exceptions from starting the list query are printed and not rethrown.
        showDialog(mContext);
        try {
            mInfoFromPresenter.queryInfoFromList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a body holding only adid, with no paging, under one timestamp that is also passed to
     * getJson.
     */
    @Override
    public String queryTotalList() {
        //1.拼接请求头
        Map<String, String> mapHeader = new HashMap<>();
        //2.获取时间
        String date = ConstantUtils.sdf.format(new Date());
        //3.拼接请求体
        Map<String, Object> map = new HashMap<>();
        map.put("adid", adid);
        //4.生成签名字符串
        mapHeader.put("sign", SignUtils.getSign(map, date));
        //5.拼接请求参数

        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryTotalList(ResponseModel responseModel) {
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            // Reads ckcount from the first record of the result and shows it only when isNotEmpty
            // accepts it; otherwise the text view keeps its layout text.
            if (AppUtils.isNotEmpty(list.get(0).get("ckcount"))) {
                infoFromTv.setText("" + list.get(0).get("ckcount").toString());
            }
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    /**
     * Starts the total query without a dialog; exceptions from the call are printed.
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
        // Each presenter is checked separately, since onCreate may have stopped after creating
        // only the first.
        if (mInfoFromPresenter != null) {
            mInfoFromPresenter.unSubscribe();
            mInfoFromPresenter.detachView();
        }
        if (mTotalPresenter != null) {
            mTotalPresenter.unSubscribe();
            mTotalPresenter.detachView();
        }

    }

    /**
     * Passes the id under the lower-case "adid" key that onCreate reads; no static field is set.
     */
    public static void startActivity(Context context, String _adid) {
        Intent intent = new Intent(context, InfoFromActivity.class);
        intent.putExtra("adid", _adid);
        context.startActivity(intent);
    }
}
