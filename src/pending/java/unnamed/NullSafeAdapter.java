package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Handles null on both sides, so the delegate never sees a JSON null token or a null value.
 */
public final class NullSafeAdapter extends JsonTypeAdapter<Object> {
   public final JsonTypeAdapter delegate;

   @Override
   public final Object read(JsonInput in) throws IOException {
      if(in.peek() == JsonToken.NULL) {
         // The null token must be consumed, or the reader stays positioned on it.
         in.skipValue();
         return null;
      } else {
         return this.delegate.read(in);
      }
   }

   @Override
   public final void write(JsonOutput out, Object value) throws IOException {
      if(value == null) {
         out.nullValue();
      } else {
         this.delegate.write(out, value);
      }
   }

   public NullSafeAdapter(JsonTypeAdapter delegate) {
      this.delegate = delegate;
   }
}
