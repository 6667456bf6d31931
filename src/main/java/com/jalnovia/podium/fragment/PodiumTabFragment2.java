/*
 * Shows a pull-to-refresh list whose header is an auto-scrolling banner of promoted activities
 * plus a tab bar, and whose body is in one of three modes. The modes are server activities with a
 * sign-in row first, fixed vote entries, or a server list of folders and articles laid out two per
 * row. mAdapterType records the current mode, and onRefresh and onLoadMore dispatch on it to the
 * matching loader. onCreateView needs a set order: it reads the banner list and adsSize, then
 * initBanner builds the header, then initView adds that header and sets the article adapter, then
 * the first article page is requested. A Timer task advances the banner every five seconds on the
 * UI thread unless the user is touching it.
 */
package com.jalnovia.podium.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.BaseApplication;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.ArticleListActivity;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.activity.PodiumActivityDetailsActivity;
import com.jalnovia.podium.activity.PodiumActivityGroupActivity;
import com.jalnovia.podium.activity.ShakeNotGroupActivity;
import com.jalnovia.podium.dialog.CalendarDialog;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.PodiumActivityArticleResp;
import com.jalnovia.podium.rest.resp.PodiumActivityResp;
import com.jalnovia.podium.rest.resp.PodiumBannerResp;
import com.jalnovia.podium.rest.resp.PodiumDetailsResp;
import com.jalnovia.podium.rest.resp.UserSignInResp;
import com.jalnovia.podium.utils.SharedPreferencesBannerList;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing IXListViewListener lets lsPodium call onRefresh on pull-down and onLoadMore on
 * pull-up once setXListViewListener(this) runs in initView.
 */
public class PodiumTabFragment2 extends Fragment implements XListView.IXListViewListener {

  @Bind(R.id.lsPodium) XListView lsPodium;

  /**
   * TYPE_1, TYPE_2 and TYPE_SIGN_IN serve both as Item.type and as the row kinds PodiumAdapter
   * draws; TYPE_3 is used only as an mAdapterType value for the article mode.
   */
  private static final int TYPE_1 = 1;
  private static final int TYPE_2 = 2;
  private static final int TYPE_3 = 3;
  private static final int TYPE_SIGN_IN = 4;
  /**
   * Request code for the login started from a notice-tagged activity row; onActivityResult uses it
   * to open the group screen once login returns RESULT_OK.
   */
  public static final int REQUEST_CODE_LOGIN = 1001;
  /**
   * Set when a notice-tagged row is tapped with no access token, then read back in
   * onActivityResult after login succeeds.
   */
  private String groupId;

  private BaseApplication app;
  View view;
  private PodiumAdapter mPodiumAdapter;
  /**
   * Adapter for the article mode; getOwnFolder fills it with one entry per pair of folders.
   */
  private ArticleListActivity.GridViewAdapter mArticleAdapter;
  /**
   * Backing list for mPodiumAdapter; setList hands over this same reference, so clearing it here
   * also empties what the adapter shows.
   */
  private List<Item> podiumList;
  /**
   * Sign-in days from the last successful sign-in, split on commas, which are passed to the
   * calendar dialog.
   */
  private List<String> date;

  /**
   * Offset 0 marks a first-page request, and the response handlers test for the string "0" built
   * from it.
   */
  private static int INIT_COUNT = 0;
  /**
   * Rows requested per page; a response with fewer than this many rows turns off load-more.
   */
  private static int PAGE_SIZE = 10;
  private CalendarDialog mDialog;
  /**
   * The three timestamps are stored as strings in seconds; getPodiumDetails multiplies them by
   * 1000 to get milliseconds.
   */
  private String requestServerTimeStamp;
  private String startTimeStamp;
  private String stopTimeStamp;
  private String shareNumber;
  private String activityTitle;
  private String sponsor;
  private String podiumId;
  String startTime ; // 开始时间
  String stopTime ; // 结束时间
  /**
   * Times of day in milliseconds, produced by formatting and re-parsing the timestamps in
   * getPodiumDetails.
   */
  long longStartTime;
  long longStopTime;
  long longRequestTime;
  /**
   * Values copied from the sign-in response and handed to CalendarDialog in showCalendarDialog.
   */
  private int dayGolds;
  private int continuousTotalDays;
  private int continuousGolds;
  private int continuousDays;
  private String isContinuous;

  /**
   * 签到状态
   */
  private String mark_qd;

  /**
   * Coordinates are read from preferences once in onCreateView and sent with every activities
   * request.
   */
  private String latitude;
  private String logtitude;
  /**
   * Banner entries; after onCreateView this refers to the same list held by
   * BaseApplication.application.
   */
  private List<PodiumBannerResp.PodiumBanner> podiumBannerList;
  private ArrayList<String> arrayListAds = new ArrayList<>();

  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      int what = msg.what;
    }
  };

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_podium, container, false);
    ButterKnife.bind(this, view);
    latitude = PreferenceHelper.getUserLatitude(getActivity());
    logtitude = PreferenceHelper.getUserLogtitude(getActivity());
    podiumBannerList = (List<PodiumBannerResp.PodiumBanner>) getActivity().getIntent().getSerializableExtra("list");
    // When the application-wide banner list is null or empty, it is reloaded from
    // SharedPreferencesBannerList so that stored entries can still fill the banner.
    if(BaseApplication.application.podiumBannerList == null || BaseApplication.application.podiumBannerList.size()==0) {
      BaseApplication.application.podiumBannerList = new SharedPreferencesBannerList().readBannerList(getActivity());
    }
    podiumBannerList = BaseApplication.application.podiumBannerList;
    app = (BaseApplication) getActivity().getApplication();
    if(podiumBannerList != null){
      // adsSize must be set before initBanner, because it decides the number of indicator dots,
      // the frame's visibility and whether the timer starts; it stays 0 when the list is null.
      adsSize = podiumBannerList.size();
    }
    Log.d("!!!","adsSize:"+adsSize);
    // banner_view is inflated before initView runs, because initView adds it to lsPodium as the
    // header.
    banner_view = View.inflate(getActivity(), R.layout.list_fragment_viewpager, null);
    initBanner(banner_view);
    initView(view);

    if(BaseApplication.application.podiumBannerList == null || BaseApplication.application.podiumBannerList.size()==0) {
      BaseApplication.application.podiumBannerList = new SharedPreferencesBannerList().readBannerList(getActivity());
    }
    podiumBannerList = BaseApplication.application.podiumBannerList;
    // BannerAdapter keeps the list it was built with, and this call makes the ViewPager re-read
    // getCount.
    mBannerAdapter.notifyDataSetChanged();
    // The fragment opens in article mode, which matches initView setting mArticleAdapter on the
    // list.
    mAdapterType = TYPE_3;
    getOwnFolder(String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
    return view;
  }

  @Override public void onResume() {
    super.onResume();

  }

  /**
   * Only a RESULT_OK for REQUEST_CODE_LOGIN acts here: it opens PodiumActivityGroupActivity with
   * the groupId saved before login. Other codes and cancelled results are ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_LOGIN:
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("groupId",groupId);
          intent.setClass(getActivity(),PodiumActivityGroupActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);
          break;
      }
    }
  }

  /**
   * The banner frame: shown by tab 1, hidden by tabs 2 and 3, and hidden at start when there are
   * no ads.
   */
  private FrameLayout mFrameLayout;
  /**
   * Both list adapters are created here, but only the article adapter is attached at first; the
   * tab clicks swap adapters later.
   */
  private void initView(View view) {
    lsPodium.setHeaderDividersEnabled(false);
    lsPodium.setFooterDividersEnabled(false);
    lsPodium.setXListViewListener(this);
    lsPodium.setPullRefreshEnable(true);
    lsPodium.setPullLoadEnable(true);
    podiumList = new ArrayList<>();
    mPodiumAdapter = new PodiumAdapter(getActivity());
    mArticleAdapter = new ArticleListActivity.GridViewAdapter(getActivity());
    // The header is added before setAdapter, which ListView on older Android versions requires for
    // header views.
    lsPodium.addHeaderView(banner_view);
    lsPodium.setAdapter(mArticleAdapter);
  }

  /*主要负责轮播图加载跟一些互动模块*/

  /*无论如何度较使用了FAKE_BANNER_SIZE 值是大于 广告条数*/
  private final int FAKE_BANNER_SIZE = 100;
  /**
   * One dot per banner entry, in entry order; setIndicator checks exactly one of them.
   */
  private List<ImageView> mIndicators = new ArrayList<>();
  private MyTimerTask mTimerTask;
  /**
   * One Timer for the fragment's lifetime; each MyTimerTask is scheduled on it, and onDestroy
   * cancels it.
   */
  private Timer mTimer = new Timer();
  /**
   * The page last selected in the ViewPager (set by onPageSelected), from which the timer
   * advances.
   */
  private int mBannerPosition = 0;
  private View banner_view;
  private ViewPager mBanner;
  private LinearLayout mIndicatorLayout;
  private BannerAdapter mBannerAdapter;
  public static String ARG_AD_ID = "1024";

  private void initBanner(View view) {
    mIndicatorLayout = (LinearLayout) view.findViewById(R.id.addLinear);

    // Drops dot references left from an earlier call before new ones are added.
    if(mIndicators.size() > 0){
      mIndicators.clear();
    }
     /*
    * 生成轮播点
    */
    int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
    LayoutInflater inflater;
    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(wrapContent, wrapContent);
    // Adds one dot per ad and stops early if the fragment has lost its activity, since the
    // inflater is taken from it.
    for (int i = 0; i < adsSize; i++) {
      if (getActivity() == null) return;
      inflater = LayoutInflater.from(getActivity());
      View view_ad = inflater.inflate(R.layout.layout_indicators, null);
      ImageView imageView  = (ImageView) view_ad.findViewById(R.id.indicator);
      view_ad.setLayoutParams(lp);
      mIndicatorLayout.addView(view_ad);
      mIndicators.add(imageView);
    }
    Log.d("!!!","mIndicators.size:"+mIndicators.size());
    // Dots appear only with two or more ads; INVISIBLE keeps their space in the layout.
    if(adsSize > 1){
      mIndicatorLayout.setVisibility(View.VISIBLE);
    }else {
      mIndicatorLayout.setVisibility(View.INVISIBLE);
    }

    mBanner = (ViewPager) view.findViewById(R.id.banner);
    mFrameLayout = (FrameLayout) view.findViewById(R.id.frame);
    // With no ads the whole banner frame is removed from the layout.
    if(adsSize == 0){
      mFrameLayout.setVisibility(View.GONE);
    }else {
      mFrameLayout.setVisibility(View.VISIBLE);
    }
    mBannerAdapter = new BannerAdapter(getActivity(),podiumBannerList);
    mBanner.setAdapter(mBannerAdapter);
    mBanner.setOnPageChangeListener(mBannerAdapter);
    // mIsUserTouched stays true from finger down or move until up or cancel, so timer ticks during
    // that time skip the page change; returning false leaves swipe handling to the ViewPager.
    mBanner.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_MOVE:
          case MotionEvent.ACTION_DOWN: {
            mIsUserTouched = true;
            break;
          }
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL: {
            mIsUserTouched = false;
            break;
          }
        }
        return false;
      }
    });

    // The first dot starts checked, which matches entry 0, the entry finishUpdate shows when it
    // moves page 0 to page adsSize.
    if(mIndicators.size() > 0)
    mIndicators.get(0).setImageResource(R.mipmap.icon_indicator_checked);

    // Auto-scroll runs only with two or more ads. Any earlier task is cancelled so that two tasks
    // don't both advance the pager. The first tick comes after 100 ms and the rest every 5000 ms.
    if(adsSize != 0 && adsSize != 1){
      if (mTimerTask != null) {
        mTimerTask.cancel();
      }
      mTimerTask = new MyTimerTask();
      mTimer.schedule(mTimerTask, 100, 5000);
    }

    // The sign-in status is copied from the application object when the header is built.
    mark_qd = app.getMark_qd();

    // Tabs 1 and 3 swap a highlighted background, icon and black text with a gray background,
    // unselected icon and faded text; the podium_tab_2 click changes none of these.
    final LinearLayout ll_podium_tab_1 = (LinearLayout) view.findViewById(R.id.ll_podium_tab_1);
    final ImageView iv_podium_tab_1 = (ImageView) view.findViewById(R.id.iv_podium_tab_1);
    final TextView podium_tab_1 = (TextView) view.findViewById(R.id.podium_tab_1);
    final LinearLayout ll_podium_tab_3 = (LinearLayout) view.findViewById(R.id.ll_podium_tab_3);
    final ImageView iv_podium_tab_3 = (ImageView) view.findViewById(R.id.iv_podium_tab_3);
    final TextView podium_tab_3 = (TextView) view.findViewById(R.id.podium_tab_3);
    // Tab 1 shows the banner, empties podiumList, switches to mPodiumAdapter and requests the
    // first page of activities with the stored coordinates.
    ll_podium_tab_1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mFrameLayout.setVisibility(View.VISIBLE);
        podiumList.clear();
        lsPodium.setAdapter(mPodiumAdapter);
        lsPodium.setBackgroundColor(Color.WHITE);
        mAdapterType = TYPE_1;
        getPodiumActivities(latitude,logtitude,String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        ll_podium_tab_1.setBackgroundResource(R.mipmap.bg_list_item_podium_tab_left_1);
        ll_podium_tab_3.setBackgroundColor(getResources().getColor(R.color.bg_tab_gray));
        iv_podium_tab_1.setImageResource(R.mipmap.icon_list_item_podium_tab_left_1);
        iv_podium_tab_3.setImageResource(R.mipmap.icon_list_item_podium_tab_right_0);
        podium_tab_1.setTextColor(getResources().getColor(android.R.color.black));
        podium_tab_3.setTextColor(getResources().getColor(R.color.black_66000000));
      }
    });
    // Tab 2 hides the banner, empties podiumList and fills it through getPodiumVotes without a
    // network request.
    view.findViewById(R.id.podium_tab_2).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mFrameLayout.setVisibility(View.GONE);
        podiumList.clear();
        lsPodium.setBackgroundColor(Color.WHITE);
        lsPodium.setAdapter(mPodiumAdapter);
        mAdapterType = TYPE_2;
        getPodiumVotes();
      }
    });
    // Tab 3 hides the banner, goes back to the article adapter with a gray list background and
    // requests the first page of folders; that response clears mArticleAdapter because lastCount
    // is "0".
    ll_podium_tab_3.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mFrameLayout.setVisibility(View.GONE);
        podiumList.clear();
        lsPodium.setBackgroundColor(Color.parseColor("#e6e7e9"));
        lsPodium.setAdapter(mArticleAdapter);
        mAdapterType = TYPE_3;
        getOwnFolder(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        ll_podium_tab_3.setBackgroundResource(R.mipmap.bg_list_item_podium_tab_right_1);
        ll_podium_tab_1.setBackgroundColor(getResources().getColor(R.color.bg_tab_gray));
        iv_podium_tab_3.setImageResource(R.mipmap.icon_list_item_podium_tab_right_1);
        iv_podium_tab_1.setImageResource(R.mipmap.icon_list_item_podium_tab_left_0);
        podium_tab_3.setTextColor(getResources().getColor(android.R.color.black));
        podium_tab_1.setTextColor(getResources().getColor(R.color.black_66000000));
      }
    });
  }
  /**
   * Number of banner entries, 0 when the list is null; it is used as a modulus only where it is
   * nonzero.
   */
  private int adsSize = 0;
  /**
   * Runs on the Timer's thread and posts the page change to the UI thread, since the ViewPager may
   * only be changed there. It advances modulo 100, and on reaching page 99 it jumps to page
   * adsSize-1 without animation; for example, with 3 ads page 98 becomes page 2.
   */
  class MyTimerTask extends TimerTask {

    @Override public void run() {
      if (!mIsUserTouched) {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
            if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
              mBanner.setCurrentItem(adsSize - 1, false);
            } else {
              mBanner.setCurrentItem(mBannerPosition);
            }
          }
        });
      }
    }
  }

  /**
   * Reduces a pager page to an entry index; for example, with 3 ads page 8 gives dot 2. With zero
   * or one dot the images are left unchanged.
   */
  private void setIndicator(int position) {
    if(adsSize != 0){
      position = position % adsSize;
    }

    for (ImageView view : mIndicators) {
      if(mIndicators.size() != 0 && mIndicators.size() != 1) {
        view.setImageResource(R.mipmap.icon_indicator_unchecked);
      }
    }
    if(mIndicators.size() != 0 && mIndicators.size() != 1){
      mIndicators.get(position).setImageResource(R.mipmap.icon_indicator_checked);
    }
  }

  /**
   * Cancelling the Timer stops every scheduled MyTimerTask; this Timer cannot schedule again
   * afterwards.
   */
  @Override public void onDestroy() {
    mTimer.cancel();
    super.onDestroy();
  }

  @Override public void onStop() {
    super.onStop();

  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

  }

  @Override public void onDetach() {
    super.onDetach();

  }


  /**
   * ButterKnife.unbind sets lsPodium to null, which is why the network callbacks check lsPodium
   * before touching it.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * Written by the touch listener on the UI thread and read by MyTimerTask on the Timer thread.
   */
  private boolean mIsUserTouched = false;
  /**
   * Current list mode; onCreateView changes it to TYPE_3 before the first request, and each tab
   * click sets it.
   */
  private int mAdapterType = TYPE_1;

  /**
   * Pull-down reloads the first page of the current mode; in TYPE_2 getPodiumVotes appends to
   * podiumList, which is not cleared here.
   */
  @Override public void onRefresh() {
    switch (mAdapterType) {
      case TYPE_1: {
        getPodiumActivities(latitude,logtitude,String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        break;
      }
      case TYPE_2: {
        getPodiumVotes();
        break;
      }
      case TYPE_3: {
        getOwnFolder(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        break;
      }
    }
  }

  /**
   * The next offset counts rows already loaded. In TYPE_1 the sign-in row is subtracted, so 1
   * sign-in row plus 10 activities gives offset 10. In TYPE_3 each adapter entry holds two
   * folders, so 5 entries give offset 10.
   */
  @Override public void onLoadMore() {
    switch (mAdapterType) {
      case TYPE_1: {
        getPodiumActivities(latitude,logtitude,String.valueOf(podiumList.size() - 1), String.valueOf(PAGE_SIZE));
        break;
      }
      case TYPE_2: {
        getPodiumVotes();
        break;
      }
      case TYPE_3: {
        getOwnFolder(String.valueOf(mArticleAdapter.getCount() * 2), String.valueOf(PAGE_SIZE));
        break;
      }
    }
  }

  /**
   * 获取首页商务活动和签到列表
   *
   * @param lastCount 起始行
   * @param page_size 每页显示条数
   */
  private void getPodiumActivities(String lat,String lng,final String lastCount, String page_size) {
    // Sends a GET tagged with this fragment, carrying the token, coordinates, offset, page size,
    // phone and user id. Both callbacks first stop the list's refresh and load-more indicators.
    String access_token = PreferenceHelper.getAccessToken(getActivity());
    String userPhone = PreferenceHelper.getLoginPhone(getActivity());
    String userId = PreferenceHelper.getUserId(getActivity());
    Map<String, String> parameter = RequestParameters.getPodiumActivity(access_token,lat,lng,lastCount,page_size,userPhone,userId);
    new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/activity/podiumList.ernie")
        .params(parameter)
        .tag(this)
        .get(new ResultCallback<PodiumActivityResp>() {

          @Override public void onError(Request request, Exception e) {
            try{
              if(lsPodium != null){
                lsPodium.stopRefresh();
                lsPodium.stopLoadMore();
              }
            }catch (Exception error){
              error.printStackTrace();
            }
          }

          @Override public void onResponse(PodiumActivityResp resp) {
            try{
              if(lsPodium != null){
                lsPodium.stopRefresh();
                lsPodium.stopLoadMore();
              }
            }catch (Exception error){
              error.printStackTrace();
            }
            // A first-page response replaces the list instead of appending to it.
            if(lastCount.equals("0") && podiumList != null && podiumList.size() != 0){
              podiumList.clear();
              mPodiumAdapter.notifyDataSetChanged();
            }
            if ("200".equals(resp.getStatus())) {
              try{
                if(lsPodium != null){
                // The sign-in row is added only on the first page, so it stays at position 0,
                // which onLoadMore relies on when it subtracts one.
                if(lastCount.equals("0")){
                  podiumList.add(new Item(resp.getData().getIsSignIn()));
                }
                List<PodiumActivityResp.Podium> lists = resp.getData().getPodiumList();
                // The sign-in state, streak days and coin count from this response are copied into
                // the application object.
                app.setMark_qd(resp.getData().getIsSignIn());
                app.setContinuousDays(resp.getData().getContinuousDays());
                app.setContinuousTotalDays(resp.getData().getContinuousTotalDays());
                app.setSignCoinNum(resp.getData().getSignCoinNum());

                for (PodiumActivityResp.Podium list : lists) {
                  podiumList.add(new Item(list));
                }

                mPodiumAdapter.setList(podiumList);
                mPodiumAdapter.notifyDataSetChanged();
                // For example, 7 rows returned turns load-more off; 0 rows with 10 or more items
                // already listed also shows the no-more toast.
                if (lists.size() < PAGE_SIZE) {
                  lsPodium.setPullLoadEnable(false);
                  if (lists.size() == 0 && podiumList.size() >= PAGE_SIZE){
                    ToastUtils.showToast(getActivity(), getString(R.string.have_no_more_lists));
                  }
                } else {
                  lsPodium.setPullLoadEnable(true);
                }
                }
              } catch (Exception e) {
                e.printStackTrace();
                mPodiumAdapter.setList(podiumList);
                mPodiumAdapter.notifyDataSetChanged();
                if (lsPodium != null) {
                  lsPodium.setPullLoadEnable(false);
                }
              }
            } else {
              // A status other than "200" shows the server's message and keeps the list as it is.
              ToastUtils.showCustomToast(getActivity(), resp.getMsg());
            }
          }
        });
  }

  /**
   * 声音中介的假数据
   */
  private void getPodiumVotes() {
    // Appends six TYPE_2 items, each an array of image URL, title, time and count in the order
    // getViewType2 reads them. The empty URL makes that row show a white background.
    podiumList.add(new Item(new String[] {
        "", "这个是标题1", "2016:11:06 23:22:00", "45"
    }));
    podiumList.add(new Item(new String[] {
        "", "这个是标题2", "2016:11:06 23:22:00", "45"
    }));
    podiumList.add(new Item(new String[] {
        "", "这个是标题3", "2016:11:06 23:22:00", "45"
    }));
    podiumList.add(new Item(new String[] {
        "", "这个是标题4", "2016:11:06 23:22:00", "45"
    }));
    podiumList.add(new Item(new String[] {
        "", "这个是标题5", "2016:11:06 23:22:00", "45"
    }));
    podiumList.add(new Item(new String[] {
        "", "这个是标题6", "2016:11:06 23:22:00", "45"
    }));
    mPodiumAdapter.setList(podiumList);
    mPodiumAdapter.notifyDataSetChanged();
  }

  /**
   * 文章列表的假数据
   * @param pageIndex
   * @param pageSize
   */
  private void getPodiumArticles(String pageIndex, String pageSize) {
    // Stops both list indicators, then rebinds podiumList to mPodiumAdapter and redraws it.
    if(lsPodium != null){
      lsPodium.stopRefresh();
      lsPodium.stopLoadMore();
    }

    PodiumActivityArticleResp.Folders folfer = new PodiumActivityArticleResp.Folders();
    folfer.setAuthor("莫泊桑");
    folfer.setCount("4");
    folfer.setName("图灵程序设计出版社的文章");
    List<PodiumActivityArticleResp.Folders> lists = new ArrayList<>();
    lists.add(folfer);
    lists.add(folfer);

    mPodiumAdapter.setList(podiumList);
    mPodiumAdapter.notifyDataSetChanged();

  }

  /**
   * Holds one row of PodiumAdapter; type tells which of the three fields is set. The Podium
   * constructor keeps the default TYPE_1.
   */
  class Item {
    /**
     * TYPE_1 商务活动
     */
    PodiumActivityResp.Podium podium;
    /**
     * TYPE_2 声音中介
     */
    String[] vote;

    /**
     * TYPE_SIGN_IN 签到
     */
    String isSignIn;

    int type = TYPE_1;

    public Item(PodiumActivityResp.Podium podium) {
      this.podium = podium;
    }

    public Item(String[] vote) {
      type = TYPE_2;
      this.vote = vote;
    }

    public Item(String isSignIn) {
      type = TYPE_SIGN_IN;
      this.isSignIn = isSignIn;
    }
  }

  /**
   * Posts the sign-in request. On status "200" it records "1" as the sign-in mark, stores the
   * returned day and coin counts in fields and in the application object, and opens the calendar
   * dialog. Any other status, or a network error, shows a toast.
   */
  public void getSignIn() {
    String access_token = PreferenceHelper.getAccessToken(getActivity());
    String userPhone = PreferenceHelper.getLoginPhone(getActivity());
    String userId = PreferenceHelper.getUserId(getActivity());
    Map<String, String> parameter = RequestParameters.getSignIn(access_token,userPhone,userId);
    new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/userSignIn.check")
        .params(parameter)
        .tag(this)
        .post(new ResultCallback<UserSignInResp>() {
          @Override public void onError(Request request, Exception e) {
            ToastUtils.showCustomToast(getActivity(), "签到失败");
          }
          @Override public void onResponse(UserSignInResp response) {
          if("200".equals(response.getStatus())) {
            app.setMark_qd("1");
            date = new ArrayList<String>();
            String str_data = response.getData().getSignDays();
            // Sign-in days come as a comma-separated string; for example, "3,5,6" becomes the list
            // [3, 5, 6]. Arrays.asList gives a fixed-size list.
            String[] str_date = str_data.split(",");
            date = Arrays.asList(str_date);
            continuousDays = response.getData().getContinuousDays();
            dayGolds = response.getData().getDayGolds();
            app.setSignCoinNum(dayGolds);
            continuousTotalDays = response.getData().getContinuousTotalDays();
            continuousGolds = response.getData().getContinuousGolds();
            isContinuous = response.getData().getIsContinuous();
            app.setContinuousDays(""+response.getData().getContinuousDays());
            app.setContinuousTotalDays(""+response.getData().getContinuousTotalDays());
            showCalendarDialog();
          }else {
            ToastUtils.showCustomToast(getActivity(), response.getMsg());
          }
          }
        });
  }

  /**
   * Gives the absolute difference between two millisecond values in whole seconds; for example,
   * "600000" and "0" give 600. Both strings must parse as int, otherwise NumberFormatException is
   * thrown.
   */
  public long getStamp(String stamp1,String stamp2){
    return Math.abs(Integer.parseInt(stamp1)-Integer.parseInt(stamp2))/1000;
  }

  /**
   * A new dialog is built on every call with the latest sign-in values and shown through the
   * activity's framework FragmentManager.
   */
  public void showCalendarDialog() {
    mDialog = new CalendarDialog();
    mDialog.addMarks(date, R.mipmap.calendar_day_bg,dayGolds,continuousTotalDays,continuousGolds,continuousDays,isContinuous);
    mDialog.show(getActivity().getFragmentManager(), "签到");
  }

  /**
   * 线上活动
   * @param id
   */
  private void getPodiumDetails(String id) {
    // Requests an activity's details and stores its timestamps, share count, title, sponsor and id
    // when a "200" response arrives. The code after the request compares the stored timestamps and
    // opens the shake screen when the check passes.
    String access_token = PreferenceHelper.getAccessToken(getActivity());
    String userPhone = PreferenceHelper.getLoginPhone(getActivity());
    String userId = PreferenceHelper.getUserId(getActivity());
    Map<String, String> parameter = RequestParameters.getPodiumDetails(id,access_token,userPhone,userId);
    new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/activity/podiumInfo.ernie")
        .params(parameter)
        .tag(this)
        .get(new ResultCallback<PodiumDetailsResp>() {
          @Override public void onError(Request request, Exception e) {
            ToastUtils.showCustomToast(getActivity(), "网络异常，请稍后重试");
          }

          @Override public void onResponse(PodiumDetailsResp resp) {
            if ("200".equals(resp.getStatus())) {
              requestServerTimeStamp = resp.getData().getRequestServerTimeStamp();
              startTimeStamp = resp.getData().getStartTimeStamp();
              stopTimeStamp = resp.getData().getStopTimeStamp();
              shareNumber = resp.getData().getShareNumber();
              activityTitle = resp.getData().getTitle();
              sponsor = resp.getData().getSponsor();
              podiumId = resp.getData().getPodiumId();
            } else {
              ToastUtils.showCustomToast(getActivity(), resp.getMsg());
            }
          }
        });
    // Formatting to HH:mm:ss and parsing back keeps only the time of day; for example, a timestamp
    // at 09:55:00 local time parses to 09:55:00 on the epoch day, so times on different days
    // compare by clock time alone.
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    String sRequestTime = format.format(Long.parseLong(requestServerTimeStamp)*1000);
    String sStartTime = format.format(Long.parseLong(startTimeStamp)*1000);
    String sStopTime = format.format(Long.parseLong(stopTimeStamp)*1000);
    try {
      Date dateRequestTime = format.parse(sRequestTime);
      Date dateStartTime = format.parse(sStartTime);
      Date dateStopTime = format.parse(sStopTime);
      longRequestTime = dateRequestTime.getTime();
      longStartTime = dateStartTime.getTime();
      longStopTime = dateStopTime.getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // The full-timestamp check requires the request time to fall between the start and stop times,
    // inclusive; the time-of-day values then choose the branch.
    if(Long.parseLong(requestServerTimeStamp) >= Long.parseLong(startTimeStamp) && Long.parseLong(requestServerTimeStamp) <= Long.parseLong(stopTimeStamp)) {
      if(longRequestTime < longStartTime){//请求时间在开始时间前，离开始时间大于等于10分钟
        if(getStamp(String.valueOf(longRequestTime),String.valueOf(longStartTime)) >= 600){
        }
        if(getStamp(String.valueOf(longRequestTime),String.valueOf(longStartTime)) < 600 && getStamp(String.valueOf(longRequestTime),String.valueOf(longStartTime)) > 11){//请求时间在开始时间前，离开始时间小于10分钟，大于11秒
        }
        if(getStamp(String.valueOf(longRequestTime),String.valueOf(longStartTime)) <= 11){//请求时间在开始时间前，离开始时间不超过11秒
        }
      }else if(longRequestTime <= longStopTime && Integer.valueOf(shareNumber)>0){//请求时间在开始时间后、结束时间前，且有可以分享的内容，跳到摇一摇界面
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getActivity(),ShakeNotGroupActivity.class);
        bundle.putString("podiumId",podiumId);
        bundle.putString("activityTitle", activityTitle);
        bundle.putString("sponsor", sponsor);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    }
  }

  /**
   * 获取文章列表
   *
   * @param lastCount 起始行
   * @param pageSize 每页显示条数
   */
  private void getOwnFolder(final String lastCount, String pageSize) {
    // Sends a GET with the user id, a fixed "0", the offset and the page size; the response fills
    // mArticleAdapter with pairs of folders.
    Map<String, String> parameter =
        RequestParameters.getOwnFolder(PreferenceHelper.getUserId(getActivity()), "0",lastCount,pageSize);
    new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/article/ownFolder.ernie")
        .params(parameter)
        .tag(this)
        .get(new ResultCallback<PodiumActivityArticleResp>() {

          @Override public void onError(Request request, Exception e) {
            try{
              if(lsPodium != null){
                lsPodium.stopRefresh();
                lsPodium.stopLoadMore();
              }
            }catch (Exception error){
              error.printStackTrace();
            }
          }

          @SuppressWarnings("unchecked")
          @Override public void onResponse(PodiumActivityArticleResp resp) {
            try{
              if(lsPodium != null){
                lsPodium.stopRefresh();
                lsPodium.stopLoadMore();
              }
            }catch (Exception error){
              error.printStackTrace();
            }
            // A first-page response empties the adapter before the new entries are added.
            if(lastCount.equals("0") && mArticleAdapter != null && mArticleAdapter.getCount() != 0){
              mArticleAdapter.clear();
            }
            if ("200".equals(resp.getStatus())) {
              try{
                List<PodiumActivityArticleResp.Folders> lists = resp.getData().getFolders();
                List<ArticleListActivity.ArticlesDouble> items = new ArrayList<>();
                ArticleListActivity.ArticlesDouble articlesDouble = null;

                // 每行放两项，isFolder 为 "0" 的项决定行类型
                for (int i = 0; i < lists.size(); i++) {
                  // Each pass takes two folders, since ++i advances once more inside the body. For
                  // example, 5 folders give the pairs (0,1), (2,3) and (4, null). An isFolder of
                  // "0" counts as an article when the entry type is chosen.
                  PodiumActivityArticleResp.Folders left = lists.get(i);
                  PodiumActivityArticleResp.Folders right = null;
                  if (++i < lists.size()) {
                    right = lists.get(i);
                  }

                  // A lone last item gets TYPE_ARTICLE_ARTICLE if it is an article and
                  // TYPE_FOLDER_ARTICLE otherwise, with a null right side.
                  if (right == null) {
                    if (left.getIsFolder().equals("0")) {
                      articlesDouble = new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_ARTICLE_ARTICLE, left,
                          right);
                    } else {
                      articlesDouble = new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_FOLDER_ARTICLE, left,
                          right);
                    }
                  } else {
                    if (left.getIsFolder().equals("0")) {
                      if (right.getIsFolder().equals("0")) {
                        articlesDouble = new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_ARTICLE_ARTICLE, left, right);
                      } else {
                        articlesDouble = new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_ARTICLE_FOLDER, left, right);
                      }
                    } else {
                      if (right.getIsFolder().equals("0")) {
                        articlesDouble = new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_FOLDER_ARTICLE, left, right);
                      } else {
                        articlesDouble = new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_FOLDER_FOLDER, left, right);
                      }
                    }
                  }
                  items.add(articlesDouble);
                }

                mArticleAdapter.addList(items);
                // Load-more stays on only when a full page of 10 folders came back; for example, 7
                // folders turns it off.
                lsPodium.setPullLoadEnable(lists.size() >= PAGE_SIZE);
                mArticleAdapter.notifyDataSetChanged();
              }catch (Exception e){
                // Any exception while building entries is only logged, and entries added earlier
                // stay in the adapter.
                e.printStackTrace();
              }
            } else {
              ToastUtils.showCustomToast(getActivity(), resp.getMsg());
            }
          }
        });
  }

  /**
   * Draws podiumList rows by Item.type. Each row builder reuses convertView only when its tag is
   * that builder's own holder class, and otherwise inflates a new row.
   */
  public class PodiumAdapter extends BaseAdapter {

    private List<Item> mList = new ArrayList<>();
    private Activity mContext;

    public PodiumAdapter(Activity context) {
      mContext = context;
    }

    /**
     * Stores the caller's list reference, so later changes to podiumList show up after
     * notifyDataSetChanged.
     */
    public void setList(List<Item> list) {
      mList = list;
    }

    @Override public int getCount() {
      return mList.size();
    }

    @Override public Item getItem(int position) {
      return mList.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public int getItemViewType(int position) {
      // Positions outside the list report TYPE_1 instead of throwing.
      return position < 0 || position >= getCount() ? TYPE_1 : getItem(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = null;
      switch (getItemViewType(position)) {
        case TYPE_2: {
          view = getViewType2(getItem(position).vote, convertView, parent);
          break;
        }
        case TYPE_SIGN_IN: {
          view = getViewSignIn(getItem(position).isSignIn, convertView, parent);
          break;
        }
        case TYPE_1:
        default: {
          view = getViewType1(getItem(position).podium, convertView, parent);
          break;
        }
      }
      return view;
    }

    /**
     * Binds the sign-in row. Each bind copies isSignIn into mark_qd and the application object and
     * hides rl_test.
     */
    private View getViewSignIn(String isSignIn, View convertView, ViewGroup parent) {
      ViewHolderSignIn holder;
      if (convertView != null && convertView.getTag() instanceof ViewHolderSignIn) {
        holder = (ViewHolderSignIn) convertView.getTag();
      } else {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_sign_in, parent, false);
        holder = new ViewHolderSignIn(convertView);
        convertView.setTag(holder);
      }
      convertView.findViewById(R.id.tv_content).requestFocusFromTouch();
      convertView.findViewById(R.id.tv_content).setSelected(true);
      mark_qd = isSignIn;
      app.setMark_qd(mark_qd);
      holder.rl_test.setVisibility(View.GONE);

      // Tapping bt_test sends the sign-in request through getSignIn.
      holder.bt_test.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getSignIn();
        }
      });
      return convertView;
    }

    class ViewHolderSignIn {
      RelativeLayout rl_test;
      TextView tv_title;
      Button bt_test;

      public ViewHolderSignIn(View view) {
        rl_test = (RelativeLayout) view.findViewById(R.id.rl_test);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_test = (Button) view.findViewById(R.id.bt_test);
      }
    }

    /**
     * 商务活动的数据
     * @param podium
     * @param convertView
     * @param parent
     * @return
     */
    private View getViewType1(final PodiumActivityResp.Podium podium, View convertView, ViewGroup parent) {
      // Binds an activity row: the image, a title that starts with the sponsor in red when
      // noticeTag is "1", the sponsor, the date and time span, and an optional lottery label.
      ViewHolder holder;
      if (convertView != null && convertView.getTag() instanceof ViewHolder) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_podium, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }
      if (podium.getImageUrl() != null) {
        ImageLoader.getInstance().displayImage(podium.getImageUrl(), holder.ivHead,DisplayOpitionFactory.sWhiteserDisplayOption);
      } else {
        ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
        holder.ivHead.setImageDrawable(null);
        holder.ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
      }
      String title = "";
       if(podium.getNoticeTag().equals("1")){
         // The sponsor is placed at the start, so indexOf returns 0 and the red span covers its
         // length; for example, sponsor "AB" with title "C" gives "AB  C" with red on characters 0
         // to 1.
         String str = podium.getSponsor() + "  " + podium.getTitle();
         int bstart = str.indexOf(podium.getSponsor());
         int bend = bstart + podium.getSponsor().length();
         SpannableStringBuilder builder = new SpannableStringBuilder(str);
         builder.setSpan(new ForegroundColorSpan(Color.RED),
             bstart, bend,
             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         holder.tvTitle.setText(builder == null ? "" : builder);
       }else{
         title = podium.getTitle();
         holder.tvTitle.setText(title);
       }

      holder.tvSponser.setText("主办方: " + podium.getSponsor());
      // Dates are split on dots. When the first parts match, the end date drops its first part;
      // for example, start "Y.M.D" and end "Y.N.E" give "Y.M.D-N.E". That case needs at least
      // three parts in the end date.
      String[] startD = podium.getStartDate().split("[.]");
      String[] endD = podium.getEndDate().split("[.]");
       if(podium.getNoticeTag().equals("1")){
         if(startD[0].equals(endD[0])){
            title = podium.getStartDate() + "-" + endD[1] + "." + endD[2] + "  " + podium.getStartTime() + "-" + podium.getEndTime();
         }else {
           title = podium.getStartDate() + "-" + podium.getEndDate() + "  " + podium.getStartTime() + "-" + podium.getEndTime();
         }
         holder.tvTime.setText(title);
       }else{
         if(startD[0].equals(endD[0])){
           title = podium.getStartDate() + "-" + endD[1] + "." + endD[2] + "  " + podium.getStartTime() + "-" + podium.getEndTime();
         }else {
           title = podium.getStartDate() + "-" + podium.getEndDate() + "  " + podium.getStartTime() + "-" + podium.getEndTime();
         }
         holder.tvTime.setText(title);
       }
      // The lottery label is shown only when it is non-empty; INVISIBLE keeps the row height the
      // same.
      if (!TextUtils.isEmpty(podium.getLotteryType())) {
        holder.tvBottom.setText(podium.getLotteryType());
        holder.tvBottom.setVisibility(View.VISIBLE);
      } else {
        holder.tvBottom.setVisibility(View.INVISIBLE);
      }
      // A notice-tagged row needs an access token. Without one it saves groupId and starts login
      // for a result on the fragment, so onActivityResult receives it. With a token it opens the
      // group screen directly. Other rows open the details screen with the id, title, sponsor and
      // H5 fields.
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (podium != null) {
            if(podium.getNoticeTag().equals("1")){
              if(TextUtils.isEmpty(PreferenceHelper.getAccessToken(mContext))){
                groupId = podium.getGroupId();
                PodiumTabFragment2.this.startActivityForResult(new Intent(mContext,LoginActivity.class),REQUEST_CODE_LOGIN);
              }else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("groupId",podium.getGroupId());
                intent.setClass(mContext,PodiumActivityGroupActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
              }
            }else{
              Intent intent = new Intent();
              Bundle bundle = new Bundle();
              intent.setClass(mContext,PodiumActivityDetailsActivity.class);
              bundle.putString("podiumId", podium.getPodiumId());
              bundle.putString("title",podium.getTitle());
              bundle.putString("sponsor",podium.getSponsor());
              bundle.putString("isH5Activity",podium.getIsH5Activity());
              bundle.putString("H5Url",podium.getH5Url());
              intent.putExtras(bundle);
              mContext.startActivity(intent);
            }
          }
        }
      });
      return convertView;
    }

    /**
     * 声音中介的数据
     * @param arrayString
     * @param convertView
     * @param parent
     * @return
     */
    private View getViewType2(String[] arrayString, View convertView, ViewGroup parent) {
      // Binds a vote row from a four-element array: index 0 image URL, 1 title, 2 time, 3 count;
      // an empty URL gives a white background instead of a load.
      ViewHolder2 holder;
      if (convertView != null && convertView.getTag() instanceof ViewHolder2) {
        holder = (ViewHolder2) convertView.getTag();
      } else {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_podium_vote, parent, false);
        holder = new ViewHolder2(convertView);
        convertView.setTag(holder);
      }
      String imageUrl = arrayString[0];
      String title = arrayString[1];
      String time = arrayString[2];
      String num = arrayString[3];

      if (!TextUtils.isEmpty(imageUrl)) {
        ImageLoader.getInstance().displayImage(imageUrl, holder.ivVoteIcon,DisplayOpitionFactory.sWhiteserDisplayOption);
      } else {
        holder.ivVoteIcon.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
      }

      holder.tvVoteTitle.setText(title);
      holder.tvVoteTime.setText(time);
      holder.tvVoteNum.setText(num);
      return convertView;
    }

    /**
     * Binds the activity row's views by id through ButterKnife when the holder is created.
     */
    class ViewHolder {
      @Bind(R.id.ivHead) ImageView ivHead;
      @Bind(R.id.ivTop) ImageView ivTop;
      @Bind(R.id.tvTitle) TextView tvTitle;
      @Bind(R.id.tvSponser) TextView tvSponser;
      @Bind(R.id.tvBottom) TextView tvBottom;
      @Bind(R.id.tvTime) TextView tvTime;

      ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }

    /**
     * 声音中介的ViewHolder
     */
    class ViewHolder2 {
      @Bind(R.id.tv_list_item_podium_vote_icon) ImageView ivVoteIcon;
      @Bind(R.id.tv_list_item_podium_vote_title) TextView tvVoteTitle;
      @Bind(R.id.tv_list_item_podium_vote_time) TextView tvVoteTime;
      @Bind(R.id.tv_list_item_podium_vote_num) TextView tvVoteNum;

      ViewHolder2(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }

  /**
   * Serves as the banner's pager adapter and its page listener. Each page shows entry position %
   * adsSize, and page changes update mBannerPosition and the dots.
   */
  private class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private LayoutInflater mInflater;
    private List<PodiumBannerResp.PodiumBanner> activities;

    public BannerAdapter(Context context,List<PodiumBannerResp.PodiumBanner> activities) {
      mInflater = LayoutInflater.from(context);
      this.activities = activities;
    }

    @Override public int getCount() {
      // With any ad the pager reports 100 pages, so swiping can go on well beyond the number of
      // entries; with none it reports 0 and no page is built.
      return adsSize == 0 ? 0 : FAKE_BANNER_SIZE;
    }

    @Override public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override public Object instantiateItem(ViewGroup container, int position) {
      // adsSize is nonzero here, because getCount returns 0 without ads; for example, with 3 ads
      // page 4 shows entry 1.
      final int i = position % adsSize;

      View view = mInflater.inflate(R.layout.list_item_activities, container, false);
      ImageView imageView = (ImageView) view.findViewById(R.id.image);
      TextView bnanerSponsor = (TextView) view.findViewById(R.id.banner_sponsor);
      TextView banner_activity_time = (TextView) view.findViewById(R.id.banner_activity_time);
      String banner_time = "";
      // The image loads only when the entry has a non-empty URL.
      if(activities.size() > 0 && !TextUtils.isEmpty(activities.get(i).getImageUrl())){
        ImageLoader.getInstance().displayImage(activities.get(i).getImageUrl(), imageView);
      }
      bnanerSponsor.setText("主办方: " + activities.get(i).getSponsor());
      banner_time = activities.get(i).getStartDate() + " ~ " + activities.get(i).getEndDate() + "  " + activities.get(i).getStartTime() + " - " + activities.get(i).getEndTime();
      banner_activity_time.setText(banner_time);
      // The click handler captures the entry index and opens the details screen, using the entry's
      // activeId as podiumId.
      final int pos = i;
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          intent.setClass(getActivity(),PodiumActivityDetailsActivity.class);
          bundle.putString("podiumId", activities.get(pos).getActiveId());
          bundle.putString("title",activities.get(pos).getTitle());
          bundle.putString("sponsor",activities.get(pos).getSponsor());
          intent.putExtras(bundle);

          startActivity(intent);
        }
      });
      // The page view is added to the container and returned as the key, so isViewFromObject
      // compares identity and destroyItem removes the same view.
      container.addView(view);
      return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    /**
     * Moves the pager away from both ends without animation and keeps the same entry. Page 0 goes
     * to page adsSize, which is entry 0. Page 99 goes to a page showing entry 99 % adsSize: 3 for
     * four ads, 0 for three or one, and 4 for five through the general case.
     */
    @Override public void finishUpdate(ViewGroup container) {
      int position = mBanner.getCurrentItem();
      if (position == 0) {
        if(adsSize != 0){
          position = adsSize;
        }
        mBanner.setCurrentItem(position, false);
      } else if (position == FAKE_BANNER_SIZE -1) {
        if(adsSize == 4){
          position = adsSize - 1;
        }else if(adsSize == 3 || adsSize == 1){
          position = 0;
        }else {
          position = (FAKE_BANNER_SIZE - 1) % adsSize;
        }
        mBanner.setCurrentItem(position, false);
      }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Syncing mBannerPosition lets the timer continue from the page the user swiped to, and the
     * dots follow the selected entry.
     */
    @Override public void onPageSelected(int position) {
      mBannerPosition = position;
      setIndicator(position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
  }
}
