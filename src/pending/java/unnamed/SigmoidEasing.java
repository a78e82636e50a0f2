/*
 * Reads two numbers from a parenthesized argument list and uses them as the midpoint and steepness
 * of a two-piece rational S-curve, giving both its value and its slope.
 */
package unnamed;

public final class SigmoidEasing extends Easing {
    public final double midpoint;
    public final double sharpness;

    /**
     * Expects text like "name(sharpness, midpoint, ...)". A second comma after the midpoint is
     * required, or substring throws.
     */
    public SigmoidEasing(final String m) {
        super();
        this.m = m;
        // Character codes 40 and 44 are '(' and ','; sharpness is the first argument and midpoint
        // the second.
        final int index = m.indexOf(40);
        final int index2 = m.indexOf(44, index);
        this.sharpness = Double.parseDouble(m.substring(index + 1, index2).trim());
        final int n = m.indexOf(44, index2 + 1);
        this.midpoint = Double.parseDouble(m.substring(index2 + 1, n).trim());
    }

    @Override
    public final double ease(final double n) {
        final double midpoint = this.midpoint;
        final double sharpness = this.sharpness;
        // Both branches give midpoint at n = midpoint. Sharpness 1 gives the identity: midpoint
        // 0.5, n 0.25 yields 0.125 / 0.5 = 0.25.
        final double n2 = (n < midpoint) ? (midpoint * n / (n + (midpoint - n) * sharpness)) : (1.0 + (n - 1.0) * (1.0 - midpoint) / (1.0 - n - sharpness * (midpoint - n)));
        return n2;
    }

    @Override
    public final double easeDerivative(final double n) {
        final double midpoint = this.midpoint;
        final double sharpness = this.sharpness;
        double n2;
        if (n < midpoint) {
            final double n3 = n + (midpoint - n) * sharpness;
            // Exact derivative of the lower branch of ease.
            n2 = sharpness * midpoint * midpoint / (n3 * n3);
        } else {
            final double n4 = midpoint - 1.0;
            final double n5 = -sharpness * (midpoint - n) - n + 1.0;
            // n5 equals the upper-branch denominator in ease, so the slope is
            // sharpness*(1-midpoint)^2 over its square.
            n2 = n4 * sharpness * n4 / (n5 * n5);
        }
        return n2;
    }
}
