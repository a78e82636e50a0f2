/*
 * Linearly interpolates two float arrays element by element for Android animations, writing into
 * one shared output array when one is given.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
    public final float[] reuseArray;

    public FloatArrayEvaluator(float[] fArr) {
        this.reuseArray = fArr;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        float[] fArr = (float[]) obj;
        float[] fArr2 = (float[]) obj2;
        float[] fArr3 = this.reuseArray;
        // Without a reuse array the output takes the start array's length; with one, its length
        // sets how many elements are read from both inputs.
        if (fArr3 == null) {
            fArr3 = new float[fArr.length];
        }
        for (int i = 0; i < fArr3.length; i++) {
            float f2 = fArr[i];
            // Example: start 2, end 6, fraction 0.25 gives 2 + 4 × 0.25 = 3.
            fArr3[i] = f2 + (fArr2[i] - f2) * f;
        }
        return fArr3;
    }
}
