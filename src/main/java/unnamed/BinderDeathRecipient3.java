/*
 * Reacts to the death of a service binder. It unlinks itself, then passes a null binder to the
 * connected callback of each connection in the record. Last, it drops the binder from the
 * manager's connections and zeroes the record's active start count. Each connection is notified
 * inside its own try, so one failing callback does not stop the rest.
 */
package unnamed;

import android.app.IServiceConnection;
import android.os.IBinder;

import com.zenvolix.lib.utils.compat.BuildCompat;
import com.zenvolix.mirror.android.app.IServiceConnectionContext;
import com.zenvolix.mirror.android.app.IServiceConnectionOContext;

import kotlin.Result;

import top.niunaijun.blackreflection.BlackReflection;

public final class BinderDeathRecipient3 implements IBinder.DeathRecipient {
    /**
     * The binder this recipient is linked to, and also the key removed from the manager's
     * connections map.
     */
    public final IBinder binder;
    public final ServiceBindingManager.ServiceRecord record;
    public final ServiceBindingManager owner;

    public BinderDeathRecipient3(IBinder binder, ServiceBindingManager owner, ServiceBindingManager.ServiceRecord record) {
        this.binder = binder;
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final void binderDied() {
        IBinder binder = this.binder;
        ServiceBindingManager manager = owner;
        ServiceBindingManager.ServiceRecord serviceRecord = record;
        try {
            // This sits in the outer try, so if unlinking throws, no connection is notified and
            // nothing is removed.
            binder.unlinkToDeath(this, 0);
            // 触发断开连接回调
            for (IServiceConnection connection : serviceRecord.connections) {
                try {
                    if (BuildCompat.isOreo()) {
                        IServiceConnectionOContext m = BlackReflection.create(
                                IServiceConnectionOContext.class,
                                connection, false);
                        m.connected(serviceRecord.name, null, true);
                    } else {
                        BlackReflection.create(IServiceConnectionContext.class, connection, false)
                                .connected(serviceRecord.name, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // 清理缓存
            manager.connections.remove(binder);
            serviceRecord.activeStarts.set(0);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
