/*
 * Keeps a most-recent-first list of at most ten distinct, trimmed search keywords as a JSON array
 * in ACache under one key. Every read and write passes through normalizeHistory, which trims
 * entries, drops blank ones and duplicates, and caps the count, so stored data keeps that shape
 * even when it comes from an outside JSON string.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchHistoryUtils {
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final int MAX_HISTORY_SIZE = 10;

    public static void addSearchRecord(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        String trim = keyword.trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        // The new keyword goes first and any earlier copy of it is skipped, so repeating a search
        // moves it to the front: history [a, b, c] plus b becomes [b, a, c]; the list stops
        // growing at ten, which drops the oldest entry.
        ArrayList arrayList = new ArrayList();
        arrayList.add(trim);
        for (String record : normalizeHistory(getSearchHistoryArray(context))) {
            if (!trim.equals(record)) {
                arrayList.add(record);
            }
            if (arrayList.size() >= MAX_HISTORY_SIZE) {
                break;
            }
        }
        saveSearchHistory(context, new JSONArray(arrayList));
    }

    private static JSONArray getSearchHistoryArray(Context context) {
        JSONArray asJSONArray = ACache.get(context).getAsJSONArray(KEY_SEARCH_HISTORY);
        return asJSONArray == null ? new JSONArray() : asJSONArray;
    }

    public static List<String> getSearchRecords(Context context) {
        if (context == null) {
            return new ArrayList();
        }
        return normalizeHistory(getSearchHistoryArray(context));
    }

    private static List<String> normalizeHistory(JSONArray array) {
        String trim;
        ArrayList arrayList = new ArrayList();
        if (array == null) {
            return arrayList;
        }
        // The first occurrence wins, so order is kept; entries that cannot be read as strings are
        // logged and skipped rather than ending the read.
        for (int i = 0; i < array.length() && arrayList.size() < MAX_HISTORY_SIZE; i++) {
            try {
                String string = array.getString(i);
                if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(trim = string.trim()) && !arrayList.contains(trim)) {
                    arrayList.add(trim);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    private static void saveSearchHistory(Context context, JSONArray array) {
        ACache.get(context).put(KEY_SEARCH_HISTORY, array);
    }

    public static void updateSearchRecords(Context context, String recordsJson) {
        if (context == null) {
            return;
        }
        // An empty string clears the history, while a string that is not valid JSON leaves the
        // stored history unchanged.
        if (TextUtils.isEmpty(recordsJson)) {
            saveSearchHistory(context, new JSONArray());
            return;
        }
        try {
            saveSearchHistory(context, new JSONArray(normalizeHistory(new JSONArray(recordsJson))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
