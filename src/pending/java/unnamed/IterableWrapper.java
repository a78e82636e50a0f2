package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements ItemSequence<Object> {
    public final Iterator source;

    public IterableWrapper(Iterator source) {
        this.source = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
