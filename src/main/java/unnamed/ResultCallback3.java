/*
 * Callback that receives a single result of type T through onResult.
 */
package unnamed;

public interface ResultCallback3<T> {
    void onResult(T t);
}
