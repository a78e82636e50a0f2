package unnamed;

public interface AdapterFactory {

    <T>
    ValueAdapter<T> create(AdapterRegistry registry, TypeKey<T> typeKey);
}
