/*
 * Click listener that cancels a bottom sheet dialog only when it is cancelable, showing, and
 * allowed to close on outside touch.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.cancelable) {
            if (dialog.isShowing()) {
                // The theme's windowCloseOnTouchOutside is read once and cached on the dialog; it
                // defaults to true when the theme leaves it unset.
                if (!dialog.canceledOnTouchOutsideSet) {
                    TypedArray a = dialog.getContext()
                            .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    dialog.canceledOnTouchOutside = a.getBoolean(0, true);
                    a.recycle();
                    dialog.canceledOnTouchOutsideSet = true;
                }
                if (dialog.canceledOnTouchOutside) {
                    dialog.cancel();
                }
            }
        }
    }

    public OutsideTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
