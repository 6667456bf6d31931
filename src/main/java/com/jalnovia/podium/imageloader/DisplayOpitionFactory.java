/*
 * Holds prebuilt Universal Image Loader display settings as public static fields that callers pass
 * when loading images into views. Every option caches in memory and on disk, waits 100 ms before
 * loading, and decodes as RGB_565 subsampled by an integer factor, so a 1000x1000 image takes
 * about 2,000,000 bytes instead of 4,000,000 at ARGB_8888. They differ only in placeholder
 * drawables and in clearing the view before loading. The fields are not final, so reassigning one
 * changes it for every later caller.
 */
package com.jalnovia.podium.imageloader;

import android.graphics.Bitmap;

import com.jalnovia.podium.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayOpitionFactory {
	
	
	
	//default
		public static DisplayImageOptions sDefaultDisplayOption =  new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.resetViewBeforeLoading(true)
			.delayBeforeLoading(100)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.build();
	
		//head
	public static DisplayImageOptions sHeaderDisplayOption = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true)
	.showImageOnLoading(R.drawable.bg_white_selector)
	.showImageForEmptyUri(R.drawable.bg_white_selector)
	.showImageOnFail(R.drawable.bg_white_selector)
	.delayBeforeLoading(100)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.build();
	
		/**
		 * Shows the white selector drawable while loading, for an empty URI and on failure, so the
		 * view does not keep showing an earlier image.
		 */
		public static DisplayImageOptions sWhiteserDisplayOption = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageOnLoading(R.drawable.bg_white_selector)
		.showImageForEmptyUri(R.drawable.bg_white_selector)
		.showImageOnFail(R.drawable.bg_white_selector)
		.delayBeforeLoading(100)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		//mine icon
		public static DisplayImageOptions sUserDisplayOption = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.delayBeforeLoading(100)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		//Personr icon
		public static DisplayImageOptions sPersonrDisplayOption = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.delayBeforeLoading(100)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();		
}
