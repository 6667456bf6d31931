/*
 * Opens the phone-number change flow by showing the phone number saved at login, and starts the
 * second step when the change image is tapped.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;

public class ChangePhoneNumActivity extends BaseTitleActivity{
    private TextView tv_phone_num_old;
    private ImageView iv_change_phone_num;
    String phoneNum=	"";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenum);
        // Read before initView so the number is ready when the text view is filled.
        phoneNum = PreferenceHelper.getLoginPhone(this);
        initView();
    }

    private void initView() {
        setTitle("个人信息");
        tv_phone_num_old = (TextView) findViewById(R.id.tv_phone_num_old);
        tv_phone_num_old.setText(phoneNum);

        iv_change_phone_num = (ImageView) findViewById(R.id.iv_change_phone_num);
        iv_change_phone_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ChangePhoneNumActivity.this,ChangePhoneNumTwoActivity.class));
            }
        });
    }

    @Override
    public void setBtnLeftOnClickListener() {
        // Runs the base back handling and then finish, so this screen closes when the title bar's
        // left button is tapped.
        super.setBtnLeftOnClickListener();
        finish();
    }
}
