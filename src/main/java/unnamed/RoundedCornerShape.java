/*
 * Draws a material shape edge as two straight 45-degree legs that meet at a point above the edge's
 * center. The height of that point comes from the stored radius.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class RoundedCornerShape extends EdgeTreatment {
    public final float radius;

    public RoundedCornerShape(float radius) {
        super();
        // The stored radius is 0.001 below the value passed in.
        radius -= 0.001F;
        this.radius = radius;
    }

    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath path) {
        double r = this.radius;
        float side = (float)(Math.sqrt(2.0D) * r / 2.0D);
        // Since side squared is r²/2, side2 equals side, so each leg rises at 45 degrees.
        float side2 = (float)Math.sqrt(Math.pow(r, 2.0D) - Math.pow(side, 2.0D));
        // With a radius of about 10, side is about 7.07, the apex sits at y ≈ -4.14, and both ends
        // sit at y ≈ 2.93. The length and interpolation arguments do not affect the path.
        path.reset(center - side, (float)-(Math.sqrt(2.0D) * r - r) + side2, 270.0F, 0.0F);
        path.lineTo(center, (float)-(Math.sqrt(2.0D) * r - r));
        path.lineTo(center + side, (float)-(Math.sqrt(2.0D) * r - r) + side2);
    }
}
