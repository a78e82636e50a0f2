/*
 * Orders Integers in descending order by subtracting the first value from the second.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseIntComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Integer last = (Integer) o1;
        Integer other = (Integer) o2;
        int otherValue = other;
        // Throws if o1 is null; a null o2 has already failed at unboxing on the line above.
        Intrinsics.checkNotNullExpressionValue(last, "last");
        // For example, compare(3, 5) returns 2, so 5 sorts before 3.
        return otherValue - last.intValue();
    }
}
