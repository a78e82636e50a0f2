package unnamed;

/**
 * Callbacks for a stream of items, a failure and the end of the stream.
 */
public interface Observer<T> {

    /**
     * Receive an emitted item.
     *
     * @param item the emitted item
     */
    void onNext(T item);

    /**
     * Notify the Observer that an error condition has occurred.
     *
     * @param error the exception encountered
     */
    void onError(Throwable error);

    /**
     * Notify the Observer that no more items will be sent.
     */
    void onCompleted();
}
