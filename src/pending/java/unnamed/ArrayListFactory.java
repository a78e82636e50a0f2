package unnamed;

import java.util.ArrayList;

/**
 * Supplier that returns a new, empty ArrayList on every create call.
 */
public final class ArrayListFactory implements Supplier<Object> {
    @Override // unnamed.Supplier
    public final Object create() {
        return new ArrayList<>();
    }
}
