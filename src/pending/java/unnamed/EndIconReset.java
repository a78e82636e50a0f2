/*
 * End-icon delegate that sets the stored drawable resource as the layout's end icon and removes
 * both its click listeners.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconReset extends EndIconDelegateBase {
    @Override // unnamed.EndIconDelegateBase
    public final void apply() {
        int i = this.endIconRes;
        TextInputLayout textInputLayout = this.layout;
        textInputLayout.setEndIconDrawable(i);
        // Null clears any listener an earlier delegate installed, so tapping the icon then does
        // nothing.
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }

    public EndIconReset(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
    }
}
