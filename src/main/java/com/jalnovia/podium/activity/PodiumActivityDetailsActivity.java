/*
 * Shows one lottery activity and lets the user join it. If the intent's "isH5Activity" is "1" and
 * "H5Url" is non-empty, only that page is loaded in a WebView. Otherwise the intent's title and
 * sponsor show at once, and getPodiumDetails fetches the record. setDetails then fills prizes,
 * time and state, enabling the join button only while server time lies within the activity window.
 * Joining needs a stored access token: without one, login is opened for a result, and a successful
 * return continues into startGame. startGame chooses the game screen from lotteryType and finishes
 * this one.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.rest.resp.PodiumDetailsResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抽奖活动详情：活动信息、奖品设置，进行中的活动可进入摇一摇(E)、刮刮乐(G)或抽奖(L)；H5活动直接打开H5页面
 */
public class PodiumActivityDetailsActivity extends BaseTitleActivity {
    /**
     * Request code that ties the login result in onActivityResult back to the join click.
     */
    private static final int REQUEST_CODE_LOGIN = 1001;
    private TextView tvTitle, tvSponsor, tvTime, tvState;
    private ListView lvPrize;
    private Button btnJoin;
    private WebView wvH5;

    /**
     * podiumId, title and sponsor start from the launch intent and are replaced only by non-empty
     * server values. lotteryType and joinNumber come only from the server, so they stay null until
     * details arrive.
     */
    private String podiumId;
    private String title;
    private String sponsor;
    private String lotteryType;
    private String joinNumber;
    /**
     * prizeLists holds the server's prize objects and is forwarded as a parcelable list to the
     * scratch card screen. prizeNames holds one display line per prize and backs prizeAdapter, so
     * both are cleared and rebuilt together.
     */
    private ArrayList<PodiumDetailsResp.PrizeList> prizeLists = new ArrayList<>();
    private List<String> prizeNames = new ArrayList<>();
    private ArrayAdapter<String> prizeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podium_details_page);
        initView();
    }

    private void initView() {
        podiumId = getIntent().getStringExtra("podiumId");
        title = getIntent().getStringExtra("title");
        sponsor = getIntent().getStringExtra("sponsor");
        String isH5Activity = getIntent().getStringExtra("isH5Activity");
        String h5Url = getIntent().getStringExtra("H5Url");
        setTitle(title);

        tvTitle = (TextView) findViewById(R.id.tv_podium_details_title);
        tvSponsor = (TextView) findViewById(R.id.tv_podium_details_sponsor);
        tvTime = (TextView) findViewById(R.id.tv_podium_details_time);
        tvState = (TextView) findViewById(R.id.tv_podium_details_state);
        lvPrize = (ListView) findViewById(R.id.lv_podium_details_prize);
        btnJoin = (Button) findViewById(R.id.btn_podium_details_join);
        wvH5 = (WebView) findViewById(R.id.wv_podium_details_h5);

        // This branch returns before the join button gets a listener or a details request is sent,
        // so nothing else on the screen is set up in H5 mode.
        if ("1".equals(isH5Activity) && !TextUtils.isEmpty(h5Url)) {
            findViewById(R.id.ll_podium_details).setVisibility(View.GONE);
            wvH5.setVisibility(View.VISIBLE);
            WebSettings settings = wvH5.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            wvH5.setWebViewClient(new WebViewClient());
            wvH5.loadUrl(h5Url);
            return;
        }

        tvTitle.setText(title);
        tvSponsor.setText("主办方: " + sponsor);
        prizeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, prizeNames);
        lvPrize.setAdapter(prizeAdapter);
        // Disabled until setDetails confirms the activity is running; it stays disabled if the
        // request fails or returns a non-200 status.
        btnJoin.setEnabled(false);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored token counts as logged out. Login is started for a result so
                // that onActivityResult can resume the join.
                if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(PodiumActivityDetailsActivity.this))) {
                    startActivityForResult(new Intent(PodiumActivityDetailsActivity.this, LoginActivity.class), REQUEST_CODE_LOGIN);
                } else {
                    startGame();
                }
            }
        });
        getPodiumDetails(podiumId);
    }

    // 获取活动详情
    private void getPodiumDetails(String id) {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters.getPodiumDetails(id, access_token, userPhone, userId);
        new OkHttpRequest.Builder()
                .url(URLManager.PODIUM_DETAILS)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<PodiumDetailsResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            showProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(PodiumDetailsResp resp) {
                        // "200" applies the data. "9999" clears the stored user and opens login
                        // with the server message. Anything else is toasted.
                        if ("200".equals(resp.getStatus())) {
                            setDetails(resp.getData());
                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(PodiumActivityDetailsActivity.this);
                            Intent intent = new Intent(PodiumActivityDetailsActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    private void setDetails(PodiumDetailsResp.Data data) {
        // Intent values are kept when the server sends an empty field, so the header never goes
        // blank after loading.
        if (!TextUtils.isEmpty(data.getPodiumId())) {
            podiumId = data.getPodiumId();
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            title = data.getTitle();
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(data.getSponsor())) {
            sponsor = data.getSponsor();
            tvSponsor.setText("主办方: " + sponsor);
        }
        lotteryType = data.getLotteryType();
        joinNumber = data.getJoinNumber();
        // Both lists are cleared first so a repeated response does not duplicate prizes; a null
        // prize list leaves them empty.
        prizeLists.clear();
        prizeNames.clear();
        if (data.getPrizeList() != null) {
            prizeLists.addAll(data.getPrizeList());
            for (PodiumDetailsResp.PrizeList prize : prizeLists) {
                // e.g. grade name G and prize title T become the row "G : T".
                prizeNames.add(prize.getPrizeGradeName() + " : " + prize.getPrizeTitle());
            }
        }
        prizeAdapter.notifyDataSetChanged();

        // Timestamps arrive as strings of whole seconds. start and stop are multiplied by 1000
        // only for display, since SimpleDateFormat formats milliseconds; e.g. 60 becomes 60000.
        long now = Long.parseLong(data.getRequestServerTimeStamp());
        long start = Long.parseLong(data.getStartTimeStamp());
        long stop = Long.parseLong(data.getStopTimeStamp());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tvTime.setText("活动时间: " + format.format(start * 1000) + " ~ " + format.format(stop * 1000));
        // The state compares against the server time from the same response, so the device clock
        // plays no part. now equal to start or stop counts as running.
        if (now < start) {
            tvState.setText("活动未开始");
            btnJoin.setEnabled(false);
        } else if (now > stop) {
            tvState.setText("活动已结束");
            btnJoin.setEnabled(false);
        } else {
            tvState.setText("活动进行中");
            btnJoin.setEnabled(true);
        }
    }

    // 按活动类型进入摇一摇、刮刮乐或抽奖
    private void startGame() {
        // lotteryType "G" opens the scratch card screen with the prize list, and "L" opens the
        // lucky draw. Any other value, null included, opens the shake screen with joinNumber
        // defaulting to "0". All three receive podiumId, title and sponsor.
        Intent intent = new Intent();
        if ("G".equals(lotteryType)) {
            intent.setClass(this, ScratchCardActivity.class);
            intent.putParcelableArrayListExtra("prizeLists", prizeLists);
        } else if ("L".equals(lotteryType)) {
            intent.setClass(this, LuckyDrawActivity.class);
        } else {
            intent.setClass(this, ShakeNotGroupActivity.class);
            intent.putExtra("joinNumber", TextUtils.isEmpty(joinNumber) ? "0" : joinNumber);
        }
        intent.putExtra("podiumId", podiumId);
        intent.putExtra("activityTitle", title);
        intent.putExtra("sponsor", sponsor);
        startActivity(intent);
        // Finishing here means back from the game does not return to this details screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login for this request code continues into the game; a cancelled login
        // leaves the user here.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            startGame();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks H5 history only while the WebView is the visible page; in the native layout
        // it closes the activity normally.
        if (wvH5 != null && wvH5.getVisibility() == View.VISIBLE && wvH5.canGoBack()) {
            wvH5.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact match on one fixed package name; a null list
        // counts as not installed.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
