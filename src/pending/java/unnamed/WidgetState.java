package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public final class WidgetState {
    public final HashMap<String, WidgetSnapshot> states = new HashMap<String, WidgetSnapshot>();
    public ConstraintWidget widget = null;

    public WidgetState(ConstraintWidget widget) {
        this.widget = widget;
    }

    public WidgetState update() {
        ConstraintWidget widget = this.widget;
        if (widget != null) {
            widget.އ();
            this.widget.ވ();
            this.widget.އ();
            this.widget.ވ();
            WidgetState source = this.widget.Ϳ_9;
            // Throws NullPointerException if the widget has no Ϳ_9 state.
            source.getClass();
            // Snapshots are replaced by copies keyed by name. When two share a name, the later one
            // wins.
            states.clear();
            for (WidgetSnapshot widgetFrame : source.states.values()) {
                states.put(widgetFrame.name, new WidgetSnapshot(widgetFrame));
            }
        }
        return this;
    }

    public WidgetState update(ConstraintWidget widget) {
        // A null argument keeps the current widget and leaves the snapshots untouched.
        if (widget == null) {
            return this;
        }
        this.widget = widget;
        return update();
    }
}
