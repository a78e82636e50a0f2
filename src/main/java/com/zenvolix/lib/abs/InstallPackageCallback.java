package com.zenvolix.lib.abs;

import com.zenvolix.lib.common.pm.InstallResult;

/**
 * Receives the result of an asynchronous install on the main thread.
 */
public interface InstallPackageCallback {
    void onResult(InstallResult result);
}
