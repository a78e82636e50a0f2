// Mirror of android.content.res.AssetManager (hidden constructor).
package com.zenvolix.mirror.android.content.res;

import android.content.res.AssetManager;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.res.AssetManager")
public interface AssetManagerStatic {
    /**
     * Builds an empty AssetManager, to which paths are then added through
     * AssetManagerContext.addAssetPath.
     */
    AssetManager _new();
}
