/*
 * A single Runnable that runs one of two jobs chosen by kind, with its three inputs held as
 * untyped fields and cast when used. Kind 0 gets a font request through the emoji library and
 * records the executor in it under a lock. It then starts loading with a callback built from the
 * listener and executor, and sends any failure to the listener. Every other kind takes one font
 * name from a shared queue, hands the resolved path to a FontLoader and counts down a latch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind argument comes last but selects the job, and obj to obj3 fill first to third; their
     * runtime types must match what that kind casts to, or run throws ClassCastException.
     */
    public DispatchRunnable2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EmojiCompatInitializer.u528 backgroundLoader = (EmojiCompatInitializer.u528) this.first;
                androidx.emoji2.text.u52a.u58f emptyListener = (androidx.emoji2.text.u52a.u58f) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                backgroundLoader.getClass();
                try {
                    androidx.emoji2.text.u52a.u52a_2 fontRequestInternal = androidx.emoji2.text.u37f.Ϳ(backgroundLoader.Ϳ);
                    if (fontRequestInternal != null) {
                        androidx.emoji2.text.u560.u528 repository = (androidx.emoji2.text.u560.u528) fontRequestInternal.Ϳ_3;
                        // The executor is written while holding that object's lock, so code
                        // synchronizing on the same object sees the new value.
                        synchronized (repository.Ϳ_5) {
                            repository.Ϳ_3 = executor;
                        }
                        fontRequestInternal.Ϳ_3.Ϳ(new androidx.emoji2.text.u52c(emptyListener, executor));
                        return;
                    }
                    // A null lookup result is thrown into the catch below, so it reaches the
                    // listener like any other error.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable t) {
                    emptyListener.Ϳ(t);
                    // After a failure the executor is shut down and accepts no further tasks.
                    executor.shutdown();
                    return;
                }
            // Every kind other than 0 lands here, not only 1.
            default:
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) this.first;
                FontLoader fontLoader = (FontLoader) this.second;
                CountDownLatch countDownLatch = (CountDownLatch) this.third;
                Intrinsics.checkNotNullParameter(queue, "$queue");
                Intrinsics.checkNotNullParameter(fontLoader, "this$0");
                Intrinsics.checkNotNullParameter(countDownLatch, "$countDownLatch");
                // Each run takes at most one name, so several tasks sharing the queue each pick a
                // different entry.
                String str = (String) queue.poll();
                if (str != null) {
                    fontLoader.addFont(AppPaths.resolve(str));
                    countDownLatch.countDown();
                    return;
                }
                // An empty queue returns without counting down, so a waiter sized to the number of
                // tasks keeps waiting if names run out early.
                return;
        }
    }
}
