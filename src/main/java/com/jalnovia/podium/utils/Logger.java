/*
 * Wraps android.util.Log so callers can pass either a Class or any object as the tag. The tag
 * becomes the simple name of the class, and every call checks the nested DEBUG constant first.
 */
package com.jalnovia.podium.utils;

import android.util.Log;

public class Logger {
	/**
	 * A tag that is not a Class recurses once with its runtime class; for example, passing a
	 * String logs under "String". A null tag throws NullPointerException.
	 */
	private static String getTagName(Object tag) {
		if (tag instanceof Class<?>) {
			return ((Class<?>) tag).getSimpleName();
		} else {
			return getTagName(tag.getClass());
		}
	}

	public static void d(Object tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(getTagName(tag), msg);
		}
	}

	public static void e(Object tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(getTagName(tag), msg);
		}
	}

	public static void e(Object tag, String msg, Throwable throwable) {
		if (BuildConfig.DEBUG) {
			Log.e(getTagName(tag), msg, throwable);
		}
	}

	public static void e(Object tag, Throwable throwable) {
		if (BuildConfig.DEBUG) {
			Log.e(getTagName(tag), "", throwable);
		}
	}

	public static void i(Object tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(getTagName(tag), msg);
		}
	}

	public static void w(Object tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.w(getTagName(tag), msg);
		}
	}

	/**
	 * DEBUG is the constant true here, so every logging call reaches Log.
	 */
	class BuildConfig {
		public static final boolean DEBUG = true;
	}
}
