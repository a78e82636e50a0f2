// Mirror of android.content.ContentProviderNative (static members).
package com.zenvolix.mirror.android.content;

import android.content.IContentProvider;
import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.ContentProviderNative")
public interface ContentProviderNativeStatic {
    /**
     * Calls the static asInterface, which wraps a content provider's raw binder as the
     * IContentProvider interface.
     */
    IContentProvider asInterface(IBinder binder);
}
