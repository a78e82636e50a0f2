/*
 * Presents an existing Iterator as a Kotlin Sequence. iterator() returns that same object every
 * time, so the sequence can be walked only once.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Sequence<Object> {
    public final Iterator source;

    public IterableWrapper(Iterator source) {
        this.source = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
