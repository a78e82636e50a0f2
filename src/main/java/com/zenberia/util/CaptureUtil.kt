package com.zenberia.util

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppUtils
import java.io.File

/**
 * Screenshots of the main page, one PNG per box user (and -1 for the whole screen), which the
 * user switcher shows.
 */
object CaptureUtil {

    @JvmStatic
    fun pageFile(id: Int): File = File(AppUtils.appContext.cacheDir, "page_$id.png")

    /** Copies what [view] shows in [window] into a bitmap; [CaptureViewListener] saves it as [pageFile] of [index]. */
    fun captureView(window: Window, view: View, index: Int) {
        runCatching {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
            PixelCopy.request(window, rect, bitmap, CaptureViewListener(this, bitmap, index), Handler(Looper.getMainLooper()))
        }
    }

    /** Writes [bitmap] to [pageFile] of [index] on the IO dispatcher. */
    fun savePage(bitmap: Bitmap, index: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                pageFile(index).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}
