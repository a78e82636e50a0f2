/*
 * Installs chosen apps into box users and reports progress as a list of UI rows. Either loadData
 * overload gathers candidate apps, from an APK copied out of a uri or from the repository's app
 * list filtered by package name, together with the box users. publishLoaded then stores the apps
 * in selectedApps and posts Success or Empty. startInstall only installs what selectedApps holds,
 * so it needs a successful load first. onCleared deletes the cached APK copy.
 */
package com.zenberia.app.ui.install

import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenberia.app.base.BaseViewModel
import com.zenberia.data.BoxRepository
import com.zenvolix.lib.FCore
import com.zenvolix.lib.utils.AbiUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.BoxInstallResult
import unnamed.BoxUserInfo
import unnamed.CaptureFormatter
import unnamed.InstallUiState
import unnamed.LocalAppBean
import unnamed.Result2
import unnamed.UiState

class BoxInstallViewModel : BaseViewModel() {

    private val uiState = MutableLiveData<InstallUiState>()
    val uiStateView: LiveData<InstallUiState> = uiState

    private val installItems = MutableLiveData<List<UiState>>()
    val installItemsView: LiveData<List<UiState>> = installItems

    /**
     * Written only by publishLoaded when both lists are non-empty. If it is empty, startInstall
     * adds no rows and just posts success.
     */
    private val selectedApps = mutableListOf<LocalAppBean>()

    // Temporary copy of an APK opened from a uri, deleted when the model is cleared
    private var apkFile: File? = null

    fun startInstall(selectUserList: List<BoxUserInfo>) {
        // Installs run one at a time, one per app and user pair, in list order. The same mutable
        // list is reposted to installItems after each change.
        launch {
            val items = mutableListOf<UiState>()
            selectedApps.forEach { app ->
                items.add(UiState.Header(app))
                installItems.value = items
                selectUserList.forEach { boxUser ->
                    // A loading row is shown first and replaced by the result afterwards
                    val loadIndex = items.size
                    val userName = CaptureFormatter.format(boxUser.userId)
                    items.add(loadIndex, UiState.Loading(app.packageName, userName))
                    installItems.value = items

                    val userId = boxUser.userId
                    val file = app.path
                    // A non-null path installs from that file; otherwise the package-name overload
                    // is used. A null message becomes an empty string.
                    val boxInstallResult = withContext(Dispatchers.IO) { if (file != null) {
                        val fvCore = FCore.get()
                        val installResult = fvCore.installPackageAsUser(file, userId)
                        BoxInstallResult(app.packageName, installResult.msg ?: "", installResult.success)
                    } else {
                        val fvCore = FCore.get()
                        val installResult = fvCore.installPackageAsUser(app.packageName, userId)
                        BoxInstallResult(app.packageName, installResult.msg ?: "", installResult.success)
                    } }

                    items[loadIndex] = UiState.Finish(
                        CaptureFormatter.format(userId),
                        boxInstallResult,
                    )
                    installItems.value = items
                }
            }
            // Posted once every pair is processed, whatever the individual outcomes, which live
            // only in the Finish rows.
            result.value = Result2.Success(0)
        }
    }

    /**
     * Only the file last assigned by loadData(uri) is deleted. Loading by package list leaves
     * nothing to delete.
     */
    override fun onCleared() {
        apkFile?.delete()
    }

    fun loadData(uri: Uri) {
        launch {
            uiState.value = InstallUiState.Loading
            val appContext = AppUtils.appContext
            // Must be set before scanApk runs, because scanApk reads it with a non-null assertion.
            apkFile = File(appContext.externalCacheDir, System.nanoTime().toString())
            val list = withContext(Dispatchers.IO) {
                scanApk(uri)
            }
            val userList = withContext(Dispatchers.IO) { BoxRepository.getBoxUsers() }

            publishLoaded(list, userList)
        }
    }

    /**
     * Copies the uri's content into apkFile and parses it, giving at most one app. An IOException
     * gives an empty list. If the stream is null, nothing is copied and the file is still parsed.
     */
    private suspend fun scanApk(uri: Uri): List<LocalAppBean> {
        val tempFile = apkFile!!
        try {
            val stream = AppUtils.appContext.contentResolver.openInputStream(uri)
            stream?.use { input -> FileOutputStream(tempFile).use { output -> input.copyTo(output) } }
            val appContext = AppUtils.appContext
            val pm = appContext.packageManager
            // A file that is not an APK, or an APK this device can't run, gives no app.
            val packageArchiveInfo = pm.getPackageArchiveInfo(tempFile.absolutePath, PackageManager.GET_ACTIVITIES)
                ?: return emptyList()
            val appName = packageArchiveInfo.applicationInfo.loadLabel(pm).toString()
            val packageName = packageArchiveInfo.packageName
            val icon = packageArchiveInfo.applicationInfo.loadIcon(pm)
            // Checked after the label and icon are loaded. Unsupported files return early, so
            // every returned bean carries isSupport true.
            val isSupport = AbiUtils.isSupport(tempFile)
            if (!isSupport) return emptyList()
            return listOf(LocalAppBean(appName, packageName, tempFile, icon, isSupport))
        } catch (e: IOException) {
            return emptyList()
        }
    }

    fun loadData(pkgList: List<String>) {
        launch {
            uiState.value = InstallUiState.Loading
            val list = withContext(Dispatchers.IO) {
                // Keeps the repository's order. Names without a match are dropped, and repeated
                // names add nothing extra.
                synchronized(BoxRepository.appList) { BoxRepository.appList.filter { it.packageName in pkgList } }
            }
            val userList = withContext(Dispatchers.IO) { BoxRepository.getBoxUsers() }

            publishLoaded(list, userList)
        }
    }

    private fun publishLoaded(list: List<LocalAppBean>, userList: List<BoxUserInfo>) {
        // In the Empty case selectedApps keeps whatever the previous successful load put there.
        if (list.isEmpty() || userList.isEmpty()) {
            uiState.value = InstallUiState.Empty
        } else {
            selectedApps.clear()
            selectedApps.addAll(list)
            uiState.value = InstallUiState.Success(list, userList)
        }
    }
}
