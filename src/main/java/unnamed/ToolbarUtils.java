/*
 * Helpers for finding a Toolbar's text views: an ordering of views from top to bottom, and a
 * search for child TextViews that show a given text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Comparator;

public final class ToolbarUtils {
    // Orders views from top to bottom.
    public static final Comparator VIEW_TOP_COMPARATOR = new Comparator() {
        @Override
        public final int compare(Object first, Object second) {
            View view1 = (View) first;
            View view2 = (View) second;
            return view1.getTop() - view2.getTop();
        }
    };

    /**
     * Only direct children are checked, in child order, and nested views are not searched. An
     * empty list means nothing matched.
     */
    public static ArrayList findTextViews(Toolbar toolbar, CharSequence text) {
        ArrayList textViews = new ArrayList();
        View child;
        TextView textViewChild;

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                textViewChild = (TextView) child;
                // TextUtils.equals compares content and treats two nulls as equal, so a null text
                // matches TextViews whose text is null.
                if (TextUtils.equals(textViewChild.getText(), text)) {
                    textViews.add(textViewChild);
                }
            }
        }

        return textViews;
    }
}
