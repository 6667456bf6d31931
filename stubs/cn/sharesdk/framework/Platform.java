/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): ShareSDK is served by no registry and the
 * apps it shares to (WeChat, QQ, Weibo) cannot run here. share() checks the params as a share needs
 * them (a title, text or image; a link for a web page) and answers the listener on the main thread:
 * onComplete with the shared params, or onError saying what is missing.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        final HashMap<String, Object> res = new HashMap<String, Object>();
        putIfSet(res, "title", sp.title);
        putIfSet(res, "text", sp.text);
        putIfSet(res, "site", sp.site);
        putIfSet(res, "titleUrl", sp.titleUrl);
        putIfSet(res, "url", sp.url);
        putIfSet(res, "imageUrl", sp.imageUrl);
        res.put("shareType", sp.shareType);
        final String missing;
        if (TextUtils.isEmpty(sp.title) && TextUtils.isEmpty(sp.text) && TextUtils.isEmpty(sp.imageUrl)) {
            missing = "no title, text or image to share to " + name;
        } else if (sp.shareType == SHARE_WEBPAGE && TextUtils.isEmpty(sp.url)) {
            missing = "no url for the web page shared to " + name;
        } else {
            missing = null;
        }
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (missing != null) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException(missing));
                } else {
                    l.onComplete(Platform.this, ACTION_SHARE, res);
                }
            }
        });
    }

    private static void putIfSet(HashMap<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String site;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
