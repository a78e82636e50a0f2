/*
 * Builds, through recursion, the matrix that maps a view's local coordinates into the space of a
 * given ancestor.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixUtils {
   public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
   public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

   /**
    * Ancestors are composed first, then parent scroll, left/top offset and the view's own matrix
    * are pre-applied. The result is composed onto whatever dst already holds.
    */
   public static void computeViewMatrix(ViewParent root, View view, Matrix dst) {
      ViewParent parent = view.getParent();
      if(parent instanceof View && parent != root) {
         View parentView = (View)parent;
         computeViewMatrix(root, parentView, dst);
         dst.preTranslate((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
      }

      dst.preTranslate((float)view.getLeft(), (float)view.getTop());
      if(!view.getMatrix().isIdentity()) {
         dst.preConcat(view.getMatrix());
      }

   }
}
