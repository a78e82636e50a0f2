/*
 * Acts as a content provider whose call method bootstraps the client side of this process. An
 * _init_ call carries an AppConfig parcelable; it is stored on FActivityThread, four hooks are set
 * up, and FActivityThread is returned as a binder under _client_. A _check_ call reports whether a
 * config has been attached yet. The query, getType, insert, update and delete operations only
 * check the uri and return null or zero. The fifty nested subclasses P0 to P49 add no behavior;
 * each is a distinct class that shares this logic.
 */
package com.zenvolix.lib.client.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.FHook;
import com.zenvolix.lib.common.AppConfig;

import unnamed.ActivityHook;

import unnamed.FActivityThread;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger3;
import unnamed.PackageHook;
import unnamed.PreloadHandlerHook;
import unnamed.ServiceHook;

public class ProxyContentProvider extends ContentProvider {
    public static final class P0 extends ProxyContentProvider {}
    public static final class P1 extends ProxyContentProvider {}
    public static final class P2 extends ProxyContentProvider {}
    public static final class P3 extends ProxyContentProvider {}
    public static final class P4 extends ProxyContentProvider {}
    public static final class P5 extends ProxyContentProvider {}
    public static final class P6 extends ProxyContentProvider {}
    public static final class P7 extends ProxyContentProvider {}
    public static final class P8 extends ProxyContentProvider {}
    public static final class P9 extends ProxyContentProvider {}
    public static final class P10 extends ProxyContentProvider {}
    public static final class P11 extends ProxyContentProvider {}
    public static final class P12 extends ProxyContentProvider {}
    public static final class P13 extends ProxyContentProvider {}
    public static final class P14 extends ProxyContentProvider {}
    public static final class P15 extends ProxyContentProvider {}
    public static final class P16 extends ProxyContentProvider {}
    public static final class P17 extends ProxyContentProvider {}
    public static final class P18 extends ProxyContentProvider {}
    public static final class P19 extends ProxyContentProvider {}
    public static final class P20 extends ProxyContentProvider {}
    public static final class P21 extends ProxyContentProvider {}
    public static final class P22 extends ProxyContentProvider {}
    public static final class P23 extends ProxyContentProvider {}
    public static final class P24 extends ProxyContentProvider {}
    public static final class P25 extends ProxyContentProvider {}
    public static final class P26 extends ProxyContentProvider {}
    public static final class P27 extends ProxyContentProvider {}
    public static final class P28 extends ProxyContentProvider {}
    public static final class P29 extends ProxyContentProvider {}
    public static final class P30 extends ProxyContentProvider {}
    public static final class P31 extends ProxyContentProvider {}
    public static final class P32 extends ProxyContentProvider {}
    public static final class P33 extends ProxyContentProvider {}
    public static final class P34 extends ProxyContentProvider {}
    public static final class P35 extends ProxyContentProvider {}
    public static final class P36 extends ProxyContentProvider {}
    public static final class P37 extends ProxyContentProvider {}
    public static final class P38 extends ProxyContentProvider {}
    public static final class P39 extends ProxyContentProvider {}
    public static final class P40 extends ProxyContentProvider {}
    public static final class P41 extends ProxyContentProvider {}
    public static final class P42 extends ProxyContentProvider {}
    public static final class P43 extends ProxyContentProvider {}
    public static final class P44 extends ProxyContentProvider {}
    public static final class P45 extends ProxyContentProvider {}
    public static final class P46 extends ProxyContentProvider {}
    public static final class P47 extends ProxyContentProvider {}
    public static final class P48 extends ProxyContentProvider {}
    public static final class P49 extends ProxyContentProvider {}

    @Override
    public boolean onCreate() {
        // Returns false and does no setup here; the client is set up lazily, on the first _init_
        // call.
        return false;
    }

   @Override
    public Bundle call(String method, String arg, Bundle extras) {
       Intrinsics.checkNotNullParameter(method, "method");

       if (Intrinsics.areEqual("_init_", method)) {
            // Missing extras or a missing config return null and leave appConfig unset, so a later
            // _check_ still reports false.
            if (extras == null) {
                return null;
            }
            // The bundle must unmarshal with the loader that defines AppConfig, otherwise
            // getParcelable cannot build the object.
            extras.setClassLoader(AppConfig.class.getClassLoader());
            AppConfig appConfig = extras.getParcelable("_client_config_");
            if (appConfig == null) {
                return null;
            }
            FActivityThread aThread = FActivityThread.INSTANCE;
            // attach the client config to this process
            aThread.appConfig = appConfig;
            Logger3.log("FActivityThread", Intrinsics.stringPlus("attach: ", appConfig));

            // Hooks are set up only after appConfig is assigned, in list order: activity, package,
            // service, preload handler. A repeated _init_ call reassigns appConfig and runs setup
            // on each hook again.
            java.util.Arrays.<FHook>asList(
                ActivityHook.INSTANCE,
                PackageHook.INSTANCE,
                ServiceHook.INSTANCE,
                PreloadHandlerHook.INSTANCE
            ).forEach(FHook::setup);


            FCore.Companion.isDebug();

            Bundle bundle = new Bundle();
            // FActivityThread itself is returned as the binder, so the caller talks to it directly
            // through the value under _client_.
            bundle.putBinder("_client_", FActivityThread.INSTANCE);
            return bundle;

        } else if (Intrinsics.areEqual("_check_", method)) {
            // Initialization is judged only by whether appConfig is set, so this becomes true only
            // after an _init_ call that carried a config.
            boolean init = FActivityThread.INSTANCE.appConfig != null;
            Bundle bundle = new Bundle();
            bundle.putBoolean("_init_", init);
            return bundle;
        }

        // Any other method name yields null.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The data operations are stubs: each checks the uri for null and returns null or zero
        // without touching any data.
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
