// Mirror of android.content.res.AssetManager (instance members).
package com.zenvolix.mirror.android.content.res;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.res.AssetManager")
public interface AssetManagerContext {
    /**
     * Adds an APK's assets to this AssetManager; returns a cookie, zero on failure.
     */
    int addAssetPath(String path);
}
