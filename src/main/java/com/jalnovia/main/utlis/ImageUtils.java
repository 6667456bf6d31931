/*
 * Displays images with Universal Image Loader, turning a bare file name into a URL under the
 * server's image/ path. All three option sets cache in memory and on disk, decode as RGB_565 (two
 * bytes per pixel, no alpha) and subsample by an integer factor. The reset set also clears the
 * view before loading, and the circle set draws the bitmap as a circle.
 */
package com.jalnovia.main.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnovia.main.api.RxClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/** 图片加载，只有文件名时取服务器 image/ 目录 **/

public class ImageUtils {

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    /**
     * Clearing the view first keeps a reused ImageView from showing its old image while the new
     * one loads.
     */
    private static final DisplayImageOptions OPTIONS_RESET = new DisplayImageOptions.Builder()
            .cloneFrom(OPTIONS)
            .resetViewBeforeLoading(true)
            .build();

    private static final DisplayImageOptions OPTIONS_CIRCLE = new DisplayImageOptions.Builder()
            .cloneFrom(OPTIONS)
            .displayer(new CircleBitmapDisplayer())
            .build();

    public static void showImg(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getUrl(url), imageView, OPTIONS);
    }

    public static void showImg1(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getUrl(url), imageView, OPTIONS_RESET);
    }

    public static void showImgCircle(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getUrl(url), imageView, OPTIONS_CIRCLE);
    }

    private static String getUrl(String url) {
        // Examples: "a.png" becomes BASE_URL + "image/a.png". Any value starting with http,
        // including https, and null pass through unchanged.
        if (url != null && !url.startsWith("http")) {
            return RxClient.BASE_URL + "image/" + url;
        }
        return url;
    }
}
