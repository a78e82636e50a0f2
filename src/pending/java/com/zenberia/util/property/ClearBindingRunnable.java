/*
 * Wraps a lifecycle observer in a Runnable, so that clearing its property's view binding can be
 * handed off as a task and run later.
 */
package com.zenberia.util.property;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class ClearBindingRunnable implements Runnable {
    public final LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver observer;
    public ClearBindingRunnable(LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        Handler handler = LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver.handler;
        LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver observer = this.observer;
        // Fails here if the observer passed to the constructor was null, so the field write below
        // never runs on a missing observer.
        Intrinsics.checkNotNullParameter(observer, "this$0");
        // Drops the property's binding reference so the view binding can be released.
        observer.property.viewBinding = null;
    }
}
