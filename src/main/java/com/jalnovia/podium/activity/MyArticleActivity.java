/*
 * Shows a web page in a WebView and links it to the app. onCreate sets up the WebView and loads
 * START_URL. It also installs a chrome client that sends the page's file-chooser requests through
 * startActivityForResult, and onActivityResult hands the picked file back through whichever
 * pending callback matches the request code. A JavaScript interface named "contact" lets the page
 * close the screen, dial a number, change the title or ask for login details, which come back as a
 * setLoginInfo call only while the WebView is on START_URL's host and port. The WebViewClient
 * watches request URLs for similar markers, and back presses run the page's back() while history
 * exists, otherwise finish.
 */
package com.jalnovia.podium.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;

public class MyArticleActivity extends BaseTitleActivity {

    @Bind(R.id.webview_activity_my_article)
    WebView wvBody;
    /**
     * Request code for the single-Uri chooser used below API 21; onActivityResult matches on it.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final String START_URL = "http://app.host.example:8090/ernie/HCHtml/myMagazine.ernie";
    /**
     * Request code for the API 21+ onShowFileChooser path, kept distinct from
     * FILECHOOSER_RESULTCODE so the two branches never answer each other's results.
     */
    public final static int REQUEST_SELECT_FILE = 100;
    /**
     * Pending callback from the openFileChooser overloads; set when a chooser starts and nulled
     * once it has been answered.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Pending multi-file callback from onShowFileChooser; at most one is held at a time, and it is
     * nulled after each answer.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The branch follows the running SDK level, not which callback happens to be set, so on
        // API 21+ a pending mUploadMessage is never answered here.
        if (Build.VERSION.SDK_INT >= 21) {
            // Results for other request codes, or arriving when no page is waiting for a file, are
            // ignored.
            if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
                return;
            }
            // parseResult yields a Uri array, or null when the pick was cancelled; nulling the
            // field afterwards stops a later result from answering the same callback twice.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else {
            if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null) {
                return;
            }

            // A cancelled pick or a missing intent gives null, which tells the page no file was
            // chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);

        // Binding must come after setContentView so the WebView already exists in the inflated
        // layout.
        ButterKnife.bind(this);
        initView("我的图文");
        wvBody.setWebChromeClient(new android.webkit.WebChromeClient() {
            // The openFileChooser overloads carry no @Override; all of them lead here, which
            // stores the callback and opens an image-only picker under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            // The accept type and capture arguments are ignored, so the picker is always limited
            // to images.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null before
                // being replaced, so it is not left waiting forever.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker from the page's own accept types and options,
                // unlike the image-only path above.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the intent, the pending callback is dropped and false
                    // reports that no chooser was shown.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final android.webkit.JsResult result) {
                // Defers to the default alert handling.
                return super.onJsAlert(view, url, message, result);
            }
        });
        WebSettings ws = wvBody.getSettings();
        // 启用JavaScript
        ws.setJavaScriptEnabled(true);

        ws.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        ws.setAppCacheEnabled(true); //是否使用缓存
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setDatabaseEnabled(true);
        // The WebView database files go under the app-private "database" directory.
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(dir);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        wvBody.requestFocus(); // 获取焦点
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);

        wvBody.loadUrl(START_URL);
        WebViewClientDemo d = new WebViewClientDemo();
        wvBody.setWebViewClient(d);
        // Page scripts reach Contact as the global "contact"; only its @JavascriptInterface
        // methods are callable from them.
        wvBody.addJavascriptInterface(new Contact(), "contact");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. While history exists it runs the page's back() instead of
        // WebView.goBack, otherwise it closes the activity; other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvBody.canGoBack()) {
                //调js的返回事件
                wvBody.loadUrl("javascript:back()");;
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBtnLeftOnClickListener() {
        // The title bar's left button behaves the same as the back key.
        if (wvBody.canGoBack()) {
            //调js的返回事件
            wvBody.loadUrl("javascript:back()");
        } else {
            finish();
        }
    }
    private void initView(String title) {
        setTitle(title);
    }

    private boolean isAppPage(String url) {
        // Checks whether a URL is on START_URL's host and port, comparing the host
        // case-insensitively; scheme and path are ignored, and a null url or host gives false.
        // getPort returns -1 when a URL names no port, so a same-host URL without an explicit port
        // does not match START_URL, which names one.
        if (url == null) {
            return false;
        }
        Uri start = Uri.parse(START_URL);
        Uri uri = Uri.parse(url);
        return start.getHost().equalsIgnoreCase(uri.getHost()) && start.getPort() == uri.getPort();
    }

    /**
     * Bridge methods are called on a WebView background thread, so anything touching views is
     * posted to the UI thread.
     */
    private final class Contact {
        @JavascriptInterface
        public void close() {
            // Unlike the back key, this uses native goBack rather than the page's back() function.
            wvBody.post(new Runnable() {
                @Override
                public void run() {
                    if (wvBody.canGoBack()) {
                        wvBody.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void showCall(String str) {
            // ACTION_DIAL only opens the dialer with the number filled in; str is appended to
            // "tel:" as given.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + str);
            intent.setData(data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showAddress() {

        }

        @JavascriptInterface
        public void setTitle(final String title) {
            // Applies the page-supplied title on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView(title);
                }
            });
        }


        @JavascriptInterface
        public void showcontacts(){
            String access_token = PreferenceHelper.getAccessToken(MyArticleActivity.this);
            String userPhone=PreferenceHelper.getLoginPhone(MyArticleActivity.this);
            String userId=PreferenceHelper.getUserId(MyArticleActivity.this);
            // Joining with "','" makes setLoginInfo('...') receive three string arguments: phone
            // p, token t and id u give setLoginInfo('p','t','u').
            final String params=userPhone+"','"+access_token+"','"+userId;
            wvBody.post(new Runnable() {
                @Override
                public void run() {
                    // The host and port check runs at post time on the UI thread, against whatever
                    // page is showing by then.
                    if (isAppPage(wvBody.getUrl())) {
                        wvBody.loadUrl("javascript:setLoginInfo('"+params+"')");
                    }
                }
            });
        }
    }

    class WebViewClientDemo extends WebViewClient {
        /**
         * Only logs here; on API 21+ the default implementation forwards to the String overload
         * below, where the URL markers are handled.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.e("CXP1111111111111", "url:+++++aaaa"+ request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
            Log.d("TAG", "url:+++++aaaa" + url);

            // Markers are substring tests on the full URL, query included. This callback runs off
            // the UI thread, hence runOnUiThread for the WebView calls.
            if (url != null && url.indexOf("getLoginInfo") > -1) {
                Log.e("CXP", "url:+++++aaaa" + url);
                String access_token = PreferenceHelper.getAccessToken(MyArticleActivity.this);
                String userPhone = PreferenceHelper.getLoginPhone(MyArticleActivity.this);
                String userId = PreferenceHelper.getUserId(MyArticleActivity.this);
                final String params = userPhone + "','" + access_token + "','" + userId;
                Log.e("TAG", "URL:javascript:setLoginInfo:" + url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAppPage(view.getUrl())) {
                            view.loadUrl("javascript:setLoginInfo('"+params+"')");
                        }
                    }
                });
            } else if (url != null && url.indexOf("appIndex") > -1) {
                // Any request URL containing appIndex closes the activity, while the request
                // itself still goes ahead.
                finish();
            } else if (url != null && url.endsWith("title")) {
                // For URLs ending in "title", the title bar takes the WebView's current page
                // title, read on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView(view.getTitle());
                    }
                });
            }
            // Returning the default result lets every request load normally; this method only
            // watches.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("TAG", "url:+++++" + url);
            // Same injection as in shouldInterceptRequest, but done directly because this callback
            // runs on the UI thread; the marker URL itself is not loaded.
            if (url != null && url.indexOf("getLoginInfo") > -1) {
                String access_token = PreferenceHelper.getAccessToken(MyArticleActivity.this);
                String userPhone = PreferenceHelper.getLoginPhone(MyArticleActivity.this);
                String userId = PreferenceHelper.getUserId(MyArticleActivity.this);
                final String params = userPhone + "','" + access_token + "','" + userId;
                Log.e("TAG", "URL:javascript:setLoginInfo:" + url);
                if (isAppPage(view.getUrl())) {
                    view.loadUrl("javascript:setLoginInfo('" + params + "')");
                }
            } else if ("appIndex".equals(url)) {
                finish();
                view.loadUrl(url);
            } else {
                // Other URLs load in this same WebView, and returning true cancels the original
                // navigation that loadUrl has replaced.
                view.loadUrl(url);
            }
            return true;
        }

    }
}
