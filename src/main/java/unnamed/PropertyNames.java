/*
 * Keys for Lottie's JsonReader, matched by index: nm is 0, mm is 1, hd is 2.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class PropertyNames {

    public final static JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");
}
