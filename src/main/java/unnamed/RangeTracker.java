/*
 * Keeps the last pair passed to update and turns it into the bounds minA and maxA; reversed swaps
 * which argument is the lower bound.
 */
package unnamed;

public final class RangeTracker {
    public int minA = 0;
    public int maxA = 0;
    public int lastA = Integer.MIN_VALUE;
    public int lastB = Integer.MIN_VALUE;
    public int minB = 0;
    public int maxB = 0;
    public boolean reversed = false;
    public boolean hasValue = false;

    public final void update(final int from, final int to) {
        lastA = from;
        lastB = to;
        hasValue = true;

        // Integer.MIN_VALUE leaves that bound unchanged. For example, update(3, 10) gives minA 3
        // and maxA 10, or minA 10 and maxA 3 when reversed is set.
        if (reversed) {
            if (to != Integer.MIN_VALUE) {
                minA = to;
            }
            if (from != Integer.MIN_VALUE) {
                maxA = from;
            }
        } else {
            if (from != Integer.MIN_VALUE) {
                minA = from;
            }
            if (to != Integer.MIN_VALUE) {
                maxA = to;
            }
        }
    }
}
