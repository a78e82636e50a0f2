/*
 * A shared comparator that orders values by their own compareTo, so values that are not Comparable
 * fail with a ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Comparable a = (Comparable) obj;
        Comparable b = (Comparable) obj2;
        // Null arguments are rejected here with Kotlin's null-parameter exception instead of being
        // ordered.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override // java.util.Comparator
    public final Comparator<Comparable<Object>> reversed() {
        // Returns Kotlin's standard reverse natural-order comparator instead of wrapping this one.
        return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.reverseOrder();
    }
}
