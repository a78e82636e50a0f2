package unnamed;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Type adapter that deals with raw Object references.
 *
 */
public final class ObjectTypeAdapter extends ue1f<Object> {
    public static final ucab FACTORY = new ucab() {
        @SuppressWarnings("unchecked")
        @Override public <T> ue1f<T> Ϳ(ue82 gson, ua2c<T> type) {
            // Only the exact Object type matches; other types get null, leaving them to other
            // factories.
            if (type.Ϳ_2 == Object.class) {
                return (ue1f<T>) new ObjectTypeAdapter(gson);
            }
            return null;
        }
    };

    public final ue82 gson;

    public ObjectTypeAdapter(ue82 gson) {
        this.gson = gson;
    }

    @Override public Object Ϳ(u3c3 in) throws IOException {
        JsonToken token = in.ࢩ();
        // Arrays become ArrayList and objects LinkedTreeMap, which keeps key order; nested values
        // recurse here.
        switch (token) {
            case BEGIN_ARRAY:
                ArrayList<Object> list = new ArrayList<>();
                in.Ԩ();
                while (in.ޖ()) {
                    list.add(Ϳ(in));
                }
                in.ކ();
                return list;

            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.Ԫ();
                while (in.ޖ()) {
                    // A repeated key overwrites, so the last value wins.
                    map.put(in.ࡪ(), Ϳ(in));
                }
                in.ވ();
                return map;

            case STRING:
                return in.ࢧ();

            case NUMBER:
                return in.ࡡ();

            case BOOLEAN:
                return in.ࡠ();

            case NULL:
                in.ࢥ();
                return null;

            // Tokens that start no value, such as END_DOCUMENT, are rejected.
            default:
                throw new IllegalStateException();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public void Ԩ(u3f7 out, Object value) throws IOException {
        if (value == null) {
            out.ޖ();
            return;
        }
        ue1f typeAdapter = gson.Ԩ(new ua2c(value.getClass()));
        // Lookup returned this adapter again; delegating would recurse without end.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.Ԭ();
            out.ވ();
            return;
        }

        typeAdapter.Ԩ(out, value);
    }
}
