/*
 * Displays the title, time and content strings passed in the launching intent, one per text view,
 * with no network call.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.podium.R;

/**
 * 消息详情：显示消息列表传入的标题、时间和内容
 */
public class MessageDetailsActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details_page);
        initView();
    }

    /**
     * Each value is read straight from its intent extra with no fallback, so a missing extra
     * leaves that view without text.
     */
    private void initView() {
        setTitle("消息详情");
        ((TextView) findViewById(R.id.tv_message_details_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_message_details_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_message_details_content)).setText(getIntent().getStringExtra("content"));
    }
}
