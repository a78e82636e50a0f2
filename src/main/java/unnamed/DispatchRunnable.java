/*
 * Runs one deferred action on a stored target, chosen by the integer kind fixed at construction.
 * Kind 1 casts the target to Task and delivers its finished result to success or failure
 * listeners. Kinds other than 0 and 1 cast the target to BoxApplication and pass its application
 * context to AppInitializer2.initialize.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.zenberia.BoxApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // The kind decides how target is cast, so a target of the wrong type for its kind throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                this.target.getClass();
                throw null;
            case 1:
                Task task = (Task) this.target;

                // A null result means nothing is delivered yet; a result whose value is non-null
                // counts as success, otherwise its exception goes to the failure listeners.
                if (task.result != null) {
                    if (task.result.getValue() != null) {
                        Object value = task.result.getValue();
                        task.notifySuccess(value);
                    } else {
                        Throwable throwable = task.result.getException();
                        synchronized (task) {
                            // Copying under the task's lock gives the loop a snapshot, so
                            // listeners added or removed during a callback do not disturb the
                            // iteration.
                            ArrayList listeners = new ArrayList<>(task.failureListeners);
                            if (listeners.isEmpty()) {
                                // With no failure listener registered, the error is only logged
                                // and otherwise dropped.
                                Logger.error("Lottie encountered an error but no failure listener was added:", throwable);
                            } else {
                                Iterator iterator = listeners.iterator();

                                while (iterator.hasNext()) {
                                    LottieListener listener = (LottieListener) iterator.next();
                                    listener.onResult(throwable);
                                }
                            }
                        }
                    }
                }
                return;
            default:
                BoxApplication application = (BoxApplication) this.target;
                int appUnlockCountForAction = BoxApplication.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(application, "this$0");
                AppInitializer2.initialize(application.getApplicationContext());
                return;
        }
    }

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
