/*
 * Gson factory that hands out one fixed TypeAdapter for exactly two raw classes.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final Class alternateType;
    public final Class exactType;

    @Override
    public final String toString() {
        // Describes the factory by both class names and the adapter, in the form
        // "Factory[type=A+B,adapter=...]".
        return "Factory[type=" + this.alternateType.getName() + "+" + this.exactType.getName() + ",adapter=" + this.adapter + "]";
    }

    public SingleTypeAdapterFactory(Class exactType, Class alternateType, TypeAdapter adapter) {
        this.exactType = exactType;
        this.alternateType = alternateType;
        this.adapter = adapter;
    }

    /**
     * The raw type is compared by identity, so subclasses and other classes don't match. For those
     * it returns null, which lets Gson try its next factory.
     */
    @Override
    public final <T> TypeAdapter<T> create(Gson engine, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == this.exactType || rawType == this.alternateType) {
            return this.adapter;
        }
        return null;
    }
}
