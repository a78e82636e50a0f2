/*
 * Single-method contract that resolves a string from a long source, flags and two strings.
 */
package unnamed;

public interface ValueResolver {
    String resolve(long source, int flags, String argument, String extra);
}
