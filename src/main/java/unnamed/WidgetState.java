/*
 * Snapshots the custom variables of a ConstraintLayout widget's frame. update copies each
 * CustomVariable from the frame into states, keyed by name, replacing any earlier snapshot, and
 * returns this for chaining. update(widget) first switches the tracked widget and ignores null.
 */
package unnamed;

import androidx.constraintlayout.core.motion.CustomVariable;
import androidx.constraintlayout.core.state.WidgetFrame;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public final class WidgetState {
    public final HashMap<String, CustomVariable> states = new HashMap<String, CustomVariable>();
    public ConstraintWidget widget = null;

    public WidgetState(ConstraintWidget widget) {
        this.widget = widget;
    }

    public WidgetState update() {
        ConstraintWidget widget = this.widget;
        if (widget != null) {
            // The results of these position getters are discarded; only the frame copy below
            // changes state.
            widget.getX();
            this.widget.getY();
            this.widget.getX();
            this.widget.getY();
            WidgetFrame source = this.widget.frame;
            // Throws NullPointerException if the widget has no frame.
            source.getClass();
            states.clear();
            for (CustomVariable widgetFrame : source.mCustom.values()) {
                states.put(widgetFrame.getName(), new CustomVariable(widgetFrame));
            }
        }
        return this;
    }

    public WidgetState update(ConstraintWidget widget) {
        // A null argument keeps the current widget and its snapshot unchanged, without re-reading
        // the frame.
        if (widget == null) {
            return this;
        }
        this.widget = widget;
        return update();
    }
}
