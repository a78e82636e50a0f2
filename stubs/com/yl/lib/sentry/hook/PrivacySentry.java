/*
 * Stand-in for the PrivacySentry library (not served): keeps whether the user has seen and accepted the privacy
 * policy, in memory and in the "sentry" preferences of the application.
 */
package com.yl.lib.sentry.hook;

import android.app.ActivityThread;
import android.app.Application;

import com.yl.lib.sentry.hook.cache.DiskCache;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

public class PrivacySentry {
    public static final class Privacy {
        public static volatile PrivacySentryBuilder mBuilder = new PrivacySentryBuilder();
        public static AtomicBoolean bShowPrivacy;
        public static final Lazy<DiskCache> diskCache = LazyKt.lazy(DiskCache::new);
        public static final Privacy INSTANCE = new Privacy();

        private Privacy() {
        }

        public static Application getContext() {
            return ActivityThread.currentApplication();
        }
    }
}
