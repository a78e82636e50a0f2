/*
 * A ValueParser that passes each read, with its reader and scale, to the Lottie float parser;
 * callers use the shared INSTANCE.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class FloatValueParser implements ValueParser {
   public static final FloatValueParser INSTANCE = new FloatValueParser();

   @Override
   public final Object parse(JsonReader reader, float scale) throws IOException {
      return com.airbnb.lottie.parser.FloatParser.INSTANCE.parse(reader, scale);
   }
}
