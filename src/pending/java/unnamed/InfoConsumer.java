/*
 * Casts each accepted value to InfoEvent and passes it to handler.handle.
 */
package unnamed;

public final class InfoConsumer implements Consumer {
   public final InfoHandler handler;

   @Override
   public final void accept(Object value) {
      InfoEvent info = (InfoEvent)value;
      this.handler.handle(info);
   }

   public InfoConsumer(HandlerSource subscriber) {
      this.handler = subscriber;
   }
}
