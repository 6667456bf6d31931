/*
 * Builds request signatures as the lowercase hex MD5 of key-sorted key=value pairs followed by a
 * key entry. getSign also adds the timestamp pair and uses KEY, while getSignShare uses KEY1 and
 * has no timestamp.
 */
package com.jalnovia.main.utlis;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名：MD5(k1=v1&k2=v2&...[&timestamp=时间]&key=密钥)，按 key 升序，空值不参与，结果为小写十六进制
 */
public class SignUtils {

    public static String getSign(Map<String, Object> map, String timestamp) {
        StringBuilder sb = join(map);
        // Example: {b=2, a=1, c=null} with timestamp t hashes "a=1&b=2&" + JSON_TIMESTAMP +
        // "=t&key=" + KEY.
        sb.append(ConstantUtils.JSON_TIMESTAMP).append("=").append(timestamp).append("&");
        sb.append("key=").append(ConstantUtils.KEY);
        return md5(sb.toString());
    }

    public static String getSignShare(Map<String, Object> map) {
        StringBuilder sb = join(map);
        sb.append("key=").append(ConstantUtils.KEY1);
        return md5(sb.toString());
    }

    private static StringBuilder join(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            // The TreeMap copy orders keys by String natural order, which is case-sensitive with
            // uppercase first. Null values are skipped, but empty strings are kept as "k=&".
            for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(map).entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
        }
        return sb;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and padding to two digits gives exactly 32 characters for the
                // 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are standard on Java platforms, so these wrappers are not expected to
            // run.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
