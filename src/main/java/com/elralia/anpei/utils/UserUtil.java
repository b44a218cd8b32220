/*
 * Saves, loads and clears one User by turning it into JSON with Gson and storing it under one key
 * of a private preferences file.
 */
package com.elralia.anpei.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elralia.anpei.bean.User;

/**
 * Keeps the signed-in user as JSON in SharedPreferences. getUser() returns null when nobody is
 * stored.
 */
public class UserUtil {
    private static final String PREF_NAME = "user";
    private static final String KEY_USER = "user";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public UserUtil(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public User getUser() {
        String json = mPreferences.getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        // JSON that doesn't parse makes Gson throw JsonSyntaxException.
        return mGson.fromJson(json, User.class);
    }

    public void setUser(User user) {
        // commit() writes synchronously, blocking the caller until the file is saved, so the value
        // is on disk on return.
        mPreferences.edit().putString(KEY_USER, mGson.toJson(user)).commit();
    }

    public void clearUser() {
        mPreferences.edit().remove(KEY_USER).commit();
    }
}
