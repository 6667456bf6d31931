/*
 * Opens a SQLite file named cache.db at schema version 1. onCreate and onUpgrade do nothing, so
 * the database starts with no tables and a version change leaves the file as it was.
 */
package com.jalnovia.podium.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 可写的缓存数据库(DBManager.DataType.Cache)，目前没有表
 */
public class CacheDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cache.db";
    private static final int DB_VERSION = 1;

    public CacheDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
