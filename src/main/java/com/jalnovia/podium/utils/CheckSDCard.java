/*
 * Reports whether external storage is mounted with read and write access by comparing its state
 * with MEDIA_MOUNTED.
 */
package com.jalnovia.podium.utils;

import android.os.Environment;

/**
 * <p>
 * Title: 检查sdcard是否有用
 * </p>
 */
public class CheckSDCard {

	public static boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
