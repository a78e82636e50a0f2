/*
 * Calls ActivityManagerHolder's checkPermission with the package, process and user. Then, if a
 * callback was given, it posts that callback to FCore's mHandler so it runs after the call.
 */
package com.zenvolix.lib

import unnamed.ActivityManagerHolder
import unnamed.AsyncScope

class PreloadApplicationAsync(val packageName: String, val processName: String, val userId:Int, val callback: Runnable?, val core: FCore) : (AsyncScope<FCore>) -> Unit {
    override fun invoke(p1: AsyncScope<FCore>) {
        ActivityManagerHolder.get().checkPermission(packageName, processName, userId);
        if (callback != null) {
            core.mHandler.post(callback)
        }
    }
}
