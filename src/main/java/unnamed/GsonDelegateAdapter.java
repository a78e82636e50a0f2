/*
 * Wraps a Gson type adapter so that reads go straight to the delegate, while writes may switch to
 * the adapter for the value's runtime class. A field declared as Object, as a type variable or as
 * a base class can therefore serialize the fields of the actual subclass.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class GsonDelegateAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public GsonDelegateAdapter(Gson gson, TypeAdapter<T> typeAdapter, Type type) {
        this.gson = gson;
        this.delegate = typeAdapter;
        this.type = type;
    }

    @Override
    public final T read(JsonReader reader) throws IOException {
        return this.delegate.read(reader);
    }

    @Override
    public final void write(JsonWriter out, T obj) throws IOException {
        Type type = this.type;
        Type type2 = type;
        if (obj != null) {
            // The runtime class is considered only for a non-null value whose declared type is
            // Object, a type variable or a plain Class; parameterized and other declared types
            // keep the delegate.
            if (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class)) {
                type2 = obj.getClass();
            }
        }
        TypeAdapter typeAdapter = this.delegate;
        if (type2 != type) {
            TypeToken typeToken = TypeToken.get(type2);
            TypeAdapter adapter = this.gson.getAdapter(typeToken);
            // Prefer the runtime type's adapter unless it is only the reflective fallback
            if (!(adapter instanceof ReflectiveTypeAdapterFactory.Adapter) || (typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // A reflective runtime adapter replaces the delegate only when the delegate is
                // reflective too, so a custom adapter registered for the declared type is kept
                // over it.
                typeAdapter = adapter;
            }
        }
        typeAdapter.write(out, obj);
    }
}
