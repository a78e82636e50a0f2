// Mirror of android.os.storage.StorageManager (static members).
package com.zenvolix.mirror.android.os.storage;

import android.os.storage.StorageVolume;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.os.storage.StorageManager")
public interface StorageManagerStatic {
    /**
     * Calls the static getVolumeList for the given user and flags, returning the storage volumes
     * as StorageVolume objects.
     */
    StorageVolume[] getVolumeList(int userId, int flags);
}
