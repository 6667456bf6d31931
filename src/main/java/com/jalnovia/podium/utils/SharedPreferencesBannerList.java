/*
 * Caches two banner lists on the device as JSON. Gson serializes each list, which is stored under
 * the key "list" in its own private preferences file, BannerList or TasteBannerList, and read back
 * by deserializing that string. Every call reassigns the sp field, so it holds only the file
 * opened last.
 */
package com.jalnovia.podium.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnovia.podium.rest.resp.PodiumBannerResp;
import com.jalnovia.taste.model.TasteBannerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 保存到本地链表工具类
 * </p>
 */
public class SharedPreferencesBannerList {
	SharedPreferences sp;

	// 保存
	public void saveBannerList(Context context,
			List<PodiumBannerResp.PodiumBanner> list) {
		sp = context.getSharedPreferences("BannerList", context.MODE_PRIVATE);
		String str;
		Gson gson = new Gson();
		str = gson.toJson(list);
		// commit writes synchronously and replaces any earlier list stored in this file.
		sp.edit().putString("list", str).commit();
	}

	// 读取
	public List<PodiumBannerResp.PodiumBanner> readBannerList(Context context) {
		sp = context.getSharedPreferences("BannerList", context.MODE_PRIVATE);
		List<PodiumBannerResp.PodiumBanner> list = new ArrayList<>();
		Gson gson = new Gson();
		String str = sp.getString("list", "");

		// When nothing is stored, this method returns an empty list, whereas readTasteBannerList
		// returns null in the same case.
		if ("".equals(str)) {
			return list;
		} else {
			// The anonymous TypeToken subclass keeps the full generic type, so Gson builds
			// PodiumBanner elements rather than generic maps.
			list = gson.fromJson(str,
					new TypeToken<List<PodiumBannerResp.PodiumBanner>>() {
					}.getType());
		}
		return list;
	}

	// 保存
	public void saveTasteBannerList(Context context,
									List<TasteBannerModel.BannerList> list) {
		sp = context.getSharedPreferences("TasteBannerList", context.MODE_PRIVATE);
		String str;
		Gson gson = new Gson();
		str = gson.toJson(list);
		sp.edit().putString("list", str).commit();
	}

	// 读取
	public List<TasteBannerModel.BannerList> readTasteBannerList(Context context) {
		sp = context.getSharedPreferences("TasteBannerList", context.MODE_PRIVATE);
		List<TasteBannerModel.BannerList> list = null;
		Gson gson = new Gson();
		String str = sp.getString("list", "");

		if ("".equals(str)) {
			return list;
		} else {
			list = gson.fromJson(str,
					new TypeToken<List<TasteBannerModel.BannerList>>() {
					}.getType());
		}
		return list;
	}
}
