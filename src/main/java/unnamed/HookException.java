package unnamed;

/**
 * A hook could not handle the call.
 */
public class HookException extends RuntimeException {
}
