package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * Measures widgets through one reused Measure object, so its fields hold valid results only until
 * the next measureChild call.
 */
public final class WidgetMeasurer {
  public final Measure measure = new Measure();
  public final androidx.constraintlayout.core.widgets.u52c layout;

  public final ArrayList<ConstraintWidget> matchWidgets = new ArrayList<>();

  /**
   * Input and output of one pass: behaviours, width and height go in; dimensions, baseline, wrap
   * flag and measured come back.
   */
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

  public WidgetMeasurer(androidx.constraintlayout.core.widgets.u52c constraintWidgetContainer) {
    this.layout = constraintWidgetContainer;
  }

  /**
   * i is stored as measureType for the listener and reset to 0 afterwards; the return value is the
   * listener's measured flag.
   */
  public final boolean measureChild(int i, ConstraintWidget widget, MeasureListener measureListener) {
    ConstraintWidget.DimensionBehaviour[] dimensionBehaviourArr = widget.Ϳ_15;
    this.measure.horizontalBehavior = dimensionBehaviourArr[0];
    this.measure.verticalBehavior = dimensionBehaviourArr[1];
    this.measure.width = widget.ކ();
    this.measure.height = widget.ހ();
    this.measure.measured = false;
    this.measure.measureType = i;
    ConstraintWidget.DimensionBehaviour dimensionBehaviour = measure.horizontalBehavior;
    ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    boolean z = dimensionBehaviour == dimensionBehaviour2;
    boolean z2 = this.measure.verticalBehavior == dimensionBehaviour2;
    // A match-constraint side with widget.ԫ_4 above 0 and mode 4 in widget.Ϳ_10 is handed to the
    // listener as FIXED.
    boolean z3 = z && widget.ԫ_4 > 0.0f;
    boolean z4 = z2 && widget.ԫ_4 > 0.0f;
    int[] iArr = widget.Ϳ_10;
    if (z3 && iArr[0] == 4) {
      this.measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    if (z4 && iArr[1] == 4) {
      this.measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
    }
    ((ConstraintLayout.u528) measureListener).Ԩ(widget, this.measure);
    // The listener must fill horizontalDimension, verticalDimension, baseline and horizontalWrap;
    // they are copied onto the widget here.
    widget.ޝ(this.measure.horizontalDimension);
    widget.ޚ(measure.verticalDimension);
    widget.Ԯ_2 = measure.horizontalWrap;
    int baseline = this.measure.baseline;
    widget.ޅ = baseline;
    // Overwrites the value just taken from horizontalWrap, so only baseline > 0 decides Ԯ_2.
    widget.Ԯ_2 = baseline > 0;
    this.measure.measureType = 0;
    return this.measure.measured;
  }

  public final void layoutContainer(androidx.constraintlayout.core.widgets.u52c constraintWidgetContainer, int i, int i2, int i3) {
    // ކ and އ are zeroed while the size is applied, then restored with negatives clamped to 0:
    // saved -5 comes back as 0.
    int i4 = constraintWidgetContainer.ކ;
    int i5 = constraintWidgetContainer.އ;
    constraintWidgetContainer.ކ = 0;
    constraintWidgetContainer.އ = 0;
    constraintWidgetContainer.ޝ(i2);
    constraintWidgetContainer.ޚ(i3);
    if (i4 < 0) {
      constraintWidgetContainer.ކ = 0;
    } else {
      constraintWidgetContainer.ކ = i4;
    }
    if (i5 < 0) {
      constraintWidgetContainer.އ = 0;
    } else {
      constraintWidgetContainer.އ = i5;
    }
    // These go to this.layout, which need not be the container passed in.
    this.layout.ލ = i;
    this.layout.ޠ();
  }

  public final void collectMatchConstraints(androidx.constraintlayout.core.widgets.u52c constraintWidgetContainer) {
    ArrayList<ConstraintWidget> arrayList = this.matchWidgets;
    // Rebuilt on every call; a widget matching constraints in either direction is listed once.
    arrayList.clear();
    int size = ((WidgetGroup) constraintWidgetContainer).children.size();
    for (int i = 0; i < size; i++) {
      ConstraintWidget constraintWidget = ((WidgetGroup) constraintWidgetContainer).children.get(i);
      ConstraintWidget.DimensionBehaviour[] dimensionBehaviourArr = constraintWidget.Ϳ_15;
      if (dimensionBehaviourArr[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || dimensionBehaviourArr[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        arrayList.add(constraintWidget);
      }
    }
    constraintWidgetContainer.Ϳ_19.Ϳ = true;
  }
}
