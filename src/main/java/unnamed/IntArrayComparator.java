/*
 * Orders int arrays by their first element only; ties compare equal.
 */
package unnamed;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] first, int[] second) {
        return Integer.compare(first[0], second[0]);
    }

}
