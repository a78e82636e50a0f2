/*
 * Single-method source of a ProvidedValue, produced on each provide call.
 */
package unnamed;

public interface ValueProvider<T> {
    ProvidedValue provide();
}
