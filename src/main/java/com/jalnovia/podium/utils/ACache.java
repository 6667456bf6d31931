/*
 * Stores and loads Java-serialized objects as files. get returns a shared instance bound to a
 * subdirectory of the application's cache directory, put writes one object per key and getAsObject
 * reads it back. Keys map to file names through their hash codes. Both methods are synchronized on
 * the instance, so a read never overlaps a write made through the same instance.
 */
package com.jalnovia.podium.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的对象缓存：每个 key 一个文件，存放在应用缓存目录下的 ACache 目录
 */
public class ACache {

    private static ACache sInstance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The directory is resolved from the application context on every call; the shared instance is
     * replaced only when that directory differs from the one it already holds.
     */
    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
        if (sInstance == null || !sInstance.cacheDir.equals(dir)) {
            sInstance = new ACache(dir);
        }
        return sInstance;
    }

    /**
     * The file name is the decimal hash code of the key, so "abc" maps to 96354; keys that share a
     * hash code share one file, and a null key throws NullPointerException.
     */
    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存对象，写入失败时不保存
     */
    public synchronized void put(String key, Serializable value) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // Creates the directory on each write because it can disappear, for example when
            // DataCleanManager.cleanApplicationData deletes everything under the cache directory.
            cacheDir.mkdirs();
            fos = new FileOutputStream(fileOf(key));
            oos = new ObjectOutputStream(fos);
            oos.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectOutputStream also closes the FileOutputStream under it; fos is
            // closed directly only when oos was never created.
            try {
                if (oos != null) {
                    oos.close();
                } else if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取对象，没有缓存或读取失败时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // The caller must cast the result; the finally block still closes the streams after
            // this return.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
