/*
 * Holds a vertex and two control points as mutable PointF values, and prints all six coordinates
 * for debugging.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public final class BezierCurve {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * Starts all three points at (0,0) as separate PointF objects, so moving one never moves
     * another.
     */
    public BezierCurve() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public final String toString() {
        // Formats with the default locale and two decimals, so a vertex at (1, 2.5) prints as
        // v=1.00,2.50.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y));
    }

    /**
     * Keeps the given PointF references, so later changes to those objects show in this curve.
     */
    public BezierCurve(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
