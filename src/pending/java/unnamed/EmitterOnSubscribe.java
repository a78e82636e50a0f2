package unnamed;

public final class EmitterOnSubscribe<T> implements Source.SubscribeAction {

    @Override
    public void call(Object o) {
        // Untyped entry point forwarding to the typed overload.
        call((Subscriber) o);
    }

    // Subscribing always fails with a NullPointerException.
    public void call(Subscriber<? super T> subscriber) {
        throw null;
    }
}
