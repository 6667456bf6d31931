/*
 * Turns images into Base64 text and back. A Bitmap is compressed to JPEG in memory and encoded, a
 * file's bytes are read and passed to Base64Coder, and decoding hands a string to Base64Coder.
 */
package com.jalnovia.podium.utils;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>
 * Title: 作用:Base64编码与解码
 * </p>
 * <p>
 * 将图片转换为base64的字符串
 * </p>
 */
public class Base64CodeUtils {

	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			// A null bitmap skips all the work, so the method returns null.
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// Quality 100 asks for the least lossy JPEG, and the output is JPEG whatever
				// format the bitmap came from.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				// Closing a ByteArrayOutputStream does not clear its buffer, so toByteArray still
				// returns every compressed byte after close.
				byte[] bitmapBytes = baos.toByteArray();
				// Base64.DEFAULT wraps long output with line breaks, so the result may contain
				// newlines.
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * <p>
	 * Description: 根据文件路径获得Base64字符串
	 * </p>
	 * 
	 * @param imgFile 文件路径
	 * @return Base64字符串，出错时为空字符串
	 */
	public static String encode(String imgFile) {
		// This value stays empty when the file is missing or a read fails, and that empty string
		// is what the caller receives.
		String encodeBase64 = "";
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(imgFile);
			byte[] buff = new byte[fis.available()];
			fis.read(buff);
			encodeBase64 = new String(Base64Coder.encode(buff));
			fis.close();
		} catch (FileNotFoundException e) {
			Log.e("base64Code", "文件没有寻找到!");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("base64Code", "IO异常");
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return encodeBase64;
	}

	/**
	 * <p>
	 * Description: 对Base64进行解码
	 * </p>
	 * 
	 * @param contentBase64 Base64字符串
	 * @return 解码后的字节
	 */
	public static byte[] decode(String contentBase64) {
		byte[] base64Byte = Base64Coder.decode(contentBase64);
		return base64Byte;
	}
}
