/*
 * Keeps the ad display counters for each caller-supplied key in the app's default
 * SharedPreferences, reached through one lazily created shared instance. Each key owns three
 * entries: an int under the key itself, an int under the key plus "_FIRST", and a boolean under
 * the key plus "_CHECK". Every getter reads fresh from preferences, so the values persist across
 * launches.
 */
package com.solviria.filtersandeffects.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePreAdmobManager {
    private SharedPreferences pref;
    public static SharePreAdmobManager instance;
    private static final String KEY_VALUE_NUMBER_ADMOB = "KEY_VALUE_NUMBER_ADMOB";
    private static final String KEY_VALUE_NUMBER_ADMOB_FIRST = "_FIRST";
    private static final String KEY_VALUE_NUMBER_ADMOB_CHECK = "_CHECK";

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static SharePreAdmobManager getInstance() {
        if (instance == null) {
            instance = new SharePreAdmobManager();
        }
        return instance;
    }

    /**
     * Writes under the bare key, unlike the other setters; apply updates memory at once and saves
     * to disk in the background.
     */
    public void putAdmobAgain(Context context, String key, int value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * Returns 0 for a key that was never written.
     */
    public int getAdmobAgain(Context context, String key) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        return mSettings.getInt(key, 0);
    }

    public void putAdmobFirst(Context context, String key, int value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(key + KEY_VALUE_NUMBER_ADMOB_FIRST, value);
        edit.apply();
    }

    /**
     * Defaults to 1 when nothing is stored yet, so a fresh key starts counting at 1.
     */
    public int getAdmobFirst(Context context, String key) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        return mSettings.getInt(key + KEY_VALUE_NUMBER_ADMOB_FIRST, 1);
    }

    public void putCheckFirst(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(key + KEY_VALUE_NUMBER_ADMOB_CHECK, value);
        edit.apply();
    }

    /**
     * Stays false until putCheckFirst stores true for that key.
     */
    public boolean getCheckFirst(Context context, String key) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        return mSettings.getBoolean(key + KEY_VALUE_NUMBER_ADMOB_CHECK, false);
    }
}
