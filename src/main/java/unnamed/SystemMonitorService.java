/*
 * Process-wide event fan-out service. Clients register a binder token, which is stored once with
 * an ISystemMonitor wrapper and removed again when its process dies. broadcastEvent, accepted only
 * from the service's own process, passes a service name and a data string to every registered
 * monitor. Registration, death removal and broadcasting all synchronize on the monitors map.
 * InstanceProvider keeps a static cached handle to the service.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ISystemService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SystemMonitorService extends ISystemMonitorService.Stub implements ISystemService {
    /**
     * Cached by InstanceProvider. It is replaced whenever the cached binder no longer answers a
     * ping.
     */
    public static ISystemMonitorService sInstance;
    /**
     * Keyed by the client's binder token, so each client appears once. Entries leave only through
     * the death recipient set up in registerMonitor.
     */
    public final HashMap<IBinder, ISystemMonitor> monitors = new HashMap<>();

    @Override // com.zenvolix.lib.abs.ISystemService
    public final void systemReady() {
    }

    @Override // com.zenvolix.lib.abs.ISystemService
    public final void systemStarted() {
    }

    @Override
    public final void broadcastEvent(String service, String data) throws RemoteException {
        // A call arriving from another process is silently ignored. A direct call that is not a
        // binder transaction reports this process's own pid, so it passes the check.
        if (Binder.getCallingPid() != Process.myPid()) {
            return;
        }
        // The lock is held across every onEvent call. Registration and death removal wait until
        // the whole broadcast has finished.
        synchronized (this.monitors) {
            Iterator it = this.monitors.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry element = (Map.Entry) it.next();
                ISystemMonitor iSystemMonitor = (ISystemMonitor) element.getValue();
                String str = null;
                // Null or empty data is sent as "". For example, null leaves str null, which then
                // becomes "".
                if ((data == null || data.length() == 0 ? 1 : 0) == 0) {
                    str = data;
                }
                if (str == null) {
                    str = "";
                }
                try {
                    iSystemMonitor.onEvent(service, str);
                } catch (RemoteException e) {
                    // A monitor whose process died is skipped; its death notice removes it.
                }
            }
        }
    }

    @Override
    public final void registerMonitor(final IBinder token) throws RemoteException {
        if (token == null) {
            return;
        }
        synchronized (this.monitors) {
            // Re-registering a known token does nothing, so each token gets only one wrapper and
            // one death link.
            if (!this.monitors.containsKey(token)) {
                HashMap<IBinder, ISystemMonitor> hashMap = this.monitors;
                IInterface queryLocalInterface = token.queryLocalInterface("com.zenvolix.lib.system.server.ISystemMonitor");
                // Uses the local object directly when the token lives in this process, and
                // otherwise wraps it in a Proxy.
                ISystemMonitor proxy = queryLocalInterface == null || !(queryLocalInterface instanceof ISystemMonitor) ? new ISystemMonitor.Stub.Proxy(token) : (ISystemMonitor) queryLocalInterface;
                hashMap.put(token, proxy);
                // Drop the monitor once its process dies
                token.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public final void binderDied() {
                        // Unlinks first, then removes the entry under the same lock that
                        // broadcastEvent holds, so an entry never disappears partway through a
                        // broadcast.
                        token.unlinkToDeath(this, 0);
                        synchronized (monitors) {
                            monitors.remove(token);
                        }
                    }
                }, 0);
            }
        }
    }

    public static final class InstanceProvider {
        public static ISystemMonitorService getInstance() {
            ISystemMonitorService iSystemMonitorService = SystemMonitorService.sInstance;
            // Reuses the cached handle only while its binder still answers a ping.
            if (iSystemMonitorService != null && iSystemMonitorService.asBinder().pingBinder()) {
                return SystemMonitorService.sInstance;
            }
            FCore.Companion companion = FCore.Companion;
            ISystemMonitorService created;
            // The server process builds a fresh local service. Other processes look up
            // "system_monitor_manager" and use the local interface if it is present, otherwise a
            // Proxy.
            if (companion.isServer()) {
                created = new SystemMonitorService();
            } else {
                IBinder service = companion.get().getService("system_monitor_manager");
                if (service == null) {
                    // When the lookup fails, null is cached and returned, so the next call tries
                    // the lookup again.
                    created = null;
                } else {
                    IInterface queryLocalInterface = service.queryLocalInterface("com.zenvolix.lib.system.server.IFSystemMonitorService");
                    created = queryLocalInterface != null && queryLocalInterface instanceof ISystemMonitorService ? (ISystemMonitorService) queryLocalInterface : new ISystemMonitorService.Stub.Proxy(service);
                }
            }
            SystemMonitorService.sInstance = created;
            return created;
        }
    }
}
