/*
 * Shows a pull-to-refresh list of the user's own articles and folders, loaded page by page from
 * the ownFolder endpoint into the ArticleListActivity grid adapter. Each response is paired into
 * two-column rows, and each row's type records which side is a folder. onCreateView binds the
 * views, then initView sets up the list, then the first page is requested; refresh and load-more
 * go through onRefresh/onLoadMore, which call getOwnFolder with an offset. The inner PodiumAdapter
 * renders podium, vote and sign-in rows. A podium click that needs login stores groupId, and
 * onActivityResult reads it back after login.
 */
package com.jalnovia.podium.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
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
import com.jalnovia.podium.rest.resp.PodiumDetailsResp;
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
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 讲台功能列表
 */
public class PodiumTabFragment1 extends Fragment implements XListView.IXListViewListener
{
  /**
   * Passed with startActivityForResult when a notice row is tapped without a token;
   * onActivityResult matches it to open the group screen.
   */
  public static final int REQUEST_CODE_LOGIN = 1001;
  /**
   * Row kinds: Item constructors set them and getItemViewType returns them; TYPE_3 is also used as
   * mAdapterType to select the folder loader.
   */
  private static final int    TYPE_1                    = 1;
  private static final int    TYPE_2                    = 2;
  private static final int    TYPE_3                    = 3;
  private static final int    TYPE_SIGN_IN              = 4;
  public static String ARG_AD_ID = "1024";
  View            view;
  private ViewPager       mBanner;
  private FrameLayout     mFrameLayout;
  private LinearLayout    mIndicatorLayout;
  private View            banner_view;
  /**
   * Set by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView, which is why
   * the network callbacks check it for null.
   */
  @Bind(R.id.lsPodium)
  XListView lsPodium;
  private PodiumAdapter mPodiumAdapter;
  private CalendarDialog mDialog;
  private List<Item> podiumList;
  /**
   * Filled by getPodiumDetails with only the time-of-day part of each timestamp, reparsed from
   * HH:mm:ss into milliseconds on the epoch day in the default time zone.
   */
  long longRequestTime;
  long longStartTime;
  long longStopTime;
  String startTime;
  String stopTime;
  /**
   * Timestamp strings from the details response; the code treats them as seconds, multiplying by
   * 1000 before formatting.
   */
  private String requestServerTimeStamp;
  private String startTimeStamp;
  private String stopTimeStamp;
  private String shareNumber;
  private String activityTitle;
  private String sponsor;
  private String podiumId;
  private String groupId;
  /**
   * The adapter actually attached to lsPodium; getOwnFolder clears it on a first page and appends
   * two-item rows to it.
   */
  private ArticleListActivity.GridViewAdapter mArticleAdapter;
  private BaseApplication app;
  private String latitude;
  private String logtitude;
  private List<ImageView> mIndicators    = new ArrayList<>();
  /**
   * Cancelled in onDestroy so its thread does not outlive the fragment.
   */
  private        Timer    mTimer         = new Timer();
  private int    mBannerPosition         = 0;
  private final int FAKE_BANNER_SIZE     = 100;
  /**
   * Offset for the first page and for refresh; its string form "0" is also what makes the response
   * handler clear the adapter.
   */
  private static int INIT_COUNT = 0;
  private static int PAGE_SIZE = 10;
  private int    adsSize                 = 0;
  private boolean mIsUserTouched         = false;
  private String mark_qd;//签到标记
  /**
   * Chooses the loader in onRefresh and onLoadMore; only TYPE_3 issues a request, and onCreateView
   * sets that value.
   */
  private int mAdapterType = TYPE_1;
  private ArrayList<String> arrayListAds = new ArrayList<String>();
  /**
   * Reads the message code but takes no action on any message.
   */
  private Handler mHandler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      int what = msg.what;
    }
  };
  /**
   * 签到相关字段
   */
  private int continuousGolds;
  /**
   * Sign-in calendar data, passed together with continuousGolds to CalendarDialog.addMarks in
   * showCalendarDialog.
   */
  private int dayGolds;
  private List<String> date;
  private String isContinuous;
  private int continuousDays;
  private int continuousTotalDays;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with attachToRoot false because the fragment returns the view and the framework
    // adds it to the container.
    view =inflater.inflate(R.layout.fragment_podium1,container, false);
    // Must run before initView, which dereferences the bound lsPodium.
    ButterKnife.bind(this, view);
    latitude = PreferenceHelper.getUserLatitude(getActivity());
    logtitude = PreferenceHelper.getUserLogtitude(getActivity());
    // Falls back to the banner list saved in shared preferences when the in-memory list on the
    // application is null or empty.
    if (BaseApplication.application.podiumBannerList == null || BaseApplication.application.podiumBannerList.size() == 0)
    {
      BaseApplication.application.podiumBannerList = new SharedPreferencesBannerList()
          .readBannerList(getActivity());
    }
    // Kept so getViewSignIn can store the sign-in flag on the application.
    app= (BaseApplication) getActivity().getApplication();
    initView(view);
    if (BaseApplication.application.podiumBannerList == null || BaseApplication.application.podiumBannerList.size() == 0)
    {
      BaseApplication.application.podiumBannerList = new SharedPreferencesBannerList()
          .readBannerList(getActivity());
    }
    // Selecting TYPE_3 makes later refreshes call getOwnFolder; the first page then requests
    // offset "0" and size "10".
    mAdapterType = TYPE_3;
    getOwnFolder(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    return view;
  }
  @Override
  public void onResume()
  {
    super.onResume();
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result continues, so cancelling the login screen leaves the user where
    // they were.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // groupId was stored by the row click just before login started, so the user lands on the
        // group they tapped.
        case REQUEST_CODE_LOGIN:
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("groupId", groupId);
          intent.setClass(getActivity(), PodiumActivityGroupActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);
          break;
        default:
          break;
      }
    }
  }
  ////////////////////////////////////////
  //          lsView初始化                 //
  ////////////////////////////////////////
  private void initView(View view)
  {
    // Pull-to-refresh is enabled and load-more disabled; this fragment receives both callbacks.
    lsPodium.setHeaderDividersEnabled(false);
    lsPodium.setFooterDividersEnabled(false);
    lsPodium.setXListViewListener(this);
    lsPodium.setPullRefreshEnable(true);
    lsPodium.setPullLoadEnable(false);
    // The header is added before setAdapter, which older ListView versions require.
    if (banner_view != null) {
      lsPodium.addHeaderView(banner_view);
    }
    podiumList = new ArrayList<>();
    mPodiumAdapter = new PodiumAdapter(getActivity());
    mArticleAdapter = new ArticleListActivity.GridViewAdapter(getActivity());
    // The list shows the article grid adapter; mPodiumAdapter is built alongside it.
    lsPodium.setAdapter(mArticleAdapter);
  }
  @Override
  public void onDestroy() {
    // Stops the timer thread; a cancelled Timer cannot be reused, matching the end of the
    // fragment.
    mTimer.cancel();
    super.onDestroy();
  }
  @Override
  public void onStop() {
    super.onStop();
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }
  @Override
  public void onDetach() {
    super.onDetach();
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind the bound fields are null, so late network callbacks must not touch lsPodium
    // without a check.
    ButterKnife.unbind(this);
  }
  @Override
  public void onRefresh() {
    // Refresh restarts from offset 0, which also clears the current rows when the response
    // arrives.
    switch (mAdapterType) {
      case TYPE_1:

        break;
      case TYPE_2:

        break;
      case TYPE_3:
        getOwnFolder(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
      default:
        break;
    }
  }
  @Override
  public void onLoadMore() {
    switch (mAdapterType) {
      case TYPE_1:

        break;
      case TYPE_2:

        break;
      case TYPE_3:
        // Each adapter row holds two entries, so the row count times two is the offset; for
        // example, 5 rows request lastCount "10".
        getOwnFolder(String.valueOf(mArticleAdapter.getCount() * 2), String.valueOf(PAGE_SIZE));
      default:
        break;
    }

  }
  /**两个时间戳之差（秒）
     */
  public long getStamp(String stamp1,String stamp2){
    // Parses with Integer.parseInt, so inputs must fit an int; millisecond times of day, which are
    // under 86,400,000, do. For example, "5000" and "1500" give 3500 / 1000 = 3, truncated.
    long stamp_1 = Integer.parseInt(stamp1);
    long stamp_2 = Integer.parseInt(stamp2);
    long stamp_value=Math.abs(stamp_1-stamp_2);
    return stamp_value/1000;
  }
  public void showCalendarDialog() {
    // A new dialog is built on each call and given the current sign-in fields before being shown
    // under the tag "签到".
    mDialog = new CalendarDialog();
    mDialog.addMarks(date, R.mipmap.calendar_day_bg, dayGolds, continuousTotalDays, continuousGolds, continuousDays, isContinuous);
    mDialog.show(getActivity().getFragmentManager(), "签到");
  }
  private void getPodiumDetails(String id) {
    // Sends the token, phone and user id from preferences with the podium id; the request is
    // tagged with this fragment.
    String access_token=PreferenceHelper.getAccessToken(getActivity());
    String userPhone=PreferenceHelper.getLoginPhone(getActivity());
    String userId=PreferenceHelper.getUserId(getActivity());
    Map<String,String> parameter = RequestParameters.getPodiumDetails(id,access_token,userPhone,userId);
    new OkHttpRequest.Builder().url("http://api.service.example:8090/ernie/activity/podiumInfo.ernie")
        .params(parameter)
        .tag(this)
        .get(new ResultCallback<PodiumDetailsResp>() {
          @Override
          public void onError(Request request, Exception e) {
            ToastUtils.showCustomToast(getActivity(), "网络异常，请稍后重试");
          }
          @Override
          public void onResponse(PodiumDetailsResp resp) {
            // The status is compared with the constant first, so a null status gives the error
            // toast instead of an exception.
            if("200".equals(resp.getStatus()))
        {
          // On success the callback stores the timestamps, share count, title, sponsor and id in
          // fields.
          requestServerTimeStamp = resp.getData().getRequestServerTimeStamp();
          startTimeStamp = resp.getData().getStartTimeStamp();
          stopTimeStamp = resp.getData().getStopTimeStamp();
          shareNumber = resp.getData().getShareNumber();
          activityTitle = resp.getData().getTitle();
          sponsor = resp.getData().getSponsor();
          podiumId = resp.getData().getPodiumId();
        }
        else
        {
          ToastUtils.showCustomToast(getActivity(), resp.getMsg());
        }
          }
        });
    // Formatting each seconds timestamp as HH:mm:ss and parsing it back keeps only the time of
    // day; for example, a start at 09:30:00 becomes 9.5 hours of milliseconds on the epoch day.
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    String sRequestTime=sdf.format(new Long(Long.parseLong(requestServerTimeStamp)*1000));
    String sStartTime=sdf.format(new Long(Long.parseLong(startTimeStamp)*1000));
    String sStopTime=sdf.format(new Long(Long.parseLong(stopTimeStamp)*1000));
    try {
      Date dateRequestTime=sdf.parse(sRequestTime);
      Date dateStartTime=sdf.parse(sStartTime);
      Date dateStopTime=sdf.parse(sStopTime);
      longRequestTime=dateRequestTime.getTime();
      longStartTime=dateStartTime.getTime();
      longStopTime=dateStopTime.getTime();
    }catch (ParseException e1){
      e1.printStackTrace();
    }
    // The full timestamps decide whether the server time lies within the activity window; only
    // then are the times of day compared.
    if(Long.parseLong(requestServerTimeStamp)>=Long.parseLong(startTimeStamp)&&Long.parseLong(requestServerTimeStamp)<=Long.parseLong(stopTimeStamp)) {
      // Before the start time of day, the gap in seconds from getStamp is tested against 600 and
      // 11.
      if (longRequestTime < longStartTime) {
       if (getStamp(String.valueOf(longRequestTime), String.valueOf(longStartTime)) >= 600) {
        }if (getStamp(String.valueOf(longRequestTime), String.valueOf(longStartTime)) < 600&&getStamp(String.valueOf(longRequestTime), String.valueOf(longStartTime))>11){
       } if(getStamp(String.valueOf(longRequestTime),String.valueOf(longStartTime))<=11){
          }
      }else if(longRequestTime<=longStopTime&&Integer.valueOf(shareNumber)>0){
            // Reached when the time of day is at or after the start, not after the stop, and
            // shareNumber is positive; Integer.valueOf throws on a non-numeric count.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), ShakeNotGroupActivity.class);
            bundle.putString("podiumId", podiumId);
            bundle.putString("activityTitle", activityTitle);
            bundle.putString("sponsor", sponsor);
            intent.putExtras(bundle);
            startActivity(intent);
      }
    }
  }
  private void getOwnFolder(final String lastCount, String pageSize) {
    // The user id comes from preferences; lastCount is the offset into the user's entries and
    // pageSize the number requested.
    Map<String,String> parameter = RequestParameters.getOwnFolder(PreferenceHelper.getUserId(getActivity()), "0", lastCount, pageSize);
    new OkHttpRequest.Builder().url("http://api.service.example:8090/ernie/article/ownFolder.ernie")
        .params(parameter)
        .tag(this)
        .get(new ResultCallback<PodiumActivityArticleResp>() {
          @Override
          public void onError(Request request, Exception e) {
            // Both refresh and load-more indicators stop in either outcome so the list never stays
            // in a loading state.
            try {
              if (lsPodium != null) {
                lsPodium.stopRefresh();
                lsPodium.stopLoadMore();
              }
            } catch (Exception error) {
              error.printStackTrace();
            }
          }
          @Override
          public void onResponse(PodiumActivityArticleResp resp) {
            try {
              if (lsPodium != null) {
                lsPodium.stopRefresh();
                lsPodium.stopLoadMore();
              }
            } catch (Exception error) {
              error.printStackTrace();
            }
            // Only a first-page load, with offset "0", replaces the existing rows; other pages
            // append.
            if (lastCount.equals("0") && mArticleAdapter != null && mArticleAdapter.getCount() != 0) {
              mArticleAdapter.clear();
            }
            if("200".equals(resp.getStatus()))
            {
              try {
                List<PodiumActivityArticleResp.Folders> lists = resp.getData().getFolders();
                List<ArticleListActivity.ArticlesDouble> items = new ArrayList<>();
                // 每两项组成一行，按是否为文件夹决定行的类型
                for (int i = 0; i < lists.size(); i++) {
                  // The index is advanced inside the loop, so each pass consumes two entries; 5
                  // entries give rows (0,1), (2,3) and (4,null).
                  PodiumActivityArticleResp.Folders left = lists.get(i);
                  i++;
                  PodiumActivityArticleResp.Folders right = null;
                  if (i < lists.size()) {
                    right = lists.get(i);
                  }
                  // A lone trailing entry keeps a null right side: an article gives
                  // TYPE_ARTICLE_ARTICLE and a folder gives TYPE_FOLDER_ARTICLE.
                  if (right == null) {
                    if (left.getIsFolder().equals("0")) {
                      items.add(new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_ARTICLE_ARTICLE, left, right));
                    } else {
                      items.add(new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_FOLDER_ARTICLE, left, right));
                    }
                  } else if (left.getIsFolder().equals("0")) {
                    // isFolder "0" marks an article; with an article on the left, the right side
                    // decides between ARTICLE_ARTICLE and ARTICLE_FOLDER.
                    if (right.getIsFolder().equals("0")) {
                      items.add(new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_ARTICLE_ARTICLE, left, right));
                    } else {
                      items.add(new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_ARTICLE_FOLDER, left, right));
                    }
                  } else if (right.getIsFolder().equals("0")) {
                    // With a folder on the left, an article on the right gives FOLDER_ARTICLE and
                    // a folder gives FOLDER_FOLDER.
                    items.add(new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_FOLDER_ARTICLE, left, right));
                  } else {
                    items.add(new ArticleListActivity.ArticlesDouble(ArticleListActivity.GridViewAdapter.TYPE_FOLDER_FOLDER, left, right));
                  }
                }
                // Rows are appended only after the whole page is paired, so an exception while
                // pairing adds nothing from this page.
                mArticleAdapter.addList(items);
                mArticleAdapter.notifyDataSetChanged();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            else
            {
              // A non-200 status shows the server's message and leaves the rows unchanged.
              ToastUtils.showCustomToast(getActivity(), resp.getMsg());
            }
          }
        });
  }
  ////////////////////////////////////////
  //             PodiumAdapter          //
  ////////////////////////////////////////
  class Item
  {
    /**
     * The type is fixed by the constructor that runs: podium gives TYPE_1, vote array gives TYPE_2
     * and sign-in flag gives TYPE_SIGN_IN; only the matching payload field is set.
     */
    int type;
    PodiumActivityResp.Podium podium;
    String[] vote;
    String isSignIn;
    public Item(PodiumActivityResp.Podium podium)
    {
      type = TYPE_1;
      this.podium = podium;
    }
    public Item(String[] vote)
    {
      type = TYPE_2;
      this.vote = vote;
    }
    public Item(String isSignIn)
    {
      type = TYPE_SIGN_IN;
      this.isSignIn = isSignIn;
    }
  }
  public class PodiumAdapter extends BaseAdapter
  {
    /**
     * setList replaces this reference without copying, so later changes to the caller's list
     * appear after notifyDataSetChanged.
     */
    private List<Item> mList = new ArrayList<Item>();
    private Activity mContext;
    public PodiumAdapter(Activity context)
    {
      super();
      mContext = context;
    }
    public void setList(List<Item> list)
    {
      mList = list;
    }
    @Override
    public int getCount()
    {
      return mList.size();
    }
    @Override
    public Item getItem(int position)
    {
      return mList.get(position);
    }
    @Override
    public long getItemId(int position)
    {
      return position;
    }
    @Override
    public int getItemViewType(int position)
    {
      // Out-of-range positions report TYPE_1 instead of throwing.
      if(position >= 0 && position < getCount())
      {
        return getItem(position).type;
      }
      else
      {
        return TYPE_1;
      }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // TYPE_1 and any unrecognised type both fall to the default podium row.
      int viewType = getItemViewType(position);
      switch (viewType)
      {
        case TYPE_2:
          convertView = getViewType2(getItem(position).vote, convertView, parent);
          break;
        case TYPE_SIGN_IN:
          convertView = getViewSignIn(getItem(position).isSignIn, convertView, parent);
          break;
        default:
          convertView = getViewType1(getItem(position).podium, convertView, parent);
          break;
      }
      return convertView;
    }
    /////////////////////////////////////////
    // 签到广告
    /////////////////////////////////////////
    private View getViewSignIn(String isSignIn, View view, ViewGroup parent)
    {
      final ViewHolderSignIn holder;
      // getViewTypeCount is not overridden, so the default of one type lets recycled views of any
      // row kind arrive; the tag check reuses only a matching holder.
      if(view != null&&view.getTag() instanceof ViewHolderSignIn)
      {
        holder = (ViewHolderSignIn) view.getTag();
      }
      else
      {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_sign_in, parent, false);
        holder = new ViewHolderSignIn(view);
        view.setTag(holder);
      }
      // Marks tv_content focused and selected, which a marquee-ellipsized TextView needs in order
      // to scroll.
      view.findViewById(R.id.tv_content).requestFocusFromTouch();
      view.findViewById(R.id.tv_content).setSelected(true);
      // Each bind copies the row's sign-in flag to the fragment and to the application.
      mark_qd=isSignIn;
      app.setMark_qd(mark_qd);
      // The panel is hidden on every bind; tapping bt_test sets the application flag to "1" and
      // hides it again.
      holder.rl_test.setVisibility(View.GONE);

      // The listener is replaced on every bind so it captures this row's holder.
      holder.bt_test.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          app.setMark_qd("1");
          holder.rl_test.setVisibility(View.GONE);
        }
      });
      return view;
    }
    private View getViewType1(final PodiumActivityResp.Podium podium, View view, ViewGroup parent)
    {
      ViewHolder holder;
      if(view != null && view.getTag() instanceof ViewHolder)
      {
        holder = (ViewHolder) view.getTag();
      }
      else
      {
        view = LayoutInflater.from(mContext).inflate(R.layout.list_item_podium, parent, false);
        holder = new ViewHolder(view);
        view.setTag(holder);
      }
      // Without a URL, any pending load is cancelled so an earlier request cannot fill a recycled
      // image view, then the image is cleared and the background set to white.
      if (podium.getImageUrl()!=null){
        ImageLoader.getInstance().displayImage(podium.getImageUrl(), holder.ivHead, DisplayOpitionFactory.sWhiteserDisplayOption);
      }else{
        ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
        holder.ivHead.setImageDrawable(null);
        holder.ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
      }
      // Notice rows prefix the sponsor and colour it red; sponsor "ABC" and title "Talk" give "ABC
      // Talk" with the red span over indexes 0 to 3.
      if (podium.getNoticeTag().equals("1")){
        String str = podium.getSponsor() + "  " + podium.getTitle();
        int bstart = str.indexOf(podium.getSponsor());
        int bend = bstart + podium.getSponsor().length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(style == null?"":style);
      }else{
        String title = podium.getTitle();
        holder.tvTitle.setText(title);
      }
      holder.tvSponser.setText("主办方: " + podium.getSponsor());
      // Dates split on a literal dot; the code reads three parts, so each date must contain at
      // least two dots.
      String startDateArr[] = podium.getStartDate().split("[.]");
      String endDateArr[] = podium.getEndDate().split("[.]");
      // Both branches build the same text; when the first parts match, the end date shows only its
      // second and third parts.
      if (podium.getNoticeTag().equals("1")){
        String startTime;
        if(startDateArr[0].equals(endDateArr[0]))
        {
          startTime  =  podium.getStartDate() + "-" + endDateArr[1] + "." + endDateArr[2] + "  " + podium.getStartTime() + "-" + podium.getEndTime();
        }
        else
        {
          startTime  = podium.getStartDate() + "-" + podium.getEndDate() + "  " + podium.getStartTime() + "-" + podium.getEndTime();
        }
        holder.tvTime.setText(startTime);
      }else{
        String startTime;
        if(startDateArr[0].equals(endDateArr[0]))
        {
          startTime  =  podium.getStartDate() + "-" + endDateArr[1] + "." + endDateArr[2] + "  " + podium.getStartTime() + "-" + podium.getEndTime();
        }
        else
        {
          startTime  = podium.getStartDate() + "-" + podium.getEndDate() + "  " + podium.getStartTime() + "-" + podium.getEndTime();
        }
        holder.tvTime.setText(startTime);
      }
      // INVISIBLE rather than GONE keeps the row height the same with or without a lottery type.
      if(!TextUtils.isEmpty(podium.getLotteryType()))
      {
        holder.tvBottom.setText(podium.getLotteryType());
        holder.tvBottom.setVisibility(View.VISIBLE);
      }
      else
      {
        holder.tvBottom.setVisibility(View.INVISIBLE);
      }
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          if(podium != null)
          {
            // Notice rows need login: without a token, groupId is stored and login starts; with
            // one, the group screen opens directly.
            if (podium.getNoticeTag().equals("1")){
              if(TextUtils.isEmpty(PreferenceHelper.getAccessToken(mContext)))
              {
                groupId = podium.getGroupId();
                // Started on the fragment, not the activity, so the result arrives in this
                // fragment's onActivityResult.
                PodiumTabFragment1.this.startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_CODE_LOGIN);
              }
              else
              {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("groupId", podium.getGroupId());
                intent.setClass(mContext, PodiumActivityGroupActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
              }
            }else{
              // Other rows open the details screen, passing the H5 flag and URL for it to use.
              Intent intent = new Intent();
              Bundle bundle = new Bundle();
              intent.setClass(mContext, PodiumActivityDetailsActivity.class);
              bundle.putString("podiumId",podium.getPodiumId());
              bundle.putString("title", podium.getTitle());
              bundle.putString("sponsor", podium.getSponsor());
              bundle.putString("isH5Activity", podium.getIsH5Activity());
              bundle.putString("H5Url", podium.getH5Url());
              intent.putExtras(bundle);
              mContext.startActivity(intent);
            }
          }
        }
      });
      return view;
    }
    private View getViewType2(String[] vote, View view, ViewGroup parent)
    {
      ViewHolder2 holder;
      if(view != null && view.getTag() instanceof ViewHolder2)
      {
        holder = (ViewHolder2) view.getTag();
      }
      else
      {
        view = LayoutInflater.from(mContext).inflate(R.layout.list_item_podium_vote, parent, false);
        holder = new ViewHolder2(view);
        view.setTag(holder);
      }
      // The vote array has a fixed layout: image URL, title, time and count, so it needs at least
      // four elements.
      final String imageUrl = vote[0];
      String title = vote[1];
      String time = vote[2];
      String num = vote[3];
      // Without an image URL only the background is set to white.
      if(!TextUtils.isEmpty(imageUrl))
      {
        ImageLoader.getInstance().displayImage(imageUrl, holder.ivVoteIcon,DisplayOpitionFactory.sWhiteserDisplayOption);
      }
      else
      {
        holder.ivVoteIcon.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
      }
      holder.tvVoteTitle.setText(title);
      holder.tvVoteTime.setText(time);
      holder.tvVoteNum.setText(num);
      return view;
    }
    /**
     * Binds the four vote-row views once per inflated row; the holder is kept in the view's tag
     * for reuse.
     */
    class ViewHolder2
    {
      @Bind(R.id.tv_list_item_podium_vote_icon)
      ImageView ivVoteIcon;
      @Bind(R.id.tv_list_item_podium_vote_title)
      TextView tvVoteTitle;
      @Bind(R.id.tv_list_item_podium_vote_time)
      TextView tvVoteTime;
      @Bind(R.id.tv_list_item_podium_vote_num)
      TextView tvVoteNum;
      ViewHolder2(View v)
      {
        ButterKnife.bind(this, v);
      }
    }
    /**
     * Holder for podium rows, bound by ButterKnife when the row is first inflated.
     */
    class ViewHolder
    {
      @Bind(R.id.ivHead)
      ImageView ivHead;
      @Bind(R.id.ivTop)
      ImageView ivTop;
      @Bind(R.id.tvTitle)
      TextView tvTitle;
      @Bind(R.id.tvSponser)
      TextView tvSponser;
      @Bind(R.id.tvTime)
      TextView tvTime;
      @Bind(R.id.tvBottom)
      TextView tvBottom;
      ViewHolder(View v)
      {
        ButterKnife.bind(this, v);
      }
    }
    /**
     * Looks up the sign-in row's views with findViewById instead of ButterKnife.
     */
    class ViewHolderSignIn
    {
      RelativeLayout rl_test;
      TextView tv_title;
      Button bt_test;
      public ViewHolderSignIn(View view)
      {
        rl_test= (RelativeLayout) view.findViewById(R.id.rl_test);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        bt_test = (Button) view.findViewById(R.id.bt_test);
      }
    }
  }
}
