/*
 * Accessibility delegate that adds the owner form's edit text to the accessibility node info as
 * the label of the delegated view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FormHolder owner;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        EditText editText = owner.formView.getEditText();
        // When the form has no edit text, the node keeps only the default info filled in by super.
        if(editText != null) {
            info.setLabeledBy(editText);
        }

    }

    public LabelAccessibilityDelegate(FormHolder owner) {
        this.owner = owner;
    }
}
