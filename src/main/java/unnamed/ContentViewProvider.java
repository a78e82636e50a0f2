/*
 * Lets a holder hand out the View it uses as content.
 */
package unnamed;

import android.view.View;

public interface ContentViewProvider {
    View getContentView();
}
