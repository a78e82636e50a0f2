/*
 * A single-method contract for anything that can be cancelled on request.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
