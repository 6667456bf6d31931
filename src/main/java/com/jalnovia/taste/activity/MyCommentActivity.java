/*
 * Shows the shop name passed in the "name" extra and closes when the back arrow is tapped.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.podium.R;

public class MyCommentActivity extends Activity {

    private TextView tv_shopname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        init();
    }

    private void init() {
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        // A missing "name" extra yields null, which TextView displays as empty text.
        String str = getIntent().getStringExtra("name");
        tv_shopname.setText(str);

        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
