/*
 * Keeps process-wide state in static fields that onCreate fills. Every static method here needs
 * onCreate to have run, since preferences is null before it. loadQuotes writes the quote cache in
 * the background and getQuotes reads it, so callers that need fresh quotes must wait for the
 * callback.
 */
package com.pribeno;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.keyboard.games.api.model.GameItem;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import keyboard.common.base.api.ApiClient;
import keyboard.common.base.api.model.Quote;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The application: app-wide string preferences and the lists the screens share. The games and the
 * quotes are also cached as JSON in preferences, under "OFFLINE_GAME" and "OFFLINE_QUOTES".
 */
public class BanglaKbApp extends Application {
    public static String preferenceKey = "bangla_keyboard_preferences";
    public static Context context;
    public static SharedPreferences preferences;
    /**
     * Starts empty here and is filled elsewhere; AppStart waits for it to become non-empty.
     */
    public static List<JsonObject> offlineAds;
    public static List<GameItem> games;
    /**
     * Replaced wholesale by loadQuotes; getQuotes reads the cache, not this field.
     */
    public static List<Quote> quotes;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        preferences = getSharedPreferences(preferenceKey, MODE_PRIVATE);
        offlineAds = new ArrayList<>();
        games = new ArrayList<>();
        quotes = new ArrayList<>();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getPreference(String key) {
        return preferences.getString(key, "");
    }

    public static void savePreference(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getPreference right after sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public static List<GameItem> getOfflineGames() {
        return getCachedList("OFFLINE_GAME", new TypeToken<List<GameItem>>() {});
    }

    /**
     * Asynchronous: the fetched quotes replace quotes and the cache that getQuotes reads.
     */
    public static void loadQuotes() {
        ApiClient.getInstance().getQuotes().enqueue(new Callback<List<Quote>>() {
            @Override
            public void onResponse(Call<List<Quote>> call, Response<List<Quote>> response) {
                // A null body leaves both the field and the cache as they were; callbacks come on
                // the main thread through ApiClient's executor.
                if (response.body() != null) {
                    quotes = response.body();
                    savePreference("OFFLINE_QUOTES", new Gson().toJson(response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<Quote>> call, Throwable t) {
                // The concatenation turns a null message into the text null.
                Log.w("quotes", "" + t.getMessage());
            }
        });
    }

    public static List<Quote> getQuotes() {
        return getCachedList("OFFLINE_QUOTES", new TypeToken<List<Quote>>() {});
    }

    /**
     * The list cached as JSON under key, or an empty list when none is cached.
     */
    private static <T> List<T> getCachedList(String key, TypeToken<List<T>> type) {
        // Each call parses afresh, so callers get their own list and changing it leaves the cache
        // alone.
        List<T> list = new Gson().fromJson(getPreference(key), type.getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
