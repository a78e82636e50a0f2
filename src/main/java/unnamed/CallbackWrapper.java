/*
 * Holds a result callback after passing it through RxJava's global single-creation hook, when such
 * a hook is registered.
 */
package unnamed;

public final class CallbackWrapper {
    public final ResultCallback callback;

    public CallbackWrapper(ResultCallback e) {
        // A registered transformer may replace the callback with a wrapped one
        rx.functions.Func1 transformer3 = rx.plugins.RxJavaHooks.getOnSingleCreate();
        ResultCallback callback;
        if (transformer3 != null) {
            // The hook's return value is cast back to ResultCallback, so a hook that returns
            // another type throws ClassCastException here.
            callback = (ResultCallback) transformer3.call(e);
        } else {
            callback = e;
        }
        this.callback = callback;
    }

    public interface ResultCallback extends rx.functions.Action1 {
        @Override
        void call(Object o);
    }
}
