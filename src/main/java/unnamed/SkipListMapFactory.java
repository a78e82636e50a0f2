/*
 * Gives Gson a constructor that creates a new, empty ConcurrentSkipListMap each time
 * deserialization needs one.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.concurrent.ConcurrentSkipListMap;

public final class SkipListMapFactory implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new ConcurrentSkipListMap<>();
    }
}
