/* Stand-in for the PrivacySentry library (not served): privacy values kept in memory and in the "sentry" preferences. */
package com.yl.lib.sentry.hook.cache;

import android.content.Context;

import com.yl.lib.sentry.hook.PrivacySentry;

import java.util.concurrent.ConcurrentHashMap;

public class DiskCache {
    private final ConcurrentHashMap<String, Object> paramMap = new ConcurrentHashMap<>();

    public void put(String key, Object value) {
        paramMap.put(key, value);
        Context context = PrivacySentry.Privacy.getContext();
        if (context != null) {
            context.getSharedPreferences("sentry", 0).edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
