/*
 * Receives the result of an Alipay share. onCreate builds the API object and passes the launching
 * intent to handleIntent, which calls back onReq or onResp on this activity. onResp sets the
 * shared AppUtils.flag when errCode is 0 and otherwise shows a failure toast. It finishes the
 * activity in both cases.
 */
package com.jalnovia.podium.apshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.T;

public class ShareEntryActivity extends AppCompatActivity implements IAPAPIEventHandler {
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAPApi api = APAPIFactory.createZFBApi(getApplicationContext(), "YOUR_ALIPAY_APP_ID", false);

        Intent intent = getIntent();
        api.handleIntent(intent, this);
        mContext=this;
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case 0:
                AppUtils.flag = true;
                break;
            default:
                T.show(this,"分享失败！~");
                break;
        }
        finish();
    }
}
