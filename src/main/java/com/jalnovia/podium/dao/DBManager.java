/*
 * Reads the region table through a SQLiteOpenHelper subclass chosen by DataType. Each row links to
 * its parent through parent_id and carries a level, so callers walk down by name:
 * queryProvinceCode finds a level 2 id, queryCityCode uses that id to find a level 3 id, and
 * queryAreaCode uses the city id to find a level 4 id. Every query catches and prints its own
 * exceptions, so a failure shows up as an empty list, an empty string or null. Each instance holds
 * one database until close is called.
 */
package com.jalnovia.podium.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private SQLiteOpenHelper helper;

    private SQLiteDatabase db;

    private Context context;

    public static enum DataType {
        Cache, Internal
    }


    /**
     * Cache opens the database through getWritableDatabase on CacheDBHelper. Any other type,
     * including Internal, uses getReadableDatabase on InternalDBHelper.
     */
    public DBManager(Context context, DataType type) {
        this.context = context;
        if (type == DataType.Cache) {
            this.helper = new CacheDBHelper(context);
            this.db = helper.getWritableDatabase();
        } else {
            this.helper = new InternalDBHelper(context);
            this.db = helper.getReadableDatabase();
        }
    }


    /**
     * 根据级别来查询
     */
    public List<String> queryByLevel(int level) {
        // Collects area_name from every row at the given level, in cursor order. An unknown level
        // or a failed query returns an empty list.
        List<String> address = new ArrayList<>();

        try {
            String sql = "select * from region where level = ?";

            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(level)});

            while (cursor.moveToNext()) {
                address.add(cursor.getString(cursor.getColumnIndex("area_name")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
    /**
     *
     *通过areaName拿到id
     */

    public String queryAreaId(String area_name) {
        // Gathers every matching area_id but returns only the first one, or an empty string when
        // no row has that name.
        List<String> address = new ArrayList<>();

        try {
            String sql = "select * from region where area_name = ?";

            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(area_name)});

            while (cursor.moveToNext()) {
                address.add(cursor.getString(cursor.getColumnIndex("area_id")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address.size() > 0 ? address.get(0) : "";
    }


    /**
     * 根据父id来查询
     */

    public List<String> queryCityById(String parent_id) {
        // Returns area_name for every row whose parent_id matches. queryCityIdById runs the same
        // query and returns area_id instead.
        List<String> address = new ArrayList<>();

        try {
            String sql = "select * from region where parent_id = ?";

            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(parent_id)});

            while (cursor.moveToNext()) {
                address.add(cursor.getString(cursor.getColumnIndex("area_name")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
    public List<String> queryCityIdById(String parent_id) {
        List<String> address = new ArrayList<>();

        try {
            String sql = "select * from region where parent_id = ?";

            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(parent_id)});

            while (cursor.moveToNext()) {
                address.add(cursor.getString(cursor.getColumnIndex("area_id")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }


    /**
     * 根据省份名称查找id
     */
    public String queryProvinceCode(String provinceName) {
        // Stays null when no level 2 row has this name. If several rows match, the loop keeps the
        // last one.
        String provinceCode = null;
        try {

            String sql = "select area_id from region where area_name = ? and level = 2";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(provinceName)});
            while (cursor.moveToNext()) {
                provinceCode = cursor.getString(cursor.getColumnIndex("area_id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceCode;
    }


    /**
     * 根据parent+name找id
     */
    public String queryCityCode(String provinceCode, String cityName) {
        String cityCode = null;
        try {

            // Matching parent_id as well as the name separates cities that share a name but sit
            // under different provinces. The result is null when nothing matches.
            String sql = "select area_id from region where area_name = ? and parent_id = ? and level = 3";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cityName), String.valueOf(provinceCode)});
            while (cursor.moveToNext()) {
                cityCode = cursor.getString(cursor.getColumnIndex("area_id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityCode;
    }

    public String queryAreaCode(String cityCode, String areaName) {
        String area_id = null;
        try {
            // Same lookup one level down: a level 4 row under the given city id. The last match
            // wins, and the result is null when there is none.
            String sql = "select area_id from region where area_name = ? and parent_id = ? and level = 4";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(areaName), String.valueOf(cityCode)});
            while (cursor.moveToNext()) {
                area_id = cursor.getString(cursor.getColumnIndex("area_id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return area_id;
    }


    /**
     * Closes the helper first and then the database handle. Any query made after this fails inside
     * its catch block and returns an empty result or null.
     */
    public synchronized void close() {
        helper.close();
        db.close();
    }
}
