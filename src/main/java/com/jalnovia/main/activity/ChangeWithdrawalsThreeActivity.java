/*
 * Final withdrawal step: shows the balance and nickname passed in through the static data map,
 * takes an amount and sends a withdrawal request. startActivity must store the map before launch;
 * without it, onCreate closes the screen at once. A click either validates the typed amount or
 * takes the whole balance, stores it in price and calls the presenter. withdrawals builds the
 * signed request from price, and getWithdrawals opens the success screen with that same price.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.ChangeWithdrawalsPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.ChangeWithdrawalsView;
import com.jalnovia.main.widget.KeyDialog;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChangeWithdrawalsThreeActivity extends BaseTitleActivity implements ChangeWithdrawalsView {

    @Bind(R.id.change_with_three_nickname)
    TextView changeWithThreeNickname;
    @Bind(R.id.change_with_three_price)
    EditText changeWithThreePrice;
    @Bind(R.id.change_with_three_price_tv)
    TextView changeWithThreePriceTv;
    @Bind(R.id.change_with_three_bt)
    TextView changeWithThreeBt;
    private Context mContext;
    private ChangeWithdrawalsPresenter mChangeWithdrawalsPresenter;
    /**
     * Shared by all instances; set only by startActivity and read for its price and optional
     * nickName entries.
     */
    private static Map<String, Object> data;//零钱信息
    private KeyDialog keyDialog;//密码弹框
    /**
     * Set just before each request by either click path, and read by withdrawals and by both
     * routes to the success screen.
     */
    private BigDecimal price;//提现金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without data the screen has nothing to show, so it finishes before any view is bound.
        if (data == null) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_change_with_three);
        ButterKnife.bind(this);
        mContext = this;

        setTitle("零钱提现", "零钱明细");

        mChangeWithdrawalsPresenter = new ChangeWithdrawalsPresenter();
        mChangeWithdrawalsPresenter.attachView(this);

        changeWithThreePriceTv.setText(AppUtils.toBigDecimal(data.get("price").toString()));
        if (AppUtils.isNotEmpty(data.get("nickName"))) {
            changeWithThreeNickname.setText(data.get("nickName").toString());
        }

        changeWithThreePrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The withdraw button is enabled only while the amount field holds some text;
                // checking the value itself waits for the click.
                if (s.toString().length() != 0) {
                    changeWithThreeBt.setEnabled(true);
                    changeWithThreeBt.setBackgroundResource(R.drawable.withdrawals_click);
                } else {
                    changeWithThreeBt.setEnabled(false);
                    changeWithThreeBt.setBackgroundResource(R.drawable.withdrawals_unclick);
                }
            }
        });
    }

    @OnClick({R.id.title_righttextview, R.id.change_with_three_bt, R.id.change_with_three_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_righttextview://零钱明细
                ChangeDetailActivity.startActivity(mContext);
                break;
            case R.id.change_with_three_bt://提现
                if (!AppUtils.isNotEmpty(changeWithThreePrice.getText())) {
                    T.show(mContext, "请输入提现金额!~");
                    return;
                }
                // The amount is read as a whole number and checked against the balance before the
                // range check. Example: with a balance of 150.50, an input of 30 passes both
                // checks and is sent. An input of 10 fits the balance but fails the 20 to 200
                // range. An input of 300 is rejected as more than the balance.
                int moneyNow = Integer.valueOf(changeWithThreePrice.getText().toString());

                BigDecimal priceNow = new BigDecimal(AppUtils.toBigDecimal(data.get("price").toString()));
                BigDecimal bNow = new BigDecimal(moneyNow);
                if (priceNow.compareTo(bNow) == -1) {
                    T.show(mContext, "余额不足！~");
                } else {
                    if (moneyNow >= 20 && moneyNow <= 200) {
                        price = new BigDecimal(changeWithThreePrice.getText().toString());
                        loadWithdrawals();
                    } else {
                        T.show(mContext, "请输入20~200之间的整数!~");
                    }
                }
                break;
            case R.id.change_with_three_all:
                // Withdraw-all sends the full balance with no 20 to 200 range check.
                price = new BigDecimal(AppUtils.toBigDecimal(data.get("price").toString()));
                loadWithdrawals();
                break;
        }
    }

    private void showDialog() {
        // A new KeyDialog is made on each call, and onResponeString dismisses the one stored here.
        keyDialog = new KeyDialog(this);
        keyDialog.show(getSupportFragmentManager(), "keyDialog");
    }

    @Override
    public void onDialogClickDismiss(View v) {
    }

    /**
     * After dismissing the key dialog, opens the success screen with the amount held in price;
     * this screen stays open.
     */
    @Override
    public void onResponeString(String code) {
        keyDialog.dismiss();

        WithdrawalsSuccessActivity.startActivity(mContext, price);
    }

    /**
     * Signed body with userId, the login phone as userPhone and the BigDecimal amount; the
     * signature and getJson share one timestamp string.
     */
    @Override
    public String withdrawals() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<>();

        map.put("userId", PreferenceHelper.getUserId(getApplicationContext()));
        map.put("userPhone", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("price", price);

        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getWithdrawals(ResponseModel data) {
        dissDialog();
        // On success a non-null description is shown and the screen stays open. Only a success
        // without a description opens the success screen and finishes this one. The parameter
        // named data hides the static data map inside this method.
        if (data.getRet().equals(StatusCodeUtils.SUCCESS)) {
            if (data.getDesc() != null) {
                T.show(mContext, data.getDesc());
            } else {
                WithdrawalsSuccessActivity.startActivity(mContext, price);
                finish();
            }
        } else {
            T.show(mContext, data.getDesc());
        }
    }

    private void loadWithdrawals() {
        // The loading dialog is closed in getWithdrawals; an exception from the presenter is only
        // printed.
        showDialog(mContext);
        try {
            mChangeWithdrawalsPresenter.withdrawals();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mChangeWithdrawalsPresenter != null) {
            mChangeWithdrawalsPresenter.unSubscribe();
            mChangeWithdrawalsPresenter.detachView();
        }
    }

    public static void startActivity(Context context, Map<String, Object> datas) {
        Intent intent = new Intent(context, ChangeWithdrawalsThreeActivity.class);
        // The map goes into the static field rather than into the intent, replacing any earlier
        // one. It must be set before the activity starts, because onCreate checks it.
        data = datas;
        context.startActivity(intent);
    }
}
