/*
 * Home tab that locates the user, then loads a paged, pull-to-refresh list filtered by city and
 * province. For logged-in users it also loads a count shown in a dismissible header. initView
 * starts location, and the location callback fills province, city and cityCode before it triggers
 * the list request and, when an access token exists, the count request. queryHomeList and
 * queryNoPrizeCount build signed request bodies from those fields, and the two response handlers
 * update the list or the header. Tapping a row either sends the user to login or packs the row's
 * fields into a map for VideoShowActivity.
 */
package com.jalnovia.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalnovia.main.activity.VideoShowActivity;
import com.jalnovia.main.adapter.MainTabAdapter;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.MainPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.LocationUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.MainView;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.LoginActivity;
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

public class MainTabFragment extends BaseFragment implements MainView {

    @Bind(R.id.fragment_recyclerview)
    RecyclerView fragmentRecyclerview;
    @Bind(R.id.fragment_refreshLayout)
    TwinklingRefreshLayout fragmentRefreshLayout;
    @Bind(R.id.fragment_head_fl)
    FrameLayout fragmentHeadFl;
    @Bind(R.id.fragment_num_tv)
    TextView fragmentNumTv;

    private Context mContext;
    private MainTabAdapter adapter;
    private List<Map<String, Object>> mDatas;
    private MainPresenter mMainPresenter;
    /**
     * Location values used as request filters; all stay null until the first location callback. On
     * a failed fix, province and city become the literal nationwide label, while cityCode keeps
     * its previous value.
     */
    private String cityCode;
    private String city;
    private String province;
    /**
     * 0 for the first load started by the location callback, 1 for pull-to-refresh, 2 for
     * load-more; the list handler reads it to choose which animation to finish, whether to clear,
     * and whether to roll page back.
     */
    private int type = 0;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mContext = getActivity();
        mDatas = new ArrayList<>();
        mMainPresenter = new MainPresenter();
        mMainPresenter.attachView(this);
        // 声明定位回调监听器

        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 is a successful fix.
                if (amapLocation.getErrorCode() == 0) {
                    province = amapLocation.getProvince();
                    // For the four listed city codes, the district's ad code and district name are
                    // used instead of the city's, so those areas filter by district.
                    if (amapLocation.getCityCode().equals("010") || amapLocation.getCityCode().equals("021") || amapLocation.getCityCode().equals("022") || amapLocation.getCityCode().equals("023")) {
                        cityCode = amapLocation.getAdCode();
                        city = amapLocation.getDistrict();
                    } else {
                        cityCode = amapLocation.getCityCode();
                        city = amapLocation.getCity();
                    }
                    // The list request waits for this callback because queryHomeList reads city
                    // and province; the count request also needs a stored access token.
                    loadQueryHomeList();
                    if (AppUtils.isNotEmpty(PreferenceHelper.getAccessToken(getActivity().getApplicationContext()))) {
                        loadQueryNoPrizeCount();
                    }
                } else {
                    // On a failed fix the list still loads, filtered by the nationwide label for
                    // both province and city.
                    province = "全国";
                    city = "全国";
                    loadQueryHomeList();
                    if (AppUtils.isNotEmpty(PreferenceHelper.getAccessToken(getActivity().getApplicationContext()))) {
                        loadQueryNoPrizeCount();
                    }
                    //定位失败
                    Log.e("CXP", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        };

        // The listener must exist before LocationUtils is built with it; initLocation then starts
        // the lookup that drives the first requests.
        mLocationUtils = new LocationUtils(mContext, locationListener);
        mLocationUtils.initLocation();

        // The loading dialog opened here is closed by dissDialog in getQueryHomeList.
        showDialog();

        Log.e("CXP", PreferenceHelper.getUserId(getActivity().getApplicationContext())+"");
        Log.e("CXP", PreferenceHelper.getLoginPhone(getActivity().getApplicationContext())+"");
        Log.e("CXP", PreferenceHelper.getUserImage(getActivity().getApplicationContext())+"");
        Log.e("CXP", PreferenceHelper.getUsername(getActivity().getApplicationContext())+"");


        adapter = new MainTabAdapter(mContext, mDatas, this);
        fragmentRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentRecyclerview.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        fragmentRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        fragmentRefreshLayout.setBottomView(loadingView);
        fragmentRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh resets to page 1 and load-more advances the page, e.g. from 1 to 2,
                // before requesting, so the handler knows whether to replace or append rows.
                type = 1;
                page = 1;
                loadQueryHomeList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page++;
                loadQueryHomeList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the tab refreshes the count only after location has set city, and only for
        // a logged-in user.
        if (city != null && city.length() != 0) {
            if (AppUtils.isNotEmpty(PreferenceHelper.getAccessToken(getActivity().getApplicationContext()))) {
                loadQueryNoPrizeCount();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without an access token the user gets a please-log-in toast and the login screen instead
        // of the video page.
        if (!(AppUtils.isNotEmpty(PreferenceHelper.getAccessToken(getActivity().getApplicationContext())))) {
            T.show(mContext, "请先登陆！~");
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, Object> map = new HashMap<>();
            // Each row field is copied only when present; a row without headImage falls back to a
            // default header image under RxClient.BASE_URL.
            if (AppUtils.isNotEmpty(mDatas.get(position).get("headImage"))) {
                map.put("img", mDatas.get(position).get("headImage").toString());
            } else {
                map.put("img", RxClient.BASE_URL + "image/icon_info_header.png");
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("userName"))) {
                map.put("name", mDatas.get(position).get("userName").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("id"))) {
                map.put("id", mDatas.get(position).get("id").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("advertisingType"))) {
                map.put("advertisingType", mDatas.get(position).get("advertisingType").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("shareContent"))) {
                map.put("share_content", mDatas.get(position).get("shareContent").toString());
            }
            if (AppUtils.isNotEmpty(mDatas.get(position).get("picture"))) {
                map.put("picture", mDatas.get(position).get("picture").toString());
            }
            // The cityCode key carries the city name, and province is added only when city is set;
            // the code itself goes as a separate argument.
            if (AppUtils.isNotEmpty(city)) {
                map.put("cityCode", city);
            }
            if (AppUtils.isNotEmpty(city)) {
                map.put("province", province);
            }
            VideoShowActivity.startActivity(mContext, map, cityCode);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mMainPresenter != null) {
            mMainPresenter.unSubscribe();
            mMainPresenter.detachView();
        }
        // Stops the location lookup started in initView.
        mLocationUtils.stopLocation();
    }

    @OnClick(R.id.fragment_close)
    public void onViewClicked() {
        // Hides the count header; it stays hidden until a later count response with a non-zero
        // value makes it visible again.
        fragmentHeadFl.setVisibility(View.GONE);
    }

    private LocationUtils mLocationUtils;
    private AMapLocationListener locationListener;

    @Override
    public String queryHomeList() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        // city and province come from the location callback, page and rows do the paging, and the
        // whole body is signed with the same timestamp passed to getJson.
        map.put("cityCode", city);
        map.put("province", province);
        map.put("page", page);
        map.put("rows", AppUtils.rows);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryHomeList(ResponseModel responseModel) {

        // Only refresh or load-more finish an animation, refresh clears the old rows, and an empty
        // load-more page undoes the increment, e.g. page 3 back to 2.
        if (type == 1) {
            fragmentRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            fragmentRefreshLayout.finishLoadmore();
        }
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (type == 1) {
                mDatas.clear();
            }
            if (type == 2 && (list == null || list.size() == 0)) {
                T.show(mContext, "没有更多数据!~");
                page--;
            }
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more also rolls page back, and the server's description is shown as a
            // toast.
            if (type == 2) {
                page--;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryHomeList() {
        // No loading dialog is opened here; exceptions from the presenter call are only printed.
        try {
            mMainPresenter.queryHomeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String queryNoPrizeCount() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        // The userId key is filled with the stored login phone, alongside the same location
        // filters as the list.
        map.put("userId", (PreferenceHelper.getLoginPhone(getActivity().getApplicationContext())));
        map.put("cityCode", city);
        map.put("province", province);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryNoPrizeCount(ResponseModel responseModel) {
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            // The result is parsed as an integer: 0 hides the header, while any other count, e.g.
            // 3, shows the header with that number as its text.
            if (Integer.valueOf(responseModel.getResult().toString()) == 0) {
                fragmentHeadFl.setVisibility(View.GONE);
            } else {
                fragmentHeadFl.setVisibility(View.VISIBLE);
                fragmentNumTv.setText(responseModel.getResult().toString());
            }
        } else {
            // On failure the header is left as it was and the description is shown.
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadQueryNoPrizeCount() {
        try {
            mMainPresenter.queryNoPrizeCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
