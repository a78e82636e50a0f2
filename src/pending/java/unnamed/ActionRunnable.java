/*
 * Selects the action by actionId: 0 invalidates an activity's options menu, 1 calls ֏() on a
 * Toolbar, 2 hides a ContentLoadingProgressBar, and 3 builds emoji metadata for a
 * FontRequestEmojiCompatConfig loader and passes the outcome to loader.Ϳ_2. Any id outside 0 to 4
 * invokes a ThunkFunction. The target's runtime type must match the id, or the cast throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import java.nio.MappedByteBuffer;
import java.util.Collections;

// Runs one of several small actions on the target, chosen by actionId.
public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 1:
                ((Toolbar) this.target).֏();
                return;
            case 2: {
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                int i = ContentLoadingProgressBar.ԩ;
                // 8 is View.GONE, which hides the bar and frees its layout space.
                contentLoadingProgressBar.setVisibility(8);
                return;
            }
            case 3: {
                FontRequestEmojiCompatConfig.u528 loader = (FontRequestEmojiCompatConfig.u528) this.target;
                // If loader.Ϳ_2 is already null, the action ends here before any call on the
                // loader; Ϳ_5 serves as the lock around every read of Ϳ_2.
                synchronized (loader.Ϳ_5) {
                    if (loader.Ϳ_2 == null) {
                        return;
                    }
                }
                try {
                    // Every Throwable from this point on, including those from the checks below,
                    // is caught at the end and passed to the Ϳ method of Ϳ_2.
                    ImageSpec imageSpec = loader.Ԫ();
                    int resultCode = imageSpec.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.Ϳ_5) {
                        }
                    }
                    // Only a code of 0 continues; a code of 1, for example, throws with a message
                    // ending in (1).
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        int i2 = TraceSupport.flag;
                        // Two nested trace sections open here. On success both close in order; on
                        // failure each catch closes the section it owns before rethrowing, so no
                        // section stays open.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.u37f fontProviderHelper = loader.Ϳ_8;
                        Context context = loader.Ϳ_6;
                        fontProviderHelper.getClass();
                        Typeface typeface = TypefaceBuilder.impl.createFromFontInfo(context, new ImageSpec[]{imageSpec}, 0);
                        MappedByteBuffer mappedByteBuffer = FontFiles.mmap(loader.Ϳ_6, imageSpec.uri);
                        // Both the typeface and the mapped font file are needed. A null in either
                        // is thrown as a RuntimeException, which then takes the failure path.
                        if (mappedByteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, MetadataReader.read(mappedByteBuffer));
                        } catch (Throwable createError) {
                            int i3 = TraceSupport.flag;
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        int i4 = TraceSupport.flag;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // Ϳ_2 is read again under the lock, because the first null check was made in a
                    // separate synchronized block.
                    synchronized (loader.Ϳ_5) {
                        androidx.emoji2.text.u52a.u58f callback = loader.Ϳ_2;
                        if (callback != null) {
                            callback.Ԩ(metadataRepo);
                        }
                    }
                    // loader.Ԩ() runs after both outcomes: here on success, and in the catch below
                    // on failure.
                    loader.Ԩ();
                } catch (Throwable th) {
                    synchronized (loader.Ϳ_5) {
                        androidx.emoji2.text.u52a.u58f callback = loader.Ϳ_2;
                        if (callback != null) {
                            callback.Ϳ(th);
                        }
                    }
                    loader.Ԩ();
                }
                return;
            }
            case 4: {
                ((SqliteDatabaseWrapper) this.target).getClass();
                Collections.emptyList();
                throw null;
            }
            default: {
                ThunkFunction thunkFunction = (ThunkFunction) this.target;
                int i6 = com.permissionx.guolindev.request.u52c.ԯ;
                // A null target fails here, before invoke is reached.
                Intrinsics.checkNotNullParameter(thunkFunction, "$callback");
                thunkFunction.invoke();
                return;
            }
        }
    }
}
