/*
 * Implements WindowInfoTracker by building, on each call, a new
 * WindowInfoTrackerImpl$windowLayoutInfo$1 bound to this tracker and the given activity, and
 * wrapping it in a new u47b. The windowMetricsCalculator argument is only null-checked and is not
 * stored.
 */
package androidx.window.layout;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.WindowInfoTracker;
import unnamed.WindowMetricsCalculator;
import unnamed.u1018;
import unnamed.u47b;

public final class WindowInfoTrackerImpl implements WindowInfoTracker {
    public final u1018 Ϳ;

    public WindowInfoTrackerImpl(WindowMetricsCalculator windowMetricsCalculator, u1018 source) {
        Intrinsics.checkNotNullParameter(windowMetricsCalculator, "windowMetricsCalculator");
        this.Ϳ = source;
    }

    @Override
    public final u47b windowLayoutInfo(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A fresh producer and wrapper are made on every call, so no instance is shared between
        // calls.
        WindowInfoTrackerImpl$windowLayoutInfo$1 producer = new WindowInfoTrackerImpl$windowLayoutInfo$1(this, activity, null);
        return new u47b<>(producer);
    }
}
