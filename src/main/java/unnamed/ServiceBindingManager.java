/*
 * Keeps ServiceRecord objects keyed by each service's ComponentName, which is built from its
 * ServiceInfo. Every method that touches the records map holds the map's own lock.
 * getOrCreateRecord adds a record on first use, getRecord only looks one up, and removeRecord
 * drops one by its stored name. bindService resolves an intent to a service and requires three
 * things: an existing record, no active starts, and a running process for that service. It then
 * passes the record and the process to an ActivityThreadTask through doAsync.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.zenvolix.lib.common.ProcessRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi")
public final class ServiceBindingManager {

    /**
     * Raw map from ComponentName to ServiceRecord, so each read casts the value.
     */
    public final HashMap records = new HashMap<>();
    public final HashMap bindings = new HashMap<>();
    public final HashMap connections = new HashMap<>();

    public final ServiceRecord getRecord(ServiceInfo serviceInfo) {
        ServiceRecord serviceRecord;
        synchronized (this.records) {
            // createRelative prefixes the package when the class name starts with '.'. For
            // example, package "com.x" with ".Svc" gives the key "com.x.Svc", the same key as the
            // full name.
            serviceRecord = (ServiceRecord) this.records.get(ComponentName.createRelative(serviceInfo.packageName, serviceInfo.name));
        }
        return serviceRecord;
    }

    public final void removeRecord(ServiceRecord serviceRecord) {
        Intrinsics.checkNotNullParameter(serviceRecord, "serviceRecord");
        synchronized (this.records) {
            // Removes by the record's stored name, which getOrCreateRecord set when it created the
            // record.
            this.records.remove(serviceRecord.name);
        }
    }

    public final ServiceRecord getOrCreateRecord(ServiceInfo serviceInfo) {
        ServiceRecord serviceRecord;
        synchronized (this.records) {
            // Java monitors are reentrant, so getRecord can lock the map again here. Holding the
            // outer lock makes the lookup and the insert one step, so two threads cannot create
            // two records for the same component.
            serviceRecord = getRecord(serviceInfo);
            if (serviceRecord == null) {
                ComponentName createRelative = ComponentName.createRelative(serviceInfo.packageName, serviceInfo.name);
                Intrinsics.checkNotNullExpressionValue(createRelative, "createRelative(serviceIn\u2026geName, serviceInfo.name)");
                serviceRecord = new ServiceRecord();
                serviceRecord.info = serviceInfo;
                serviceRecord.name = createRelative;
                records.put(createRelative, serviceRecord);
            }
        }
        return serviceRecord;
    }

    /**
     * Per-service state. startIdGenerator begins at 1 and activeStarts at 0. startCommands keeps
     * insertion order, keyed by start id.
     */
    public static final class ServiceRecord extends ModuleManagerStub {
        public ComponentName name;
        public ServiceInfo info;
        public IBinder binder;
        public final Object lock = new Object();
        public final AtomicInteger startIdGenerator = new AtomicInteger(1);
        public final AtomicInteger activeStarts = new AtomicInteger(0);
        public boolean started;
        public boolean bound;
        public ArrayList<IServiceConnection> connections = new ArrayList<>();
        public final LinkedHashMap<Integer, StartCommand> startCommands = new LinkedHashMap<>();

        public ServiceRecord() {
            super(0);
        }

        public static final class ServiceBinding {
            public final Intent intent;
            public final ServiceRecord record;

            public ServiceBinding(Intent intent, ServiceRecord serviceRecord) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.intent = intent;
                this.record = serviceRecord;
            }
        }

        /**
         * Pairs a start intent with its id; retryCount begins at 0.
         */
        public static final class StartCommand {
            public final int startId;
            public final Intent intent;
            public int retryCount;

            public StartCommand(Intent intent, int startId) {
                this.startId = startId;
                this.intent = intent;
            }
        }
    }

    public final void bindService(Intent intent, String resolvedType, int userId) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        IUserManager userManager = UserManagerService.ServiceHolder.getDefault();
        // Resolves with flags 0 for the given resolved type and user. If nothing matches, the call
        // ends without binding.
        ResolveInfo resolveInfo = FPackageManagerService.get().resolveService(intent, 0, resolvedType, userId);
        if (resolveInfo == null) {
            return;
        }
        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
        Intrinsics.checkNotNullExpressionValue(serviceInfo, "resolveInfo.serviceInfo");
        ServiceRecord record = getRecord(serviceInfo);
        // Never creates a record here, so only services that already have one can bind.
        if (record == null) {
            return;
        }
        // Binding is skipped while any start is still active.
        if (record.activeStarts.get() > 0) {
            return;
        }
        IProcessManager processManager = ProcessManagerService.instance;
        // The process is looked up by user, package and the service's declared process name.
        ProcessRecord processByName = ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(userId, serviceInfo.packageName, serviceInfo.processName);
        if (processByName == null) {
            return;
        }
        // bindService returns nothing about the task's outcome to its caller.
        AsyncScopeKt.doAsync(this, new ActivityThreadTask(record, processByName, this));
    }
}
