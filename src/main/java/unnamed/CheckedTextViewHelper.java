/*
 * Reapplies stored tint settings to a CheckedTextView's check mark drawable. Callers set a tint
 * field together with its has-flag and then call applyCheckMarkTint. A flag left false leaves that
 * part of the tint untouched, and nothing happens when the view has no check mark drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewHelper {
    public boolean checkMarkFlag;
    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    public boolean hasCheckMarkTint = false;
    public boolean hasCheckMarkTintMode = false;
    public final CheckedTextView view;

    public CheckedTextViewHelper(CheckedTextView checkedTextView) {
        this.view = checkedTextView;
    }

    public final void applyCheckMarkTint() {
        CheckedTextView checkedTextView = this.view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasCheckMarkTint || this.hasCheckMarkTintMode)) {
            // mutate() comes before tinting so the tint changes this drawable's own state rather
            // than state shared with other drawables loaded from the same resource.
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasCheckMarkTint) {
                mutate.setTintList(this.checkMarkTintList);
            }
            if (this.hasCheckMarkTintMode) {
                mutate.setTintMode(this.checkMarkTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }
}
