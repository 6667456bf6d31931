/*
 * Encodes with NO_WRAP, so the output has no line breaks; decode throws IllegalArgumentException
 * on malformed input.
 */
package com.jalnovia.podium.utils;

import android.util.Base64;

/**
 * Base64 编码与解码
 */
public class Base64Coder {

    public static char[] encode(byte[] in) {
        return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
