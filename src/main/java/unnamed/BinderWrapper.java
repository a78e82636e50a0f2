/*
 * Builds a server binder handler that passes one IInterface as both superclass constructor
 * arguments.
 */
package unnamed;

import android.os.IInterface;

public final class BinderWrapper extends ServerBinderInvocationHandler {

    public BinderWrapper(IInterface base) {
        super(base, base);
    }
}
