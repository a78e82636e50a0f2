/*
 * Accessibility delegate for a MaterialCalendar. After the base delegate fills the node, it sets
 * the content description to mtrl_picker_toggle_to_year_selection, through calendar.ׯ, when
 * calendar.ԩ is visible, and to the day-selection string otherwise.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R$string;
import com.google.android.material.datepicker.MaterialCalendar;

public final class MaterialCalendarAccessibilityDelegate extends BaseAccessibilityDelegate {
    public final MaterialCalendar calendar;

    @Override // unnamed.BaseAccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        AccessibilityNodeInfo nodeInfo = nodeInfoWrapper.info;
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // getVisibility() == 0 is View.VISIBLE; GONE or INVISIBLE both pick the day string.
        nodeInfoWrapper.setContentDescription(this.calendar.ԩ.getVisibility() == 0 ? this.calendar.ׯ(R$string.mtrl_picker_toggle_to_year_selection) : this.calendar.ׯ(R$string.mtrl_picker_toggle_to_day_selection));
    }

    public MaterialCalendarAccessibilityDelegate(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }
}
