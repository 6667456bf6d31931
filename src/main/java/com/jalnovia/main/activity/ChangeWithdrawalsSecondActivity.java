/*
 * Second withdrawal step: loads the change balance, lets the user ask the server for the WeChat
 * binding once the balance is known, then hands the balance and any WeChat nickname to
 * ChangeWithdrawalsThreeActivity and closes. Each request goes through a presenter that this
 * activity serves as BalanceView and WechatView. The activity builds each signed request body and
 * receives each answer. The price field is the shared state: it stays null until a successful
 * balance answer, and the button refuses to continue while it is null.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.BalancePresenter;
import com.jalnovia.main.presenter.WechatPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.BalanceView;
import com.jalnovia.main.view.WechatView;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 零钱提现第二步：绑定微信，然后填写提现金额
 */
public class ChangeWithdrawalsSecondActivity extends BaseTitleActivity implements BalanceView, WechatView {

    private TextView changeWithSecondPrice;
    private Context mContext;
    private BalancePresenter mBalancePresenter;
    private WechatPresenter mWechatPresenter;
    /**
     * Null until getQueryBalance handles a successful answer. After that it holds the value from
     * AppUtils.toBigDecimal, or "0.00" when the answer had no usable price.
     */
    private String price;//零钱余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_change_with_second_page);
        mContext = this;

        setTitle("零钱提现", "零钱明细");

        changeWithSecondPrice = (TextView) findViewById(R.id.change_with_second_price);
        findViewById(R.id.change_with_second_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // price is still null while the balance request is pending or after it failed, so
                // the bind step, which forwards price, cannot start without it.
                if (price == null) {
                    T.show(mContext, "正在获取零钱余额，请稍候!~");
                    return;
                }
                loadBindWechat();
            }
        });

        // Both presenters are attached before loadBalance sends the first request, so the balance
        // answer has a view to reach.
        mBalancePresenter = new BalancePresenter();
        mBalancePresenter.attachView(this);
        mWechatPresenter = new WechatPresenter();
        mWechatPresenter.attachView(this);
        loadBalance();
    }

    @Override
    public void setBtnRightOnClickListener() {
        ChangeDetailActivity.startActivity(mContext);
    }

    @Override
    public String queryBalance() {
        // Sends the same signed body, holding only userId, that WalletActivity uses for both of
        // its queries.
        return WalletActivity.userQuery(getApplicationContext());
    }

    @Override
    public void getQueryBalance(ResponseModel responseModel) {
        // Dismisses the dialog opened by loadBalance whatever the outcome. On failure the server's
        // desc is toasted and price stays null.
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            price = WalletActivity.resultValue(responseModel, "price");
            // Example: an answer without a usable price makes resultValue return null, so price
            // becomes "0.00" and the view shows "¥0.00".
            price = price != null ? AppUtils.toBigDecimal(price) : "0.00";
            changeWithSecondPrice.setText("¥" + price);
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    @Override
    public String bindWechat() {
        Map<String, String> mapHeader = new HashMap<>();
        // One formatted date feeds both the signature and the JSON, so the two carry the same
        // timestamp.
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<>();
        // Unlike WalletActivity.userQuery, this body also carries userName, and both entries go
        // into the signature.
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("userName", PreferenceHelper.getUsername(getApplicationContext()));

        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getBindWechat(ResponseModel responseModel) {
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            Map<String, Object> data = new HashMap<>();
            // price was checked non-null in the click handler before the bind request was sent.
            data.put("price", price);
            String nickName = WalletActivity.resultValue(responseModel, "nickName");
            // nickName is left out of the extras when the answer has none, so the next screen gets
            // only price in that case.
            if (nickName != null) {
                data.put("nickName", nickName);
            }
            ChangeWithdrawalsThreeActivity.startActivity(mContext, data);
            // finish removes this step, so going back from step three does not return here.
            finish();
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadBalance() {
        showDialog(mContext);
        try {
            // Exceptions from starting the request are only printed, not shown to the user.
            mBalancePresenter.queryBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBindWechat() {
        showDialog(mContext);
        try {
            mWechatPresenter.bindWechat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter gets unSubscribe before detachView, mirroring the two attachView calls in
        // initView.
        if (mBalancePresenter != null) {
            mBalancePresenter.unSubscribe();
            mBalancePresenter.detachView();
        }
        if (mWechatPresenter != null) {
            mWechatPresenter.unSubscribe();
            mWechatPresenter.detachView();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeWithdrawalsSecondActivity.class);
        context.startActivity(intent);
    }
}
