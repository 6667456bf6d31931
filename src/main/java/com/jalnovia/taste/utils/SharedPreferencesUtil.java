/*
 * Keeps one search-history string under key "list" in the private "SearchList" preferences;
 * reading turns an empty or absent value into null, and clear stores an empty string.
 */
package com.jalnovia.taste.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    SharedPreferences sp;
    public void saveSearch(Context context, String str) {
        sp = context.getSharedPreferences("SearchList", Context.MODE_PRIVATE);
        // commit writes synchronously.
        sp.edit().putString("list", str).commit();
    }

    public String readSearchList(Context context) {
        sp = context.getSharedPreferences("SearchList", Context.MODE_PRIVATE);

        String result = sp.getString("list", "");

        if ("".equals(result)){
            result = null ;
        }
        return result;

    }
    public void clear(Context context){
        saveSearch(context,"");
    }
}
