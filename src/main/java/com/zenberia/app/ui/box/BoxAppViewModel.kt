/*
 * A ViewModel that runs actions on apps inside a per-user container through FCore: exporting data,
 * clearing, force-stopping, uninstalling, launching, and loading the app list and granted
 * permissions. The work runs inside launch blocks. The export, clear, stop, uninstall and launch
 * actions each post Result2.Empty to the shared result first, then a Success or Failure. The app
 * list and permission outcome are published on their own LiveData pairs.
 */
package com.zenberia.app.ui.box

import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dual.sep.R
import com.zenberia.app.base.BaseViewModel
import unnamed.AppInfo
import unnamed.AppListState
import com.zenberia.app.model.AppsState
import unnamed.Result2
import unnamed.AppUtils
import unnamed.PermissionRepository
import com.zenberia.data.BoxDatabase
import com.zenvolix.lib.FCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BoxAppViewModel : BaseViewModel() {

    @JvmField
    val mutableAppList = MutableLiveData<AppsState>()

    val appList: LiveData<AppsState> = mutableAppList

    private val mutablePermissionState = MutableLiveData<AppListState>()
    val permissionState: LiveData<AppListState> = mutablePermissionState

    fun exportData(userID: Int, uri: Uri, pkg: String) {
        launch {
            result.postValue(Result2.Empty.INSTANCE)
            // Exports into a temporary zip, copies it to the chosen document and returns an error message or null
            val errorMsg = withContext(Dispatchers.IO) {
                // The name comes from the current time in milliseconds, so separate exports get
                // separate cache files.
                val tempFile = File(AppUtils.appContext.externalCacheDir, System.currentTimeMillis().toString() + ".zip")
                try {
                    val result = FCore.get().exportAppData(userID, pkg, tempFile)
                    if (result.isSuccess) {
                        val descriptor = AppUtils.appContext.contentResolver.openFileDescriptor(uri, "w")
                        if (descriptor != null) {
                            ParcelFileDescriptor.AutoCloseOutputStream(descriptor).use { content ->
                                content.channel.truncate(0L)
                                // Copies with an 8192-byte buffer. use closes both streams even if
                                // the copy throws.
                                tempFile.inputStream().use { it.copyTo(content, 8192) }
                            }
                        }
                        return@withContext null
                    } else {
                        return@withContext result.msg
                    }
                } catch (e: Exception) {
                    // Falls back to toString() when the message is null or empty, so every
                    // exception gives a non-empty text.
                    return@withContext e.message?.takeIf { it.isNotEmpty() } ?: e.toString()
                } finally {
                    // Runs on success, failure and exception alike, so the temporary zip never
                    // outlives the call.
                    tempFile.delete()
                }
            }
            // A null or empty message both count as success. An exception always yields a
            // non-empty message, so it reports failure.
            if (errorMsg.isNullOrEmpty()) {
                result.postValue(Result2.Success(AppUtils.getStringRes(R.string.exportSuccess)))
            } else {
                result.postValue(Result2.Failure(errorMsg))
            }
        }
    }

    fun clearData(bean: AppInfo) {
        launch {
            result.postValue(Result2.Empty.INSTANCE)
            with(bean) {
                FCore.get().clearPackage(pkg, userId)
            }
            // Success is posted without checking anything returned by clearPackage.
            result.postValue(Result2.Success(0))
        }
    }

    fun forceStop(bean: AppInfo) {
        launch {
            result.postValue(Result2.Empty.INSTANCE)
            with(bean) {
                FCore.get().stopPackage(pkg, userId)
            }
            result.postValue(Result2.Success(0))
        }
    }

    fun uninstallApp(bean: AppInfo) {
        launch {
            result.postValue(Result2.Empty.INSTANCE)
            with(bean) {
                FCore.get().uninstallPackageAsUser(pkg, userId)
                // Also drops the rules stored for this user and package.
                BoxDatabase.instance.getRuleDao().deleteRules(userId, pkg)
            }
            // The list refresh runs in its own coroutine, so the Success below may be posted
            // before the new list arrives.
            launch {
                mutableAppList.postValue(getInstalledApplications(bean.userId))
            }
            result.postValue(Result2.Success(0))
        }
    }

    /** Loads the apps of [userId] into [appList]. */
    fun freshBoxAppList(userId: Int) {
        launch {
            mutableAppList.postValue(getInstalledApplications(userId))
        }
    }

    /**
     * Builds AppInfo entries for userId and skips installs whose packageInfo is null. It returns
     * AppsState.Empty when nothing is left, so the UI can tell "no apps" apart from a list.
     */
    private fun getInstalledApplications(userId: Int): AppsState {
        val list = mutableListOf<AppInfo>()
        with(FCore.get()) {
            // Inside with, this call resolves to FCore's own getInstalledApplications, because
            // that receiver is the closest implicit one, and not to this private method.
            getInstalledApplications(userId).forEach {
                val packageInfo = it.packageInfo
                if (packageInfo != null) {
                    val applicationInfo = packageInfo!!.applicationInfo
                    val label: String = applicationInfo.loadLabel(packageManager).toString()
                    val icon = applicationInfo.loadIcon(packageManager)
                    list.add(AppInfo(userId, applicationInfo.packageName, label, icon))
                }
            }
        }
        if (list.isEmpty()) return AppsState.Empty
        return AppsState.Success(list)
    }

    fun getAllowPermission(bean: AppInfo) {
        launch {
            val pair = withContext(Dispatchers.IO) {
                PermissionRepository.loadPermissionPair(bean.userId, bean.pkg)
            }
            // No permission data at all is reported the same way as an empty filtered list.
            if (pair == null) {
                mutablePermissionState.postValue(AppListState.Empty(bean))
            } else {
                val list = withContext(Dispatchers.IO) {
                    pair.second.filter {
                        // Keeps only entries of type 0 and maps them to names. For example, types
                        // [0, 1, 0] yield two names.
                        it.permissionType == 0
                    }.map {
                        it.name
                    }
                }
                if (list.isEmpty()) {
                    mutablePermissionState.postValue(AppListState.Empty(bean))
                } else {
                    mutablePermissionState.postValue(AppListState.Success(bean, list))
                }
            }
        }
    }

    fun launchApp(bean: AppInfo) {
        launch {
            runCatching {
                result.postValue(Result2.Empty.INSTANCE)
                // check throws when launchApk returns false, so both a false result and any thrown
                // exception reach onFailure.
                check(FCore.get().launchApk(bean.pkg, bean.userId))
            }.onSuccess {
                result.postValue(Result2.Success(0))
            }.onFailure {
                it.printStackTrace()
                result.postValue(Result2.Failure(AppUtils.getStringRes(R.string.launchApp)))
            }
        }
    }
}
