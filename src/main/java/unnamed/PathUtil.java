/*
 * Static helpers for path and matrix geometry. trimPath cuts a Path in place down to the fraction
 * between start and stop, shifted by offset, and wraps the cut across the path's end when needed.
 * trimPath and getMatrixScale reuse per-thread PathMeasure, Path and float array scratch objects.
 * They therefore allocate nothing per call and can run on several threads, but each thread's
 * scratch contents are overwritten on the next call. closeQuietly and getDensity are small
 * standalone utilities.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import com.airbnb.lottie.L;

import java.io.Closeable;

public final class PathUtil {
    public static final ThreadLocal<PathMeasure> pathMeasureLocal = new ThreadLocal<PathMeasure>() {
        @Override // java.lang.ThreadLocal
        public PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal<Path> segmentPathLocal = new ThreadLocal<Path>() {
        @Override // java.lang.ThreadLocal
        public Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> tempPathLocal = new ThreadLocal<Path>() {
        @Override // java.lang.ThreadLocal
        public Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> matrixPointsLocal = new ThreadLocal<float[]>() {
        @Override // java.lang.ThreadLocal
        public float[] initialValue() {
            return new float[4];
        }
    };
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    public static void trimPath(Path dst, float start, float stop, float offset) {
        ThreadLocal<PathMeasure> threadLocal = pathMeasureLocal;
        PathMeasure pathMeasure = threadLocal.get();
        Path path = segmentPathLocal.get();
        Path path2 = tempPathLocal.get();
        pathMeasure.setPath(dst, false);
        float length = pathMeasure.getLength();
        // start 1 with stop 0 leaves dst untouched. So does a path shorter than one unit, or a
        // span within 0.01 of the full length, such as start 0 and stop 1.
        if (start == 1.0f && stop == 0.0f) {
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        if (length < 1.0f || Math.abs(stop - start - 1.0f) < 0.01d) {
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        // Worked case: length 100, start 0.2, stop 0.6, offset 0.5 gives min 70 and max 110. Since
        // max is past the end, the segment 70..100 is taken and the segment 0..10 is appended to
        // it.
        float f3 = start * length;
        float f4 = stop * length;
        float shift = offset * length;
        float min = Math.min(f3, f4) + shift;
        float max = Math.max(f3, f4) + shift;
        // Ends past the length or below zero are reduced with floorMod on int casts, so fractions
        // are dropped. For example, 130.7 with length 100 becomes 30, and -20 becomes 80.
        if (min >= length && max >= length) {
            min = Math.floorMod((int) min, (int) length);
            max = Math.floorMod((int) max, (int) length);
        }
        if (min < 0.0f) {
            min = Math.floorMod((int) min, (int) length);
        }
        if (max < 0.0f) {
            max = Math.floorMod((int) max, (int) length);
        }
        // Equal ends after wrapping mean an empty trim, so dst is cleared rather than left whole.
        if (min == max) {
            dst.reset();
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        // If min is now above max, min is moved one length back. For example, 80 and 20 become -20
        // and 20. getSegment clamps the negative start to 0, and the 80..100 piece is then
        // appended from the end.
        if (min >= max) {
            min -= length;
        }
        path.reset();
        pathMeasure.getSegment(min, max, path, true);
        // Wrap around the end of the path when the segment crosses it
        if (max > length) {
            path2.reset();
            pathMeasure.getSegment(0.0f, max % length, path2, true);
            path.addPath(path2);
        } else if (min < 0.0f) {
            path2.reset();
            pathMeasure.getSegment(min + length, length, path2, true);
            path.addPath(path2);
        }
        dst.set(path);
        L.endSection("applyTrimPathIfNeeded");
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // A null argument is ignored; runtime exceptions from close are rethrown, while
            // checked ones such as IOException are swallowed.
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Maps the origin and the point (√2/2, √2/2), which lies at distance 1 from it, and returns
     * the distance between the mapped points, so translation cancels out. For a uniform scale of
     * 3, they map to (0, 0) and about (2.12, 2.12), giving 3.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] fArr = matrixPointsLocal.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        float f = HALF_SQRT2;
        fArr[2] = f;
        fArr[3] = f;
        matrix.mapPoints(fArr);
        float f2 = fArr[2] - fArr[0];
        float f3 = fArr[3] - fArr[1];
        return (float) Math.hypot(f2, f3);
    }

    /**
     * Reads the density from the system-wide Resources, so no Context is needed.
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
