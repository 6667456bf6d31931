/*
 * Confirms a received prize and offers two exits, each of which finishes this screen: one to the
 * reward list and one back to the main tabs.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.podium.R;

/**
 * 领取奖品成功
 */
public class ReceivePrizeSuccessActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_prize_success_page);
        initView();
    }

    private void initView() {
        setTitle("领取成功");
        findViewById(R.id.btn_receive_success_my_reward).setOnClickListener(this);
        findViewById(R.id.btn_receive_success_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_receive_success_my_reward:
                // Finishing keeps this confirmation out of the back stack, so back from
                // MyRewardActivity skips it.
                startActivity(new Intent(this, MyRewardActivity.class));
                finish();
                break;
            case R.id.btn_receive_success_return:
                Intent intent = new Intent(this, MainTabActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task before MainTabActivity starts,
                // so it becomes the only screen in it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
