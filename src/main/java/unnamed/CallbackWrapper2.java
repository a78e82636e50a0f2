package unnamed;

public final class CallbackWrapper2<T> {
   public final Source<T> callback;

   public CallbackWrapper2(Source callback) {
      // let a registered transformer wrap the source when one is installed
      rx.functions.Func1 transformer = rx.plugins.RxJavaHooks.getOnObservableCreate();
      // The transformer's result is cast to Source, so it must return one.
      this.callback = transformer != null?(Source)transformer.call(callback):callback;
   }

   public interface Source<T> extends rx.functions.Action1 {
      @Override
      void call(Object value);
   }
}
