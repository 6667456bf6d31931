/*
 * Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi): the vendor jar is served by no
 * registry and the Alipay app cannot run here. sendReq checks the web page message as Alipay needs it
 * (a title and a link) and, as Alipay does when the user comes back, starts the app's
 * <package>.apshare.ShareEntryActivity with the answer and the message in its extras; handleIntent
 * reads that answer back for the handler (errCode 0 = shared, -1 = failed).
 */
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class APAPIFactory {

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    private static class Api implements IAPApi {
        private static final int VERSION_CODE = 101;
        private static final String EXTRA_ERR_CODE = "_alipay_resp_err_code";
        private static final String EXTRA_ERR_STR = "_alipay_resp_err_str";
        private static final String EXTRA_TRANSACTION = "_alipay_resp_transaction";
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public int getZFBVersionCode() {
            return VERSION_CODE;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".apshare.ShareEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String error = null;
            APMediaMessage message = req instanceof SendMessageToZFB.Req ? ((SendMessageToZFB.Req) req).message : null;
            if (message == null || message.mediaObject == null) {
                error = "no message to share";
            } else if (TextUtils.isEmpty(message.title)) {
                error = "no title";
            } else if (TextUtils.isEmpty(message.mediaObject.webpageUrl)) {
                error = "no web page url";
            }
            if (message != null) {
                intent.putExtra("title", message.title);
                intent.putExtra("description", message.description);
                intent.putExtra("thumbUrl", message.thumbUrl);
                intent.putExtra("scene", ((SendMessageToZFB.Req) req).scene);
                if (message.mediaObject != null) {
                    intent.putExtra("webpageUrl", message.mediaObject.webpageUrl);
                }
            }
            intent.putExtra(EXTRA_ERR_CODE, error == null ? 0 : -1);
            intent.putExtra(EXTRA_ERR_STR, error);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
