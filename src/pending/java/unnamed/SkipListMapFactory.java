package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Each get returns a new, empty sorted concurrent map. With no comparator, keys must be mutually
 * comparable.
 */
public final class SkipListMapFactory implements Supplier<Object> {
    @Override
    public final Object get() {
        return new ConcurrentSkipListMap<>();
    }
}
