/*
 * Exposes a binder-exchange endpoint over ContentProvider.call and stubs out query, insert,
 * update, delete and getType. On the client side, ProviderCaller sends the request to the URI from
 * FManifest through the app context's ContentResolver. On the provider side, call answers three
 * method names: it looks up a binder in BinderRegistry2.services, or it wraps the received binders
 * in BinderProxy. ProviderInitializer runs in onCreate, which the platform invokes before any call
 * reaches the provider.
 */
package com.zenvolix.lib.system;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.client.proxy.FManifest;

import java.util.ArrayList;

import unnamed.BinderProxy;
import unnamed.ProviderInitializer;
import unnamed.BinderRegistry2;

public final class FSystemProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        ProviderInitializer.INSTANCE.init();
        return true;
    }

    /**
     * Returned by delete and update, so both report that no rows changed.
     */
    public static final int ZERO = 0x0;

    public static final class ProviderCaller {
        /**
         * The arg string is passed as null, so only the method name and extras carry data; the
         * result is the Bundle that call below returns, or null.
         */
        public static Bundle callProvider(String method, Bundle extras) {
            Uri provider = Uri.parse(FManifest.INSTANCE.getSystemProvider());
            return FCore.Companion.get().getContext().getContentResolver().call(provider, method, null, extras);
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] p1, @Nullable String p2, @Nullable String[] p3, @Nullable String p4) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues p1) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String p1, @Nullable String[] p2) {
        return ZERO;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String p1, @Nullable String[] p2) {
        return ZERO;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Any Throwable from the branches, including RemoteException from getInterfaceDescriptor,
        // is rethrown unchanged through sneakyThrow.
        try {
            Bundle result = new Bundle();
            switch (method) {
                case "fv_service": {
                    // Null extras or a missing name returns null rather than an empty Bundle; a
                    // name with no registered binder still returns a Bundle, with a null binder
                    // under the key.
                    String svcName = extras == null ? null : extras.getString("fv_service");
                    if (svcName == null) return null;
                    IBinder binder = BinderRegistry2.services.get(svcName);
                    result.putBinder("fv_service", binder);
                    break;
                }

                case "fv_swap": {
                    if (extras == null) return null;
                    // The class loader must be set before getParcelable, otherwise the Bundle may
                    // unparcel with a loader that cannot find SwapData's CREATOR.
                    extras.setClassLoader(SwapData.class.getClassLoader());
                    final SwapData swapData = extras.getParcelable("fv_swap");
                    if (swapData == null) return null;
                    final ArrayMap<String, IBinder> binders = BinderRegistry2.services;
                    // A fresh BinderProxy is built on each request and nothing is stored, so
                    // repeated calls with the same data yield different proxies.
                    final BinderProxy proxy = new BinderProxy(swapData.realBinder, swapData.clientBinder, swapData.interfaceName, swapData.className);
                    result.putBinder("fv_swap", proxy);
                    break;
                }

                case "fv_swap_list": {
                    if (extras == null) return null;
                    extras.setClassLoader(SwapData.class.getClassLoader());
                    final ArrayList<SwapData> swapList = extras.getParcelableArrayList("fv_swap_list");
                    if (swapList == null) return null;
                    final ArrayMap<String, IBinder> binders = BinderRegistry2.services;
                    final ArrayList<SwapData> list = new ArrayList<>();
                    // An empty list produces an empty list in the reply, and an exception on any
                    // entry aborts the whole call through the catch, so no partial list is
                    // returned.
                    for (SwapData swapData : swapList) {
                        final BinderProxy proxy = new BinderProxy(swapData.realBinder, swapData.clientBinder, swapData.interfaceName, swapData.className);
                        // Each rebuilt entry puts the proxy in both binder slots and keeps
                        // serviceName, and it fills className and interfaceName with the interface
                        // descriptor of proxy.realBinder; this descriptor is a remote call that
                        // may throw RemoteException.
                        final SwapData newSwapData = new SwapData(proxy, proxy, swapData.serviceName, proxy.realBinder.getInterfaceDescriptor(), proxy.realBinder.getInterfaceDescriptor());
                        list.add(newSwapData);
                    }
                    result.putParcelableArrayList("fv_swap_list", list);
                    break;
                }

                default: {
                    // Unknown method names fall through to ContentProvider's own call, which
                    // returns null by default.
                    return super.call(method, arg, extras);
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (e.g. RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
