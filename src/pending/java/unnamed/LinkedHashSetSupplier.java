package unnamed;

import java.util.LinkedHashSet;

public final class LinkedHashSetSupplier implements InstanceFactory<Object> {
    @Override
    public Object create() {
        // Returns a new set on every call, which keeps insertion order.
        return new LinkedHashSet<>();
    }
}
