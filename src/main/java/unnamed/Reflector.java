/*
 * A Reflector holds the class, an optional bound object and the last field found, and field(name)
 * must run before get or set. With no bound object, get and set reach static fields.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Reads and writes a field by name, on a class and optionally a bound object: on(Class) or with(Object),
 * then field(name), then get() or set(...).
 */
public final class Reflector {
    private final Class<?> type;
    public Object caller;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(Class<?> type) {
        return new Reflector(type);
    }

    public static Reflector with(Object caller) {
        return on(caller.getClass()).bind(caller);
    }

    public static Reflector wrap(Object caller) {
        return with(caller);
    }

    public Reflector bind(Object caller) {
        this.caller = caller;
        return this;
    }

    public Reflector field(String name) throws NoSuchFieldException {
        // Searches the class, then each superclass in turn, so a private field declared by a
        // parent is found; when names repeat, the nearest declaration wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(name);
                field.setAccessible(true);
                return this;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    public Object get() throws IllegalAccessException {
        return field.get(caller);
    }

    public Reflector set(Object value) throws IllegalAccessException {
        return set(caller, value);
    }

    public Reflector set(Object target, Object value) throws IllegalAccessException {
        field.set(target, value);
        return this;
    }
}
