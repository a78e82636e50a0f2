/*
 * Gson adapter that handles JSON null itself, in both reading and writing, and hands every other
 * value to the wrapped delegate.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullSafeAdapter extends TypeAdapter<Object> {
   public final TypeAdapter delegate;

   @Override
   public final Object read(JsonReader in) throws IOException {
      if(in.peek() == JsonToken.NULL) {
         // Consumes the null token so the reader moves past it; without this the next read would
         // see the same token.
         in.skipValue();
         return null;
      } else {
         return this.delegate.read(in);
      }
   }

   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      if(value == null) {
         out.nullValue();
      } else {
         this.delegate.write(out, value);
      }
   }

   public NullSafeAdapter(TypeAdapter delegate) {
      this.delegate = delegate;
   }
}
