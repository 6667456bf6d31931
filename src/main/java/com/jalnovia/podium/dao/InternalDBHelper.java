/*
 * Builds and serves the region lookup database. The first time it is opened, onCreate creates the
 * region table and fills it from the region.csv asset one row at a time. A version change drops
 * the table and rebuilds it the same way. getReadableDatabase is serialized so that two first
 * opens made at the same moment don't both try to create and import the table.
 */
package com.jalnovia.podium.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 省市区数据库：首次打开时建 region 表，并把 assets/region.csv 的数据导入
 * (area_id, parent_id, area_name, level；level 2 省、3 市、4 区县)
 */
public class InternalDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "region.db";
    private static final int DB_VERSION = 1;
    private static final String REGION_FILE = "region.csv";

    private Context context;

    public InternalDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * 启动时取地址的线程和界面可能同时首次打开，依次打开才只建一次表
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The lock is on the class object, not on this instance, so opens through separate helper
        // instances in the same process also wait for each other.
        synchronized (InternalDBHelper.class) {
            return super.getReadableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table region (area_id text primary key, parent_id text, area_name text, level integer)");
        SQLiteStatement insert = db.compileStatement("insert into region (area_id, parent_id, area_name, level) values (?, ?, ?, ?)");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(REGION_FILE), "UTF-8"));
            reader.readLine(); // 表头
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is split on plain commas, and lines with fewer than four fields are
                // skipped. For example, "A, B, Name, 3" binds the trimmed strings "A", "B" and
                // "Name" and the level 3. Fields after the fourth are ignored.
                String[] row = line.split(",");
                if (row.length < 4) {
                    continue;
                }
                insert.bindString(1, row[0].trim());
                insert.bindString(2, row[1].trim());
                insert.bindString(3, row[2].trim());
                // A level that isn't a whole number throws NumberFormatException, which isn't
                // caught here and ends onCreate.
                insert.bindLong(4, Long.parseLong(row[3].trim()));
                insert.executeInsert();
            }
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, so the database open fails instead of
            // finishing with a partly filled table.
            throw new RuntimeException("读取地区数据失败", e);
        } finally {
            insert.close();
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored region row is discarded and re-imported from the asset, whatever the old
        // and new versions are.
        db.execSQL("drop table if exists region");
        onCreate(db);
    }
}
