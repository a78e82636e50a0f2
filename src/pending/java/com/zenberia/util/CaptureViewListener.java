package com.zenberia.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ContinuationInterceptor;
import unnamed.CoroutineDispatcher;
import unnamed.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LazyStandaloneCoroutine;
import unnamed.StandaloneCoroutine;

/**
 * Handles a PixelCopy result; only a successful copy launches the follow-up work, any failure code
 * is dropped silently.
 */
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
        Intrinsics.checkNotNullParameter(util,"$this_runCatching");
        if (copyResult == PixelCopy.SUCCESS) {
            // starts the capture block as a standalone coroutine
            CoroutineContext context = Dispatchers.IO;
            CoroutineStart start = null;
            CaptureUtil$captureView$1$1$1 block = new CaptureUtil$captureView$1$1$1(util, bitmap, captureIndex, null);
            // Mask 2 has bit 0 clear, so the context stays Dispatchers.IO rather than becoming
            // empty.
            if ((2 & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }
            // Bit 1 of mask 2 is set, so start is always DEFAULT here and never stays null.
            if ((2 & 2) != 0) {
                start = CoroutineStart.DEFAULT;
            }
            CoroutineContext newContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, context, true);
            CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
            // Dispatchers.IO already carries an interceptor, so Default is added only when the
            // folded context has none.
            if (newContext != defaultDispatcher && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
                newContext = newContext.plus(defaultDispatcher);
            }
            StandaloneCoroutine coroutine;
            // DEFAULT is not lazy, so the eager StandaloneCoroutine branch is the one taken.
            if (start.isLazy()) {
                coroutine = new LazyStandaloneCoroutine(newContext, block);
            } else {
                coroutine = new StandaloneCoroutine(newContext, true);
            }
            start.invoke(block, coroutine, coroutine);
        }
    }

}
