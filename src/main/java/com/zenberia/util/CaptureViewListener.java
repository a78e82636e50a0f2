/*
 * Receives the result of a PixelCopy request and passes the copied bitmap and its capture index to
 * the capture utility, but only when the copy succeeded; any other result is dropped.
 */
package com.zenberia.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureViewListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CaptureUtil captureUtil;
    public final Bitmap bitmap;
    public final int captureIndex;
    
    public CaptureViewListener(CaptureUtil captureUtil, Bitmap bitmap, int captureIndex) {
        this.captureUtil = captureUtil;
        this.bitmap = bitmap;
        this.captureIndex = captureIndex;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        CaptureUtil util = captureUtil;
        Bitmap bitmap = this.bitmap;
        int captureIndex = this.captureIndex;
        // This check runs before the result test, so a null utility throws even when the copy
        // failed.
        Intrinsics.checkNotNullParameter(util,"$this_runCatching");
        if (copyResult == PixelCopy.SUCCESS) {
            // saves the copied bitmap on the IO dispatcher
            util.savePage(bitmap, captureIndex);
        }
    }

}
