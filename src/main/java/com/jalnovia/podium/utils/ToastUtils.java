/*
 * Shows short Toast messages. Both methods return without doing anything when the context is null
 * or the text is null or empty; otherwise they behave identically.
 */
package com.jalnovia.podium.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * <p>
 * Title: Toast公用类
 * </p>
 */
public class ToastUtils {

	public static void showToast(Context context, String content) {
		if (context == null || TextUtils.isEmpty(content))
			return;
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.show();
	}
	/**
	 * <p>Description: 显示短时Toast</p>
	 */
	public static void showCustomToast(Context context, String content) {
		if (context == null || TextUtils.isEmpty(content))
			return;
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.show();
	}
}
