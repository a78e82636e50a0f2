/*
 * Gson object constructor that returns a new, empty LinkedHashSet on every call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashSet;

public final class LinkedHashSetSupplier implements ObjectConstructor<Object> {
    @Override
    public Object construct() {
        return new LinkedHashSet<>();
    }
}
