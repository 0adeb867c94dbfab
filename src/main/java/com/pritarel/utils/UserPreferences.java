package com.pritarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's SharedPreferences. The context is used only on the first read or
 * write, so this can be built before an activity has its base context.
 */
public class UserPreferences {

    private static final String PREFERENCES_NAME = "user_preferences";

    private final Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanPreference(String key) {
        return preferences().getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public long getLongPreference(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void setLongPreference(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    /**
     * -1 when nothing is stored under the key.
     */
    public int getIntPreference(String key) {
        return preferences().getInt(key, -1);
    }

    public void setIntPreference(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
