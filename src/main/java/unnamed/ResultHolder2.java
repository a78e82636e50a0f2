/*
 * Holds a boolean flag, an empty ArraySet and a HashMap, all created per instance; Callback
 * declares one no-argument invoke method.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.HashMap;

public final class ResultHolder2 {
    public boolean flag = false;
    public final ArraySet cache;
    public final HashMap entries;

    public ResultHolder2() {
        this.cache = new ArraySet<>(0);
        this.entries = new HashMap<>();
    }

    public interface Callback {
        void invoke();
    }
}
