/*
 * Holds a fragment activity's host callbacks; release calls ޛ on the host's Ϳ member and does
 * nothing else.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

public final class FragmentLifecycleHelper {
    
    public final FragmentHostCallback<?> fragmentHost;

    public FragmentLifecycleHelper(FragmentActivity.HostCallbacks fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    public final void release(){
        fragmentHost.Ϳ.ޛ();
    }
}
