package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

public class ChangeWithdrawalsActivity extends BaseTitleActivity {

    @Bind(R.id.change_with_price)
    TextView changeWithPrice;
    @Bind(R.id.change_with_account)
    TextView changeWithAccount;
    private Context mContext;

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

    }

    @OnClick({R.id.title_righttextview, R.id.change_with_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_righttextview:
                ChangeDetailActivity.startActivity(mContext);
                break;
            case R.id.change_with_bt:
                ChangeWithdrawalsSecondActivity.startActivity(mContext);
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeWithdrawalsActivity.class);
        context.startActivity(intent);
    }
}
