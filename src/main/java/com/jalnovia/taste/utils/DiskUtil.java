/*
 * Builds paths under a fixed app folder on external storage, checks the storage's mount state and
 * free space, and formats byte counts. Path getters first check the mount state, then create the
 * folder if needed, and return an empty string when either step fails; the space check reads free
 * blocks through StatFs and compares kilobytes against MIN_LEFT_SPACE.
 */
package com.jalnovia.taste.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiskUtil {

	/**
	 * In KB, matching getSDCardAvailableSpace, so 1024 means 1 MB.
	 */
	public static final long MIN_LEFT_SPACE = 1024; // 内存必须有1M的剩余空间

	/**
	 * Read once when the class loads; every folder constant below is built from it and does not
	 * change if storage changes later.
	 */
	private static String SDPATH = Environment.getExternalStorageDirectory().getPath();
	
	/* 应用根目录 */
	private static final String AUTOHOME_COMMUNITY_PATH = SDPATH + "/tastevendor";

	/* 缓存目录 */
	private static final String CACHE_PATH = AUTOHOME_COMMUNITY_PATH + "/cache";

	/* 图片缓存目录 */
	private static final String CACHE_IMAGE_PATH = CACHE_PATH + "/image";

	/* 日志文件存放目录 */
	private static final String CACHE_LOG_PATH = CACHE_PATH + "/log";

	/* apks文件存放目录 */
	private static final String APKS_PATH = AUTOHOME_COMMUNITY_PATH + "/apks";

	/* 图片存放目录 */
	private static final String IMAGE_PATH = AUTOHOME_COMMUNITY_PATH + "/image";

	/**
	 * 获得SD卡可用空间的大小
	 * 
	 * @return 单位KB
	 */
	public static long getSDCardAvailableSpace() {
		long startSize = 0;
		if (isSDCARDMounted()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			// Multiplies in long before dividing: 1,000,000 free blocks of 4096 bytes give
			// 4,096,000,000 bytes, or 4,000,000 KB.
			startSize = availCount * blockSize / 1024;
		}
		return startSize;
	}

	/**
	 * 判断 SD卡是否有足够的空间
	 * 
	 * @return true 有足够空间 false 不够或无法判断
	 */
	public static boolean sdCardHaveSpace() {

		long leftSize = getSDCardAvailableSpace();

		// Strict comparison, and an unmounted card reports 0, so both exactly 1024 KB and no card
		// give false.
		if (leftSize > MIN_LEFT_SPACE) {
			// sd卡剩余空间超过了1M,允许继续操作
			return true;
		} else {
			// 没有sd卡，或sd卡剩余空间不超过1M
			return false;
		}
	}

	/**
	 * 获取SD卡的日志文件目录
	 * 
	 * @return null无sd卡
	 */
	public static String getSDCARDLogPath() {
		String path = null;
		if (isSDCARDMounted()) {
			path = CACHE_LOG_PATH;
		}
		return path;
	}


	/**
	 * 获得SD卡可用空间的大小
	 * 
	 * @return 格式化后的大小、单位和数值
	 */
	public static String[] getSDCardStorageFreeSize() {
		// SD卡
		// 取得SD卡文件路径
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		// 获取单个数据块的大小
		long blockSize = sf.getBlockSize();
		// 获取空闲的数据块的数量
		long freeBlocks = sf.getAvailableBlocks() - 4;
		return FileSize(freeBlocks * blockSize);
	}

	/**
	 * Integer steps: 5,000,000 becomes 4882 KB, then 4 MB, dropping the remainders; values under
	 * 1024 keep an empty unit. Returns the grouped text, the unit, and the plain number.
	 */
	public static final String[] FileSize(long obj) {
		String Size = "";
		if (obj >= 1024) {
			Size = "KB";
			obj = obj / 1024;
			if (obj >= 1024) {
				Size = "MB";
				obj = obj / 1024;
			}
		}
		DecimalFormat df = new DecimalFormat();
		// 每三位分组
		df.setGroupingSize(3);
		String result[] = { df.format(obj), Size, String.valueOf(obj) };
		return result;
	}

	/**
	 * 判断sd卡是否被挂载
	 * 
	 * @return
	 */
	public static boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	public static String getImageName() {
		// Names have one-second resolution, so two calls in the same second return the same file
		// name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String currentTime = sdf.format(new Date());
		return currentTime + ".jpg";

	}

	public static String getImageCacheFile() {
		if (isSDCARDMounted()) {
			String fileName = getImageName();
			boolean isCreateSuccess = createDirectory(CACHE_IMAGE_PATH);
			if (isCreateSuccess) {
				return CACHE_IMAGE_PATH + "/" + fileName;
			}
		}
		return "";
	}

	public static String getImageFile() {
		if (isSDCARDMounted()) {
			String fileName = getImageName();
			boolean isCreateSuccess = createDirectory(IMAGE_PATH);
			if (isCreateSuccess) {
				return IMAGE_PATH + "/" + fileName;
			}
		}
		return "";
	}

	/**
	 * 创建文件夹
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean createDirectory(String filePath) {
		File file = new File(filePath);
		boolean isCreateSuccess = false;
		// An existing path counts as success without creating anything.
		if (file.exists())
			isCreateSuccess = true;
		else
			isCreateSuccess = file.mkdirs();
		return isCreateSuccess;
	}

	/**
	 * 获得SD卡根目录路径
	 * 
	 * @return
	 */
	public static String getSDPath() {
		return SDPATH;
	}

	/**
	 * 获取缓存文件夹路径
	 * 
	 * @return
	 */
	public static String getCachePath() {
		if (isSDCARDMounted()) {
			boolean isCreate = createDirectory(CACHE_PATH);
			if (isCreate) {
				return CACHE_PATH;
			}
		}
		return "";
	}

	/**
	 * 获取图片缓存路径
	 * 
	 * @return
	 */
	public static String getCacheImagePath() {
		if (isSDCARDMounted()) {
			boolean isCreate = createDirectory(CACHE_IMAGE_PATH);
			if (isCreate) {
				return CACHE_IMAGE_PATH;
			}
		}
		return "";
	}


}
