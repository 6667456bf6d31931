/*
 * Wallet screen: each time it comes to the foreground it re-queries the change balance and the
 * WeChat binding through two presenters. It shows the amount and either the bound nickname or an
 * unbound label. Its rows open the first withdrawal step and the change details. Both queries send
 * the same signed userId body from userQuery, and both answers are read with resultValue; these
 * two static helpers are package-visible and ChangeWithdrawalsSecondActivity reuses them. Only the
 * balance query raises the loading dialog, and only its answer dismisses it.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.BalancePresenter;
import com.jalnovia.main.presenter.WechatStatusPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.BalanceView;
import com.jalnovia.main.view.WechatStatusView;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包：零钱余额、微信绑定状态，进入零钱提现和零钱明细
 */
public class WalletActivity extends BaseTitleActivity implements BalanceView, WechatStatusView, View.OnClickListener {

    private TextView walletPrice;
    private TextView walletWechat;
    private Context mContext;
    private BalancePresenter mBalancePresenter;
    private WechatStatusPresenter mWechatStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_wallet_page);
        mContext = this;
        setTitle("我的钱包", "零钱明细");

        walletPrice = (TextView) findViewById(R.id.wallet_price);
        walletWechat = (TextView) findViewById(R.id.wallet_wechat);
        findViewById(R.id.wallet_withdrawals_rl).setOnClickListener(this);
        findViewById(R.id.wallet_change_detail_rl).setOnClickListener(this);

        // Presenters are attached here but no request is sent. The first requests come from
        // onResume, which runs after onCreate.
        mBalancePresenter = new BalancePresenter();
        mBalancePresenter.attachView(this);
        mWechatStatusPresenter = new WechatStatusPresenter();
        mWechatStatusPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume refreshes both values whenever the user comes back, for example
        // after a withdrawal made in a later screen.
        loadBalance();
        loadWechatStatus();
    }

    @Override
    public void onClick(View view) {
        // Both rows use this activity as their listener, so the view id selects the target. Any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.wallet_withdrawals_rl:
                ChangeWithdrawalsActivity.startActivity(mContext);
                break;
            case R.id.wallet_change_detail_rl:
                ChangeDetailActivity.startActivity(mContext);
                break;
        }
    }

    @Override
    public void setBtnRightOnClickListener() {
        ChangeDetailActivity.startActivity(mContext);
    }

    @Override
    public String queryBalance() {
        return userQuery(getApplicationContext());
    }

    @Override
    public void getQueryBalance(ResponseModel responseModel) {
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            // Example: a missing or empty price shows "¥0.00". Otherwise the text is "¥" plus
            // AppUtils.toBigDecimal of the raw value.
            String price = resultValue(responseModel, "price");
            walletPrice.setText(price != null ? "¥" + AppUtils.toBigDecimal(price) : "¥0.00");
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    @Override
    public String queryWechatStatus() {
        return userQuery(getApplicationContext());
    }

    @Override
    public void getQueryWechatStatus(ResponseModel responseModel) {
        // This callback has no dissDialog call because loadWechatStatus never shows a dialog.
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            String nickName = resultValue(responseModel, "nickName");
            // A non-empty nickName counts as bound and is appended to the bound label; otherwise
            // the unbound label is shown.
            walletWechat.setText(nickName != null ? "已绑定微信：" + nickName : "未绑定微信");
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadBalance() {
        showDialog(mContext);
        try {
            mBalancePresenter.queryBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No showDialog here, unlike loadBalance, so this query runs without a loading dialog.
     */
    private void loadWechatStatus() {
        try {
            mWechatStatusPresenter.queryWechatStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBalancePresenter != null) {
            mBalancePresenter.unSubscribe();
            mBalancePresenter.detachView();
        }
        if (mWechatStatusPresenter != null) {
            mWechatStatusPresenter.unSubscribe();
            mWechatStatusPresenter.detachView();
        }
    }

    /** The signed {userId} request that the balance and the WeChat binding queries send. */
    static String userQuery(Context context) {
        Map<String, String> mapHeader = new HashMap<>();
        // The date is formatted once so the signature and the JSON carry the same timestamp.
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<>();
        // userId is the stored login phone from PreferenceHelper.
        map.put("userId", PreferenceHelper.getLoginPhone(context));

        // The signature covers the body map plus the date. The signature travels in the header
        // map, and AppUtils.getJson receives it together with the body and that same date.
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    /** The answer's result value under the key, or null when it has none. */
    static String resultValue(ResponseModel responseModel, String key) {
        // The raw result JsonElement is turned back into text and parsed as a Map, so the key
        // lookup works on any JSON object result. Number values come back in whatever form
        // AppUtils.gson gives them.
        Map<String, Object> map = AppUtils.gson.fromJson(responseModel.getResult().toString(),
                new TypeToken<Map<String, Object>>() {
                }.getType());
        // The key is read only when the map is non-null and AppUtils.isNotEmpty accepts its value.
        // Otherwise it returns null, which callers replace with their own defaults.
        return map != null && AppUtils.isNotEmpty(map.get(key)) ? map.get(key).toString() : null;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }
}
