/*
 * Runs a group prize activity screen that loads the activity summary and its winner list, page by
 * page, into a pull-to-refresh list, and lets the user draw a prize by shaking the phone. An
 * accelerometer listener, registered in onResume and removed in onPause, turns changes in
 * acceleration into a speed. Past a threshold it reloads the summary and either sends the shake
 * request or shows an already-joined dialog. The isRefresh flag blocks new shakes until a failed
 * request or a dialog's close button clears it, and lock stays 0 until the first successful
 * summary load. Both request callbacks fill mShakeWinList, which the adapter renders directly.
 */
package com.jalnovia.podium.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.CommonDialog;
import com.jalnovia.podium.dialog.SingelButtonDialog;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.GroupActivityShakeResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.utils.VibratorHelper;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the list's refresh and load-more listener; the four annotated views are filled in by
 * ButterKnife in onCreate.
 */
public class GroupShakeActivity extends BaseTitleActivity implements XListView.IXListViewListener{

    @Bind(R.id.lsReward)
    XListView lsReward;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvSee)
    TextView tvSee;
    @Bind(R.id.tvSendPersonalName)
    TextView tvSendPersonalName;

    /**
     * 上次摇一摇时间
     */
    private long lastUpdateTime;

    private ShakeAdapter mShakeAdapter;

    private SensorManager sensorManager;

    /**
     * Absolute axis readings from the last accepted sample, used to compute the change since then;
     * they start at 0, so the first accepted sample is measured against zero.
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    /**
     * Winner rows shown by the list; the adapter holds this same list, so clearing or appending
     * here followed by notifyDataSetChanged updates the screen.
     */
    private List<GroupActivityShakeResp.Win> mShakeWinList;

    private CommonDialog commonDialog;
    private SingelButtonDialog singelButtonDialog;

    private RelativeLayout linearTitle;

    /**
     * Offset 0 asks for the first page; PAGE_SIZE is the number of rows requested each time and
     * also decides whether more pages may exist.
     */
    private static int INIT_COUNT = 0;
    private static int PAGE_SIZE = 10;

    private  String groupActivityId;
    private  String groupId;

    private  SensorEventListener shakeListener;

    /**
     * True while a shake is being handled; the sensor listener ignores events until a failed shake
     * request or a dialog's close button sets it back to false.
     */
    private boolean isRefresh = false;
    //是否参与过该活动
    private  String isJoin = "0";
    /**
     * Stays 0 until a successful summary response sets it to 1, and shakes are ignored before
     * that, so isJoin has been filled by the time a shake is handled.
     */
    private  int lock = 0;
    private   int times = 0;

    /**
     * 每次检测时间间隔
     */
    private static final int UPTATE_INTERVAL_TIME = 70;

    /**
     * 移动速度
     */
    private static final int SPEED_SHRESHOLD = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_shake);
        // Order matters: views must be bound before initView configures the list, initView reads
        // the ids and creates the adapter the first request needs, and initShake creates the
        // sensor manager that onResume uses.
        ButterKnife.bind(this);

        initView();

        initShake();

        // Loads the first page from offset 0; its success response also enables shaking by setting
        // lock.
        groupActivityInfo(String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));

    }

    /**
     * Reads the activity name from the launching intent's extras, which must be present, and sets
     * it as the title; it also creates the sensor manager and listener, whose registration waits
     * for onResume.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initShake() {

        setTitle(getIntent().getExtras().getString("groupActivityName"));

        findViewById(R.id.layout_title).setBackgroundResource(R.mipmap.bg_shake_title);

        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        shakeListener = new ShakeSensorListener();

    }


    /**
     * Sets up the list with pull-to-refresh on and load-more off until a full page arrives, reads
     * groupActivityId and groupId from the intent extras, and attaches an adapter backed by
     * mShakeWinList.
     */
    private void initView() {

        lsReward.setHeaderDividersEnabled(false);
        lsReward.setFooterDividersEnabled(false);
        lsReward.setXListViewListener(this);
        lsReward.setPullRefreshEnable(true);
        lsReward.setPullLoadEnable(false);
        mShakeWinList = new ArrayList<>();
        groupActivityId = getIntent().getExtras().getString("groupActivityId");
        groupId         = getIntent().getExtras().getString("groupId");
        mShakeAdapter = new ShakeAdapter(this, mShakeWinList);
        lsReward.setAdapter(mShakeAdapter);
    }


    /**
     * 摇一摇监听器
     */
    private class ShakeSensorListener implements SensorEventListener {


        /**
         * 由加速度引起的手机震动
         */
        private final static double ACCELERATE_VALUE = 19.61;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Drops events while a shake is being handled or before the first summary load has
            // succeeded.
            if(isRefresh||(lock==0)){
                return;
            }
            float[] values = event.values;
            // Absolute values are used, so readings of -9.8 and 9.8 on the same axis count as
            // equal.
            float x = Math.abs(values[0]);
            float y = Math.abs(values[1]);
            float z = Math.abs(values[2]);
            long currentUpdateTime = System.currentTimeMillis();
            long timeInterval = currentUpdateTime - lastUpdateTime;
            // Samples closer than 70 ms to the last accepted one are skipped without updating the
            // stored readings, so each delta spans at least 70 ms.
            if (timeInterval < UPTATE_INTERVAL_TIME) {
                return;
            }
            lastUpdateTime = currentUpdateTime;


            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // Size of the change in the acceleration vector per millisecond, scaled by 10000. For
            // example, deltas of 3, 4 and 0 over 100 ms give 5 / 100 * 10000 = 500, below 1200,
            // while a change of 10 over 80 ms gives 1250, which triggers a shake.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/ timeInterval * 10000;
            Log.e("speed---------", String.valueOf(speed));
                if (speed >= SPEED_SHRESHOLD) {
                    VibratorHelper.Vibrate(GroupShakeActivity.this, 300);
                    // Set before the requests go out so further sensor events are ignored while
                    // this shake is handled.
                    isRefresh = true;
                    // Refreshes the summary and first page; the request is asynchronous, so the
                    // isJoin check below still sees the value from the previous successful load.
                    groupActivityInfo(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));

                    // A join status of "1" shows the already-joined dialog instead of sending a
                    // shake request.
                    if (isJoin.equals("1")) {
                        showHaveParticipateDialog();
                    } else {
                        groupActivityShake(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
                    }

                }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 当传感器精度改变时回调该方法，Do nothing.
        }


    }

    @Override
    protected void onResume() {
        // Listens to the default accelerometer at the fastest rate only while the screen is in the
        // foreground; onPause removes the same listener.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        super.onResume();
    }


    @Override
    protected void onPause() {
        sensorManager.unregisterListener(shakeListener);
        super.onPause();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from offset 0, which replaces the rows when the response
        // arrives.
        groupActivityInfo(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // Uses the number of rows already shown as the offset; with 20 rows loaded, the next
        // request asks for 10 rows starting at offset 20.
        groupActivityInfo(String.valueOf(mShakeWinList.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * Requests the activity summary and one page of winners starting at lastCount, sending the
     * stored token, phone and user id; a success response updates the header texts, the join
     * status and the list.
     */
    private  void  groupActivityInfo(final String lastCount,String page_size){
        final String access_token = PreferenceHelper.getAccessToken(this);
        final String userPhone = PreferenceHelper.getLoginPhone(this);
        final String userId    = PreferenceHelper.getUserId(this);

        Map<String, String> parameter = RequestParameters.getGroupActivityDetails(access_token,
                groupId, groupActivityId, lastCount, page_size, userPhone, userId);

        new OkHttpRequest.Builder()
                .url("http://server.example:8090/ernie/activity/groupActivityInfo.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<GroupActivityShakeResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Ends any running refresh or load-more indicator before reporting the
                        // network error.
                        try{
                            if(lsReward!=null){
                                lsReward.stopLoadMore();
                                lsReward.stopRefresh();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(GroupActivityShakeResp resp) {
                        try{
                            if(lsReward!=null){
                                lsReward.stopLoadMore();
                                lsReward.stopRefresh();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        // Status "200" is success, "9999" sends the user to the login screen, and
                        // any other status shows the server's message.
                        if ("200".equals(resp.getStatus())) {
                            try{
                                if(lsReward!=null){
                                    // Stores the join status used by the next shake and sets lock
                                    // to 1, which lets shakes through.
                                    isJoin = resp.getData().getIsJoin();
                                    lock = 1;
                                    lsReward.stopLoadMore();
                                    lsReward.stopRefresh();
                                    tvSendPersonalName.setText(resp.getData().getSendPersonalName()+"发起的活动");
                                    tvNumber.setText("已领取"+resp.getData().getWinNumber()+"/"+resp.getData().getPrizesNumber()+"个");

                                    // An offset of "0" means a first load or refresh, so existing
                                    // rows are replaced rather than appended.
                                    if (lastCount.equals("0")){
                                        mShakeWinList.clear();
                                    }
                                    List<GroupActivityShakeResp.Win> lists = resp.getData().getWinList();
                                    mShakeWinList.addAll(lists);
                                    mShakeAdapter.notifyDataSetChanged();
                                    // A page shorter than PAGE_SIZE means there are no more rows,
                                    // so load-more is turned off; for example, 7 rows returned out
                                    // of 10 disables it. The toast appears only when an empty page
                                    // follows at least one full page.
                                    if(lists.size() < PAGE_SIZE){
                                        lsReward.setPullLoadEnable(false);
                                        if(lists.size() == 0 && mShakeWinList.size() >= PAGE_SIZE) {
                                            ToastUtils.showToast(getApplicationContext(), getString(R.string.have_no_more_lists));
                                        }
                                    }else{
                                        lsReward.setPullLoadEnable(true);
                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if("9999".equals(resp.getStatus())){
                            // Clears the saved login and opens the login screen, passing the
                            // server message under "byLoginTime".
                            PreferenceHelper.clearUserInfo(GroupShakeActivity.this);
                            Intent intent = new Intent(GroupShakeActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        }else{
                            ToastUtils.showCustomToast(GroupShakeActivity.this.getApplicationContext(), resp.getMsg());
                        }

                    }

                });
    }


    /**
     * Sends the shake draw request. On success it replaces the winner list with the returned one
     * and shows a win or no-win dialog, while failures clear isRefresh so the user can shake
     * again.
     */
    private  void  groupActivityShake(final String lastCount,String page_size){

        final String access_token = PreferenceHelper.getAccessToken(this);
        final String userPhone    = PreferenceHelper.getLoginPhone(this);
        final String userId       = PreferenceHelper.getUserId(this);

        Map<String, String> parameter = RequestParameters.getGroupActivityShake(access_token,
                groupId, groupActivityId, lastCount, page_size, userPhone, userId);

        new OkHttpRequest.Builder()
                .url("http://server.example:8090/ernie/prize/groupActivityShake.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<GroupActivityShakeResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Re-enables shaking after a network failure.
                        isRefresh = false;
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");

                       }

                    @Override
                    public void onResponse(GroupActivityShakeResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            // The shake response always replaces the list instead of appending,
                            // whatever lastCount was.
                            mShakeWinList.clear();
                            List<GroupActivityShakeResp.Win> lists = resp.getData().getWinList();
                            mShakeWinList.addAll(lists);
                            mShakeAdapter.notifyDataSetChanged();
                            tvSendPersonalName.setText(resp.getData().getSendPersonalName() + "发起的活动");
                            tvNumber.setText("已获奖"+resp.getData().getWinNumber()+"/"+resp.getData().getPrizesNumber()+"个");
                            // An isWin of "0" means no prize; any other value is treated as a win.
                            // isRefresh stays true here, so shaking remains blocked until the
                            // dialog's close action clears it.
                            if(resp.getData().getIsWin().equals("0")){
                                showRewardDialog("呃呃~没有中奖,再去试试手气吧", "0");
                            }else{
                                showRewardDialog("恭喜您中奖喽~，快去找群组发起人["+resp.getData().getSendPersonalName()+"]领奖吧", "1");
                            }

                        }else if("9999".equals(resp.getStatus())){
                            isRefresh = false;
                            PreferenceHelper.clearUserInfo(GroupShakeActivity.this);
                            Intent intent = new Intent(GroupShakeActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        }else{
                            isRefresh = false;
                            ToastUtils.showCustomToast(GroupShakeActivity.this.getApplicationContext(), resp.getMsg());
                        }

                    }

                });

    }



    /**
     * Shows the result dialog, with the icon_ali image when judge is "0" and icon_star otherwise.
     * Both branches offer the same three actions: open MyRewardActivity, return to MainTabActivity
     * in a fresh task, or close the dialog and allow another shake.
     */
    private void  showRewardDialog(String content,String judge){
           commonDialog = new CommonDialog();
           if(judge.equals("0")){
              commonDialog.init(content, "", "我的奖品", "返回颁奖台", R.mipmap.icon_ali, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Intent intent = new Intent();
                       intent.setClass(GroupShakeActivity.this, MyRewardActivity.class);
                       startActivity(intent);
                       GroupShakeActivity.this.finish();
                   }
               }, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Intent intent = new Intent();
                       intent.setClass(GroupShakeActivity.this, MainTabActivity.class);
                       // NEW_TASK together with CLEAR_TASK drops every existing activity in the
                       // task, so the main tab becomes its only screen.
                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                       startActivity(intent);
                       GroupShakeActivity.this.finish();
                   }
               }, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Only this close action clears isRefresh; the other two actions leave the
                       // screen by finishing it.
                       isRefresh = false;
                       commonDialog.dismiss();
                   }
               });
    }else{
              commonDialog.init(content, "", "我的奖品", "返回颁奖台", R.mipmap.icon_star, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent();
                      intent.setClass(GroupShakeActivity.this, MyRewardActivity.class);
                      startActivity(intent);
                      GroupShakeActivity.this.finish();
                  }
              }, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent();
                      intent.setClass(GroupShakeActivity.this, MainTabActivity.class);
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      startActivity(intent);
                      GroupShakeActivity.this.finish();
                  }
              }, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      isRefresh = false;
                      commonDialog.dismiss();
                  }
              });
          }
       commonDialog.show(getFragmentManager(), "dialog");

    }


    /**
     * Tells the user they have already joined. One action returns to MainTabActivity in a fresh
     * task and finishes this screen, and the other closes the dialog and clears isRefresh.
     */
    private  void showHaveParticipateDialog(){
        singelButtonDialog = new SingelButtonDialog();
        singelButtonDialog.init("您已参加过该活动,去”颁奖台“查看新的活动吧", "", "返回颁奖台", R.mipmap.icon_star, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent();
                 intent.setClass(GroupShakeActivity.this, MainTabActivity.class);
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 startActivity(intent);
                 GroupShakeActivity.this.finish();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = false;
               singelButtonDialog.dismiss();
            }
        });

        singelButtonDialog.show(getFragmentManager(), "dialog");
    }


    /**
     * Handles taps on tvSee, routed here by the binder's debounced listener, by opening
     * ParticipateInActivity.
     */
    @OnClick(R.id.tvSee)
    public void click(View v){
        switch (v.getId()){
            case R.id.tvSee:
                Intent intent = new Intent(this, ParticipateInActivity.class);
                startActivity(intent);
                break;
        }
    }





    /**
     * Renders each winner row from the list passed to its constructor, which it stores rather than
     * copies, so the caller must call notifyDataSetChanged after changing that list.
     */
    public static class ShakeAdapter extends BaseAdapter{

           private  BaseActivity mContext;
           private  List<GroupActivityShakeResp.Win> mList;


           public ShakeAdapter(BaseActivity context,List<GroupActivityShakeResp.Win> list){
                 this.mContext =context;
                 this.mList = list;
           }

            @Override
            public int getCount() {
               return  mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the row id, so ids change when rows are inserted or
                // cleared.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder;
                // A recycled row already carries its ViewHolder in its tag; a new row is inflated
                // and tagged with a fresh holder, so later reuse skips the view lookups.
                if(convertView!=null){
                    holder = (ViewHolder) convertView.getTag();
                }else{
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_group_shake,null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }

                holder.tvName.setText(mList.get(position).getUserName());
                holder.tvRewardName.setText(mList.get(position).getPrizesName());
                // When there is no image URL, any load still pending for this recycled view is
                // cancelled before the default avatar is set, so an older image cannot overwrite
                // it.
                if(!TextUtils.isEmpty(mList.get(position).getImageUrl())){
                    ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl(), holder.ivHead, DisplayOpitionFactory.sUserDisplayOption);
                }else{
                    ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
                    holder.ivHead.setImageResource(R.mipmap.icon_me_head);
                }

                return convertView;
            }

            /**
             * Holds one row's views; the constructor binds them through ButterKnife from the row
             * view.
             */
            static class ViewHolder {

                @Bind(R.id.tvName)
                TextView tvName;
                @Bind(R.id.ivHead)
                ImageView ivHead;
                @Bind(R.id.tvRewardName)
                TextView tvRewardName;

                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }

        }

}
