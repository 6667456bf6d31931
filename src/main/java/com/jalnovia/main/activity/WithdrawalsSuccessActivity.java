/*
 * Shows the result of a withdrawal: the logged-in phone from PreferenceHelper and the amount
 * passed in as a BigDecimal. startActivity puts the amount into the intent and into the static
 * price field, and initView reads it back from the intent. The title bar's right-hand text opens
 * ChangeDetailActivity, and the bottom button opens WalletActivity.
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

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

import java.math.BigDecimal;

public class WithdrawalsSuccessActivity extends BaseTitleActivity {

    @Bind(R.id.with_success_phone)
    TextView withSuccessPhone;
    @Bind(R.id.with_success_price)
    TextView withSuccessPrice;
    /**
     * Static, so it is shared by all instances and outlives the activity. startActivity sets it,
     * and initView then overwrites it with the value from the intent extra.
     */
    private static BigDecimal price;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
    }

    private void initView() {
        setContentView(R.layout.activity_with_success);
        ButterKnife.bind(this);
        mContext = this;
        // setTitle gets the heading and a second label for the title bar.
        setTitle("提现详情", "零钱明细");
        withSuccessPhone.setText(PreferenceHelper.getLoginPhone(getApplicationContext()));
        price = (BigDecimal) getIntent().getSerializableExtra("price");
        // The amount goes through AppUtils.toBigDecimal on its string form before the ¥ sign is
        // put in front.
        withSuccessPrice.setText("¥" + AppUtils.toBigDecimal("" + price));
    }

    public static void startActivity(Context mContext, BigDecimal price) {
        Intent intent = new Intent(mContext, WithdrawalsSuccessActivity.class);
        intent.putExtra("price", price);
        WithdrawalsSuccessActivity.price = price;
        mContext.startActivity(intent);
    }

    @OnClick({R.id.title_righttextview, R.id.with_success_bt})
    public void onViewClicked(View view) {
        // Both ids are bound to this handler in the view binder; each tap only launches the next
        // screen and leaves this one open.
        switch (view.getId()) {
            case R.id.title_righttextview:
                ChangeDetailActivity.startActivity(mContext);
                break;
            case R.id.with_success_bt:
                WalletActivity.startActivity(mContext);
                break;
        }
    }
}
