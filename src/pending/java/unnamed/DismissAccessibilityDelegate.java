/*
 * Offers accessibility services a dismiss action on a bottom sheet dialog, but only while the
 * dialog is cancelable. When that action is performed, the dialog is cancelled.
 */
package unnamed;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The platform's original delegate fills the node first, and the dismiss state below is
        // layered on top.
        View.AccessibilityDelegate delegate = super.mOriginalDelegate;
        AccessibilityNodeInfo nodeInfo = info.mInfo;
        delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        if (dialog.cancelable) {
            // AccessibilityNodeInfo.ACTION_DISMISS
            info.addAction(1048576);
            nodeInfo.setDismissable(true);
        } else {
            nodeInfo.setDismissable(false);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // This matches the dismiss action id added above. Any other action, or a dialog that is
        // not cancelable, falls through to the default handling.
        if (action == 1048576 && dialog.cancelable) {
            dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }

    public DismissAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
