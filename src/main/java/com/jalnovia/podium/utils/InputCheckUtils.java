/*
 * Validates phone numbers, passwords and message codes with whole-string regexes, after
 * TextUtils.isEmpty has rejected null or empty text.
 */
package com.jalnovia.podium.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * <p>
 * Title: 输入检查工具
 * </p>
 */
public class InputCheckUtils {
			
	public static boolean isMobile(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return false;
		}
		return Pattern.matches("^[0-9]{11}$", mobile);// 只要是11位数字就行
	}

	public static boolean checkPassword(String password) {
		if (TextUtils.isEmpty(password)) {
			return false;
		}
		// Accepts 6 to 20 letters, digits or underscores. For example, "abc_12" passes, while
		// "abc12" (only 5 characters) and "abc-123" fail.
		return Pattern.matches("^[A-Za-z0-9_]{6,20}$", password);
	}

	public static boolean checkMsgCode(String msg_code) {
		if (TextUtils.isEmpty(msg_code)) {
			return false;
		}
		return Pattern.matches("^[0-9]{6}$", msg_code);
	}
}
