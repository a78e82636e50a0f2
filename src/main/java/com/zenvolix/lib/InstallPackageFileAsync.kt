/*
 * Installs an APK file for a user on whichever thread runs this AsyncScope block. It then posts a
 * ReceiverTask carrying the callback and the InstallResult to FCore's mHandler, instead of calling
 * back from that thread.
 */
package com.zenvolix.lib

import com.zenvolix.lib.abs.InstallPackageCallback
import com.zenvolix.lib.common.pm.InstallResult

import java.io.File

import unnamed.AsyncScope
import unnamed.ReceiverTask

class InstallPackageFileAsync(
    private val core: FCore,
    private val file: File,
    private val userId: Int,
    private val callback: InstallPackageCallback
) : (AsyncScope<FCore>) -> Unit {
    companion object {
        /**
         * Calls onResult directly on the caller's thread, with no handler hop.
         */
        fun postInstallResult(callback: InstallPackageCallback, installPackageAsUser: InstallResult) {
            notifyCallback(callback, installPackageAsUser)
        }

        private fun notifyCallback(callback: InstallPackageCallback, installPackageAsUser: InstallResult) {
            callback.onResult(installPackageAsUser)
        }
    }

    override fun invoke(it: AsyncScope<FCore>) {
        val installPackageAsUser = core.installPackageAsUser(file, userId)
        core.mHandler.post(ReceiverTask(2, callback, installPackageAsUser))
    }

}
