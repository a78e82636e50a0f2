/*
 * Builds an appcompat menu object and a popup helper anchored to a view. It links the menu back to
 * this wrapper through PopupMenuCallback and routes dismissal through PopupDismissListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;

public final class PopupMenuWrapper {

    public final androidx.appcompat.view.menu.u560 menuBuilder;
    public final androidx.appcompat.view.menu.u5ef popupHelper;
    /**
     * Null until setOnMenuItemClickListener is called.
     */
    public OnMenuItemClickListener menuItemClickListener;

    public PopupMenuWrapper(Context context, View anchor) {
        int popupMenuStyle = R.attr.popupMenuStyle;
        // Created first because the popup helper takes it as an argument; the popup style comes
        // from the popupMenuStyle theme attribute.
        menuBuilder = new androidx.appcompat.view.menu.u560(context);
        menuBuilder.Ϳ_4 = new PopupMenuCallback(this);
        popupHelper = new androidx.appcompat.view.menu.u5ef(popupMenuStyle, 0, context, anchor, menuBuilder, false);
        popupHelper.ԩ = 0;
        popupHelper.setOnDismissListener(new PopupDismissListener(this));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
    }

    public interface OnDismissListener {
    }

    public interface OnMenuItemClickListener {

    }
}
