/*
 * URL-encodes a value as UTF-8 form data, so a space becomes "+" and other reserved characters
 * become %XX escapes. It returns null only if UTF-8 is unsupported.
 */
package com.jalnovia.podium.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>
 * Title: URLEncoder编码工具类
 * </p>
 */
public class DataEncode {
	public static String valueEncode(String value) {
		String valueencode = null;
		try {
			valueencode = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return valueencode;
	}
}
