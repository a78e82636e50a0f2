/*
 * An rx OnSubscribe whose untyped call casts its argument to Subscriber and passes it to the typed
 * overload.
 */
package unnamed;

public final class EmitterOnSubscribe<T> implements rx.Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        call((rx.Subscriber) o);
    }

    // Subscribing always fails with a NullPointerException.
    public void call(rx.Subscriber<? super T> subscriber) {
        throw null;
    }
}
