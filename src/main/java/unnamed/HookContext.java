/*
 * Bundles a ServiceBindingManager, a HookLock and a raw HashMap into one holder.
 */
package unnamed;

import java.util.HashMap;

public final class HookContext {
    public final ServiceBindingManager store = new ServiceBindingManager();
    public final HookLock registry = new HookLock();
    public final HashMap pending = new HashMap();
}
