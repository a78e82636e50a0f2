// Mirror of android.os.storage.StorageVolume (instance members).
package com.zenvolix.mirror.android.os.storage;

import java.io.File;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.os.storage.StorageVolume")
public interface StorageVolumeContext {
    /**
     * Overwrites the volume's mPath File.
     */
    void _set_mPath(File value);

    /**
     * Sets mInternalPath separately; changing mPath leaves it as it was.
     */
    void _set_mInternalPath(File value);
}
