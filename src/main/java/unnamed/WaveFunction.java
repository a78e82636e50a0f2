/*
 * Produces periodic waveforms whose phase comes from a piecewise-linear curve. addPoint builds the
 * curve from (position, value) points and recomputes running areas under it. interpolate
 * integrates the curve up to a position clamped to 0..1, and getValue feeds that integral plus an
 * offset into the waveform that type selects. slopes is null until addPoint has run, so
 * interpolate needs at least one point first.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;
import java.util.Arrays;

public final class WaveFunction {
    public float[] values = new float[0];
    public double[] positions = new double[0];
    public int type;
    public MonotonicCurveFit customCurve;
    /**
     * slopes[i] is the trapezoid area under the value curve from positions[0] to positions[i], so
     * slopes[0] is always 0.
     */
    public double[] slopes;

    /**
     * Inserts a point and keeps positions sorted, with values parallel to it. A duplicate position
     * is inserted before the existing one. slopes holds the cumulative area up to each position.
     */
    public final void addPoint(double pos, float period) {
        int len = values.length + 1;
        // When pos is absent, binarySearch returns -(insertion point) - 1, and the next step
        // converts that back to the insertion index.
        int idx = Arrays.binarySearch(positions, pos);
        if (idx < 0) {
            idx = -idx - 1;
        }
        positions = Arrays.copyOf(positions, len);
        values = Arrays.copyOf(values, len);
        slopes = new double[len];
        // copyOf has already grown the array by one slot; this moves the tail one place right to
        // free slot idx, and the copied length stops at the old last element.
        System.arraycopy(positions, idx, positions, idx + 1, len - idx - 1);
        System.arraycopy(values, idx, values, idx + 1, len - idx - 1);
        positions[idx] = pos;
        values[idx] = period;
        // Example: with points (0, 2) and (1, 4), slopes becomes [0, 3] because (2 + 4) * 1 / 2 =
        // 3.
        for (int i = 1; i < len; i++) {
            slopes[i] = slopes[i - 1]
                    + (values[i - 1] + values[i]) * (positions[i] - positions[i - 1]) / 2;
        }

    }

    @Override
    public final String toString() {
        return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(values);
    }

    public final double getValue(double x, double pc_y) {
        // The phase is the area under the curve up to x, shifted by pc_y, and each case then reads
        // one unit cycle of that phase.
        x = interpolate(x) + pc_y;
        switch (type) {
            // Square
            case 1:
                // Gives +1 while the fractional phase is below 0.5 and -1 above it.
                return Math.signum(0.5 - x % 1.0);
            // Triangle
            case 2:
                return 1.0 - Math.abs((x * 4.0 + 1.0) % 4.0 - 2.0);
            // Sawtooth
            case 3:
                return (x * 2.0 + 1.0) % 2.0 - 1.0;
            // reverse Sawtooth
            case 4:
                return 1.0 - (x * 2.0 + 1.0) % 2.0;
            // Cosine
            case 5:
                return Math.cos((pc_y + x) * 6.283185307179586);
            case 6: {
                double y = 1.0 - Math.abs(x * 4.0 % 4.0 - 2.0);
                return 1.0 - y * y;
            }
            // Custom curve
            case 7:
                // Samples customCurve at the fractional part of the phase, using dimension 0.
                return customCurve.getPos(x % 1.0, 0);
            // Sine
            default:
                return Math.sin(x * 6.283185307179586);
        }

    }


    public final double interpolate(double pos) {
        if (pos < 0) {
            pos = 0;
        } else if (pos > 1) {
            pos = 1;
        }
        // An absent pos yields a negative result that names its bracketing neighbours.
        int idx = Arrays.binarySearch(positions, pos);

        if (idx > 0) {
            return 1;
        } else if (idx == 0) {
            return 0;
        } else {
            // pos must lie between the first and last stored positions so that both neighbours idx
            // - 1 and idx exist.
            idx = -idx - 1;
            float va = values[idx];
            double pa = positions[idx - 1];
            float vb = values[idx - 1];
            double pb = positions[idx];
            // a*pa+b = vb
            // a*pb+b = va
            // ==>
            // a = (va-vb)/(pb-pa)
            // b = vb-a*pa

            double m = (va - vb) / (pb - pa);
            // Example: with points (0, 2) and (1, 4), pos 0.5 gives idx 1, m 2 and x1 0, so the
            // result is 0.25 * 2 / 2 + 0.5 * 2 = 1.25, the area from 0 to 0.5.
            double x1 = slopes[idx - 1];// start of x
            double x = (pos * pos - pa * pa) * m / 2 + ((pos - pa) * (vb - m * pa) + x1);
            return x;
        }

    }

}
