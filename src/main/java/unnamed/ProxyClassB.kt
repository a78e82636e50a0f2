package unnamed

/**
 * Hooks registered with the others: none yet.
 */
class ProxyClassB : HookManager()
