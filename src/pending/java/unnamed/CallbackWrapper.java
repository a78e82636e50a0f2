package unnamed;

public final class CallbackWrapper {
    public final ResultCallback callback;

    public CallbackWrapper(Receiver e) {
        // A registered transformer may replace the callback with a wrapped one
        Transformer3 transformer3 = HookRegistry.transformer;
        ResultCallback callback;
        // The transformer is read once, at construction, so wrappers built earlier keep their
        // callback. Its result must be a ResultCallback.
        if (transformer3 != null) {
            callback = (ResultCallback) transformer3.call(e);
        } else {
            callback = e;
        }
        this.callback = callback;
    }

    public interface ResultCallback extends Callback {
        @Override
        void call(Object o);
    }
}
