/*
 * Displays the change balance and the bound WeChat nickname, and links to the detail list and to
 * the next withdrawal step. Two presenters are attached in initView and both are queried on every
 * resume. queryBalance and queryWechatStatus both return the same user query built by
 * WalletActivity. Each getQuery callback fills one text view, or shows the error description in a
 * toast.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.BalancePresenter;
import com.jalnovia.main.presenter.WechatStatusPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.BalanceView;
import com.jalnovia.main.view.WechatStatusView;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

public class ChangeWithdrawalsActivity extends BaseTitleActivity implements BalanceView, WechatStatusView {

    @Bind(R.id.change_with_price)
    TextView changeWithPrice;
    @Bind(R.id.change_with_account)
    TextView changeWithAccount;
    private Context mContext;
    private BalancePresenter mBalancePresenter;
    private WechatStatusPresenter mWechatStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_change_with);
        ButterKnife.bind(this);
        mContext = this;

        setTitle("零钱提现", "零钱明细");

        mBalancePresenter = new BalancePresenter();
        mBalancePresenter.attachView(this);
        mWechatStatusPresenter = new WechatStatusPresenter();
        mWechatStatusPresenter.attachView(this);
    }

    /**
     * Queried here rather than in onCreate so the balance and nickname are refreshed each time the
     * screen comes back to the front. An exception from either call is printed; if the first call
     * throws, the second is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mBalancePresenter.queryBalance();
            mWechatStatusPresenter.queryWechatStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_righttextview, R.id.change_with_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_righttextview:
                // The title's right text opens the change detail list; the main button moves on to
                // the second withdrawal step.
                ChangeDetailActivity.startActivity(mContext);
                break;
            case R.id.change_with_bt:
                ChangeWithdrawalsSecondActivity.startActivity(mContext);
                break;
        }
    }

    @Override
    public String queryBalance() {
        return WalletActivity.userQuery(getApplicationContext());
    }

    @Override
    public void getQueryBalance(ResponseModel responseModel) {
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            String price = WalletActivity.resultValue(responseModel, "price");
            // A missing price shows 0.00; otherwise AppUtils.toBigDecimal converts the returned
            // string for display.
            changeWithPrice.setText(price != null ? AppUtils.toBigDecimal(price) : "0.00");
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    @Override
    public String queryWechatStatus() {
        return WalletActivity.userQuery(getApplicationContext());
    }

    @Override
    public void getQueryWechatStatus(ResponseModel responseModel) {
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            String nickName = WalletActivity.resultValue(responseModel, "nickName");
            // If the result has no nickname, the account shows as not bound to WeChat.
            changeWithAccount.setText(nickName != null ? nickName : "未绑定微信");
        } else {
            T.show(mContext, responseModel.getDesc());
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

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeWithdrawalsActivity.class);
        context.startActivity(intent);
    }
}
