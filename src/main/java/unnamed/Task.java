/*
 * Runs a callable that produces a LottieResult, either right away on the calling thread or on a
 * shared cached thread pool, and stores the result exactly once. Storing the result posts a
 * DispatchRunnable to the main thread. A failure listener added after completion is called at once
 * with the stored exception. The listener sets keep insertion order and ignore duplicates.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class Task<T> {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final LinkedHashSet successListeners = new LinkedHashSet(1);
    public final LinkedHashSet failureListeners = new LinkedHashSet(1);
    public final Handler handler;
    /**
     * Volatile, so a result written by a pool thread is seen by the main thread and by listener
     * calls.
     */
    public volatile LottieResult<T> result = null;

    public final class FutureResult extends FutureTask<LottieResult<T>> {
        public FutureResult(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override // java.util.concurrent.FutureTask
        public final void done() {
            // A cancelled future stores nothing. Otherwise get() does not block here, because
            // done() runs after completion; a callable that throws surfaces as an
            // ExecutionException, which is wrapped as a failed result.
            if (isCancelled()) {
                return;
            }
            try {
                Task.completeWith(Task.this, get());
            } catch (InterruptedException | ExecutionException e) {
                Task.completeWith(Task.this, new LottieResult<>(e));
            }
        }
    }

    public static void completeWith(Task task, LottieResult result) {
        task.setResult(result);
    }

    public Task(Callable<LottieResult<T>> callable, boolean z) {
        this.handler = new Handler(Looper.getMainLooper());
        if (z) {
            try {
                setResult(callable.call());
                return;
            } catch (Throwable th) {
                setResult(new LottieResult<>(th));
                return;
            }
        }
        EXECUTOR.execute(new FutureResult(callable));
    }

    public Task() {
        throw null;
    }

    private void setResult(LottieResult<T> result) {
        if (this.result != null) {
            // A second call throws, so the notification is posted at most once per task.
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        this.handler.post(new DispatchRunnable(1, this));
    }

    public final synchronized void addFailureListener(LottieListener lottieListener) {
        Throwable th;
        LottieResult<T> result = this.result;
        // If the task has already failed, the listener fires immediately and is still registered.
        if (result != null && (th = result.getException()) != null) {
            lottieListener.onResult(th);
        }
        this.failureListeners.add(lottieListener);
    }

    public final synchronized void notifySuccess(T obj) {
        // Iterates a copy, so a listener can remove itself during its callback without a
        // ConcurrentModificationException.
        Iterator it = new ArrayList(this.successListeners).iterator();
        while (it.hasNext()) {
            ((LottieListener) it.next()).onResult(obj);
        }
    }

    public final synchronized void removeFailureListener(LottieListener lottieListener) {
        this.failureListeners.remove(lottieListener);
    }
}
