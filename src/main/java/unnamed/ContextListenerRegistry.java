/*
 * Declares adding and removing of OnContextAvailableListener callbacks on the implementing object.
 */
package unnamed;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface ContextListenerRegistry {
    void addOnContextAvailableListener(OnContextAvailableListener listener);

    void removeOnContextAvailableListener(OnContextAvailableListener listener);
}
