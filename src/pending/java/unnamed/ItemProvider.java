/*
 * A Sequence that also gives direct lookup of an IndexedItem by index.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface ItemProvider<T> extends Sequence<T> {
    IndexedItem getItemAt(int index);
}
