package unnamed;

public final class CallbackWrapper2<T> {
   public final Source<T> callback;

   public CallbackWrapper2(CallSource callback) {
      // let a registered transformer wrap the source when one is installed
      Transformer3 transformer = HookRegistry.callTransformer;
      // The transformer's result is cast to Source, so it must return one.
      this.callback = transformer != null?(Source)transformer.call(callback):callback;
   }

   public interface Source<T> extends Callback {
      @Override
      void call(Object value);
   }
}
