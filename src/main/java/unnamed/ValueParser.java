/*
 * Reads the current JSON value from a Lottie JsonReader as a V, given a caller-supplied float.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
    V parse(JsonReader jsonReader, float f) throws IOException;
}
