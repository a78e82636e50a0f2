package unnamed;

/**
 * Serves one adapter for exactly two classes, matched by identity.
 */
public final class SingleTypeAdapterFactory implements AdapterFactory {
    public final ValueAdapter adapter;
    public final Class alternateType;
    public final Class exactType;

    @Override
    public final String toString() {
        return "Factory[type=" + this.alternateType.getName() + "+" + this.exactType.getName() + ",adapter=" + this.adapter + "]";
    }

    public SingleTypeAdapterFactory(Class exactType, Class alternateType, ValueAdapter adapter) {
        this.exactType = exactType;
        this.alternateType = alternateType;
        this.adapter = adapter;
    }

    @Override
    public final <T> ValueAdapter<T> create(JsonEngine engine, TypeDescriptor<T> type) {
        Class<? super T> rawType = type.rawType;
        // Subclasses of either class do not match. Every other type gets null.
        if (rawType == this.exactType || rawType == this.alternateType) {
            return this.adapter;
        }
        return null;
    }
}
