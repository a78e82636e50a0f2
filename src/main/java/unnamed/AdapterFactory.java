/*
 * Contract for building a Gson TypeAdapter for a given TypeToken, with the calling Gson passed in.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface AdapterFactory {

    <T>
    TypeAdapter<T> create(Gson registry, TypeToken<T> typeKey);
}
