/*
 * Gives Gson a fresh, empty ArrayList for each collection it builds, so no two results share one
 * list.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayList;

public final class ArrayListFactory implements ObjectConstructor<Object> {
    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        return new ArrayList<>();
    }
}
