/*
 * Measures and lays out ConstraintLayout widgets through three operations. measureChild copies a
 * widget's dimension behaviours and size into the shared measure object, passes it to a
 * BasicMeasure.Measurer, and copies the measured size and baseline back onto the widget.
 * layoutContainer applies a width and height to a container with its minimums briefly zeroed, then
 * lays out this.layout for a given pass. collectMatchConstraints refills matchWidgets with every
 * child that has a MATCH_CONSTRAINT side, then invalidates the container's dependency graph.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.WidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

import java.util.ArrayList;

public final class WidgetMeasurer {
  /**
   * Reused by every measureChild call, so its fields describe only the most recent widget.
   */
  public final BasicMeasure.Measure measure = new BasicMeasure.Measure();
  /**
   * layoutContainer sets the pass on this container and lays it out, but resizes the container
   * passed in; the two are the same only when the caller passes this one.
   */
  public final ConstraintWidgetContainer layout;

  /**
   * Cleared at the start of each collectMatchConstraints, so it holds only the latest scan.
   */
  public final ArrayList<ConstraintWidget> matchWidgets = new ArrayList<>();

  public static final class Measure {
    public ConstraintWidget.DimensionBehaviour horizontalBehavior;
    public int height;
    public boolean horizontalWrap;
    public int horizontalDimension;

    public boolean measured;

    public int verticalDimension;

    public int width;

    public int baseline;

    public int measureType;

    public ConstraintWidget.DimensionBehaviour verticalBehavior;
  }

  public interface MeasureListener {
  }

  public WidgetMeasurer(ConstraintWidgetContainer constraintWidgetContainer) {
    this.layout = constraintWidgetContainer;
  }

  /**
   * i is stored as measureStrategy for the listener and reset to 0 afterwards; the return value is
   * the listener's measuredNeedsSolverPass flag.
   */
  public final boolean measureChild(int i, ConstraintWidget widget, BasicMeasure.Measurer measureListener) {
    // Index 0 holds the horizontal behaviour and index 1 the vertical one.
    ConstraintWidget.DimensionBehaviour[] dimensionBehaviourArr = widget.mListDimensionBehaviors;
    this.measure.horizontalBehavior = dimensionBehaviourArr[0];
    this.measure.verticalBehavior = dimensionBehaviourArr[1];
    this.measure.horizontalDimension = widget.getWidth();
    this.measure.verticalDimension = widget.getHeight();
    // Reset so the returned flag reflects only what the measurer sets during this call.
    this.measure.measuredNeedsSolverPass = false;
    this.measure.measureStrategy = i;
    ConstraintWidget.DimensionBehaviour dimensionBehaviour = measure.horizontalBehavior;
    ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    boolean z = dimensionBehaviour == dimensionBehaviour2;
    boolean z2 = this.measure.verticalBehavior == dimensionBehaviour2;
    // A match-constraint side with widget.mDimensionRatio above 0 and mode 4 in
    // widget.mResolvedMatchConstraintDefault is handed to the listener as FIXED.
    boolean z3 = z && widget.mDimensionRatio > 0.0f;
    boolean z4 = z2 && widget.mDimensionRatio > 0.0f;
    int[] iArr = widget.mResolvedMatchConstraintDefault;
    // Example: a horizontal MATCH_CONSTRAINT side with ratio 1.5 and default 4 reaches the
    // listener as FIXED. With default 0 it stays MATCH_CONSTRAINT, and with ratio 0 it stays too.
    if (z3 && iArr[0] == 4) {
      this.measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    if (z4 && iArr[1] == 4) {
      this.measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    // The measurer reads the adjusted behaviours in measure; the widget's own
    // mListDimensionBehaviors keep their original values.
    measureListener.measure(widget, this.measure);
    // The listener must fill measuredWidth, measuredHeight, measuredBaseline and measuredHasBaseline;
    // they are copied onto the widget here.
    widget.setWidth(this.measure.measuredWidth);
    widget.setHeight(measure.measuredHeight);
    widget.setHasBaseline(measure.measuredHasBaseline);
    int baseline = this.measure.measuredBaseline;
    // Overwrites the value just taken from measuredHasBaseline, so only baseline > 0 decides it.
    widget.setBaselineDistance(baseline);
    this.measure.measureStrategy = 0;
    return this.measure.measuredNeedsSolverPass;
  }

  public final void layoutContainer(ConstraintWidgetContainer constraintWidgetContainer, int i, int i2, int i3) {
    // The minimum width and height are zeroed while the size is applied, then restored with
    // negatives clamped to 0: saved -5 comes back as 0.
    int i4 = constraintWidgetContainer.getMinWidth();
    int i5 = constraintWidgetContainer.getMinHeight();
    constraintWidgetContainer.setMinWidth(0);
    constraintWidgetContainer.setMinHeight(0);
    constraintWidgetContainer.setWidth(i2);
    constraintWidgetContainer.setHeight(i3);
    if (i4 < 0) {
      constraintWidgetContainer.setMinWidth(0);
    } else {
      constraintWidgetContainer.setMinWidth(i4);
    }
    if (i5 < 0) {
      constraintWidgetContainer.setMinHeight(0);
    } else {
      constraintWidgetContainer.setMinHeight(i5);
    }
    this.layout.setPass(i);
    this.layout.layout();
  }

  public final void collectMatchConstraints(ConstraintWidgetContainer constraintWidgetContainer) {
    ArrayList<ConstraintWidget> arrayList = this.matchWidgets;
    arrayList.clear();
    int size = ((WidgetContainer) constraintWidgetContainer).mChildren.size();
    for (int i = 0; i < size; i++) {
      ConstraintWidget constraintWidget = ((WidgetContainer) constraintWidgetContainer).mChildren.get(i);
      ConstraintWidget.DimensionBehaviour[] dimensionBehaviourArr = constraintWidget.mListDimensionBehaviors;
      // A widget counts if either side matches, so one that is FIXED wide and MATCH_CONSTRAINT
      // tall is collected.
      if (dimensionBehaviourArr[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || dimensionBehaviourArr[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        arrayList.add(constraintWidget);
      }
    }
    // Marks the container's dependency graph invalid once the scan is done.
    constraintWidgetContainer.mDependencyGraph.invalidateGraph();
  }
}
