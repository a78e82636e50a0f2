/*
 * Wraps an Iterable as a Kotlin Sequence; every iterator() call asks the wrapped iterable for a
 * new iterator.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class IterableSequence implements Sequence<Object> {
    public final Iterable iterable;

    public IterableSequence(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.iterable.iterator();
    }
}
