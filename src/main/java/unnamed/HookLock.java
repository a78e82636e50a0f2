package unnamed;

/**
 * The lock registry of a HookContext.
 */
public final class HookLock {
}
