package com.zenberia.app.ui.main

import android.net.Uri
import com.dual.sep.R
import com.zenvolix.lib.FCore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.Result2

fun UserListViewModel.importData(userID: Int, uri: Uri) = launch {
    // Reset to Empty before the IO work so a previous result is not shown meanwhile.
    result.setValue(Result2.Empty.INSTANCE)
    val msg: String? = withContext(Dispatchers.IO) {
        // Copy the picked content into a temporary zip, import it, then remove the copy
        val tmp = File(AppUtils.appContext.externalCacheDir, System.currentTimeMillis().toString() + ".zip")
        try {
            val input = AppUtils.appContext.contentResolver.openInputStream(uri)
            // A null stream leaves the temporary zip empty.
            input.use {
                tmp.outputStream().use { output ->
                    input?.copyTo(output)
                }
            }
            val result = FCore.get().importAppData(userID, tmp)
            if (result.isSuccess()) null else result.msg ?: ""
        } catch (e: Exception) {
            e.message ?: e.toString()
        } finally {
            tmp.delete()
        }
    }
    // Only a null msg counts as success; every failure carries a non-null msg.
    if (msg == null) {
        result.setValue(Result2.Success(AppUtils.getStringRes(R.string.install_success)))
    } else {
        result.setValue(Result2.Failure(msg))
    }
}
