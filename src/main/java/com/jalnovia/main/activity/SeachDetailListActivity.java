/*
 * Shows a searchable list. The text in titleEditDelete is sent through DetailPresenter with the
 * current page and a signature, and each page of results is merged into mDatas, which
 * DetailAdapter renders in the RecyclerView. A search (Enter on the keyboard or the confirm label
 * on titleCancel) clears the list and starts at page 1, pull-down reloads page 1, and pull-up asks
 * for the next page. type records which of these three started the request, so getQueryDetailList
 * knows which animation to end and whether to replace or append. Tapping a row stores its position
 * and opens DetailDialog, whose three entries open detail screens for that row's id.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jalnovia.podium.activity.BaseActivity;
import com.google.gson.Gson;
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

public class SeachDetailListActivity extends BaseActivity implements DetailView {

    @Bind(R.id.title_cancel)
    TextView titleCancel;
    @Bind(R.id.title_delete)
    ImageView titleDelete;
    @Bind(R.id.title_edit_delete)
    EditText titleEditDelete;
    @Bind(R.id.title_seach_rl)
    RelativeLayout titleSeachRl;
    @Bind(R.id.title_rl)
    RelativeLayout titleRl;
    @Bind(R.id.seach_detail_recyclerview)
    RecyclerView seachDetailRecyclerview;
    @Bind(R.id.seach_detail_refreshLayout)
    TwinklingRefreshLayout seachDetailRefreshLayout;
    private Context mContext;
    private DetailAdapter adapter;
    private List<Map<String, Object>> mDatas;
    private DetailPresenter mDetailPresenter;
    private int type = 0;//0 第一次进来，1 下拉刷新，2上拉加载
    /**
     * 1-based page to request. Loading more raises it before the request, and getQueryDetailList
     * steps it back when that page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Row index saved in onItemClick and read later by onDialogClickDismiss to pick that row's id.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
    }

    private void initView() {
        setContentView(R.layout.activity_seach_detail);
        // Must follow setContentView, because the bound views are looked up in the layout just
        // set; every field use below depends on it.
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        //实例化p
        mDetailPresenter = new DetailPresenter();
        // Attached before any listener can start a request, so the presenter has this view to call
        // back.
        mDetailPresenter.attachView(this);
        //输入框加监听
        titleRl.setVisibility(View.GONE);
        // Hides the plain title bar and shows the search bar in its place.
        titleSeachRl.setVisibility(View.VISIBLE);
        titleEditDelete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The titleCancel label doubles as state. With text present it reads "确定" and
                // onViewClicked treats a tap as a search; with the field empty it reads "取消" and a
                // tap closes the screen.
                if (editable.toString().length() != 0) {
                    titleDelete.setVisibility(View.VISIBLE);
                    titleCancel.setText("确定");
                } else {
                    titleDelete.setVisibility(View.GONE);
                    titleCancel.setText("取消");
                }
            }
        });
        //键盘搜索事件监听
        titleEditDelete.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so the matching key-up does not start a second
                // search. The keyboard is hidden first, then the search runs exactly as the
                // confirm label does.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (AppUtils.isNotEmpty(titleEditDelete.getText().toString())) {
                        if (mDatas != null) {
                            // A new search empties the list before the request. A refresh instead
                            // clears it in the response handler, so the old rows stay visible
                            // until new ones arrive.
                            mDatas.clear();
                        }
                        type = 0;
                        page = 1;
                        loadQueryChangeDetails();
                    } else {
                        T.show(mContext, "请输入广告名！~");
                    }
                }
                return false;
            }
        });
        adapter = new DetailAdapter(mContext, mDatas, this);
        seachDetailRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        seachDetailRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        seachDetailRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        seachDetailRefreshLayout.setBottomView(loadingView);
        seachDetailRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down resets to page 1 with type 1; mDatas is replaced only when the
                // response succeeds.
                type = 1;
                page = 1;
                loadQueryChangeDetails();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // page goes up first, e.g. from 3 to 4, so page 4 is requested. If nothing comes
                // back, getQueryDetailList returns page to 3, and the next pull asks for 4 again.
                page++;
                loadQueryChangeDetails();
            }
        });
    }

    @Override
    public void onDialogClickDismiss(View v) {
        // Each of the three dialog entries closes the dialog and opens a different detail screen,
        // passing the "id" value of the row at mPosition as a string.
        switch (v.getId()) {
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
    public void onItemClick(View view, int position) {
        mPosition = position;
        showDetailDialog();
    }

    private DetailDialog dialog;

    /**
     * A new DetailDialog is created on every row tap and kept in dialog so onDialogClickDismiss
     * can dismiss the one currently shown.
     */
    private void showDetailDialog() {
        dialog = new DetailDialog(this);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick({R.id.title_cancel, R.id.title_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_cancel:
                // Decided by the label text set in afterTextChanged, so this string must match
                // that one exactly.
                if (titleCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    if (AppUtils.isNotEmpty(titleEditDelete.getText().toString())) {
                        if (mDatas != null) {
                            mDatas.clear();
                        }
                        type = 0;
                        page = 1;
                        loadQueryChangeDetails();
                    } else {
                        T.show(mContext, "请输入广告名！~");
                    }
                }
                break;
            case R.id.title_delete:
                // Setting empty text fires afterTextChanged, which hides this icon and switches
                // the label back to "取消".
                titleEditDelete.setText("");
                break;
        }
    }

    @Override
    public String queryDetailList() {
        // The body map holds the search text, page and page size. SignUtils.getSign signs that map
        // together with the formatted current time, and the signature goes into the header map.
        // The same time string is passed to AppUtils.getJson. page is read at call time, so it
        // must be updated before loadQueryChangeDetails runs.
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("title", titleEditDelete.getText().toString());
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryDetailList(ResponseModel responseModel) {
        Gson gson = AppUtils.gson;
        // The animation matching type is ended first, on success and failure alike; type 0 has no
        // animation to stop.
        if (type == 1) {
            seachDetailRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            seachDetailRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            // The result is turned back into text with toString and parsed by Gson into a list of
            // maps, one per row.
            List<Map<String, Object>> list = gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            // An empty load-more steps page back so the same page is requested next time, and the
            // user is told there is no more data.
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }
            if (list != null) {
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more also steps page back. A failed refresh or search leaves mDatas
            // unchanged, and the description from the response is shown.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryChangeDetails() {
        // The progress dialog shown here is closed by dissDialog in getQueryDetailList.
        showDialog(mContext);
        try {
            mDetailPresenter.queryDetailList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDetailPresenter != null) {
            // Stops pending work, then detaches this view from the presenter.
            mDetailPresenter.unSubscribe();
            mDetailPresenter.detachView();
        }
    }

    /**
     * Starts with no extras, so the screen opens with an empty list until a search is made.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, SeachDetailListActivity.class);
        mContext.startActivity(intent);
    }
}
