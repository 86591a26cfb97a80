/*
 * Thin wrapper over the app's default SharedPreferences for string and int values.
 */
package com.nortevio.acontrolforsales.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 存取, 使用应用默认的 SharedPreferences 文件
 */
public class SPUtil {

    private final SharedPreferences mPreferences;

    public SPUtil(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a read right after sees the new value
        // because the in-memory copy is updated first.
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // Reading a key stored as a string with getInt throws ClassCastException, so each key must
        // keep one type.
        return mPreferences.getInt(key, defValue);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
