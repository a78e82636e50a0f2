/*
 * Checks that hooked Android service calls from a box app are answered from the engine's own
 * state. Each test builds a BoxApp, which installs org.example.notes into box user 1, and calls
 * service methods by descriptor and name through the hook handler. Engine-side state, such as
 * location, connectivity, storage volumes and jobs, is set up first. A call that the hook answers
 * alone leaves app.real empty; a call passed on is recorded there with its rewritten arguments.
 */
package com.zenvolix.lib.hooks;

import static com.zenvolix.lib.hooks.BoxApp.AUTHORITY;
import static com.zenvolix.lib.hooks.BoxApp.NOTES;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.IJobCallback;
import android.app.job.IJobScheduler;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.IContentObserver;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.telephony.CellIdentityGsm;

import com.dual.sep.Boxes;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.client.proxy.ProxyJobService;
import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import unnamed.AppPaths;
import unnamed.FActivityThread;
import unnamed.JobSchedulerService;
import unnamed.LocationManagerService;

@RunWith(RobolectricTestRunner.class)
public class DeviceHooksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A new BoxApp per test, so each test starts with an empty record of real calls.
     */
    private BoxApp app;

    @Before
    public void start() throws Exception {
        app = new BoxApp(tmp.getRoot());
    }

    @Test
    public void aLocationAndCellSetForTheBoxAppAreTheOnesItSees() throws Throwable {
        // A location and a cell are stored for user 1 and the package, and the pattern is set to
        // 2; with that value both calls below are answered from the stored data.
        FLocation set = new FLocation();
        set.latitude = 48.85;
        set.longitude = 2.35;
        FCell cell = new FCell();
        cell.mcc = 208;
        cell.mnc = 1;
        cell.lac = 7;
        cell.cid = 4242;
        LocationManagerService.ServiceHolder.getDefault().updateLocation(1, NOTES, set);
        ((LocationManagerService) LocationManagerService.ServiceHolder.getDefault()).setCell(1, NOTES, cell);
        LocationManagerService.ServiceHolder.getDefault().setPattern(1, 2, NOTES);

        // The arguments are provider, an empty slot, the calling package and another empty slot;
        // the hook reads the package from the third.
        Location location = (Location) app.call("android.location.ILocationManager", "getLastLocation", "gps", null, NOTES, null);
        assertEquals(48.85, location.getLatitude(), 0);
        assertEquals(2.35, location.getLongitude(), 0);
        CellIdentityGsm identity = (CellIdentityGsm) app.call("com.android.internal.telephony.ITelephony", "getCellLocation", NOTES, null);
        assertEquals(4242, identity.getCid());
        assertEquals("208", identity.getMccString());
        assertTrue(app.real.isEmpty());

        LocationManagerService.ServiceHolder.getDefault().setPattern(1, 0, NOTES);
        assertNull(app.call("android.location.ILocationManager", "getLastLocation", "gps", null, NOTES, null));
        assertEquals(FCore.getHostPkg(), app.lastReal()[2]);
    }

    @Test
    public void changesOfTheBoxsProvidersReachTheBoxAppsObservers() throws Throwable {
        List<Uri> changed = new ArrayList<>();
        // Only onChangeEtc collects Uris; with the notify below, that is the path the test expects
        // to be taken.
        IContentObserver observer = new IContentObserver.Stub() {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
            }

            @Override
            public void onChangeEtc(boolean selfChange, Uri[] uris, int flags, int userId) {
                changed.addAll(List.of(uris));
            }
        };
        Uri items = Uri.parse("content://" + AUTHORITY + "/items");
        // The observer registers on the box app's own authority with descendants included, so a
        // child Uri must reach it.
        app.call("android.content.IContentService", "registerContentObserver", items, true, observer, 0, 34);
        Uri item = Uri.withAppendedPath(items, "1");
        // The change is delivered inside the engine, with no real call made.
        app.call("android.content.IContentService", "notifyChange", new Uri[]{item}, null, false, 0, 0, 34, NOTES);
        assertEquals(List.of(item), changed);
        assertTrue(app.real.isEmpty());

        // A settings Uri is outside the box's providers, so its registration goes on to the real
        // service with the Uri still first.
        Uri settings = Uri.parse("content://settings/system");
        app.call("android.content.IContentService", "registerContentObserver", settings, true, observer, 0, 34);
        assertEquals(settings, app.lastReal()[0]);
    }

    @Test
    public void networkCapabilitiesComeFromTheEnginesService() throws Throwable {
        // The shadow connectivity manager reports wifi for the active network; the broadcast and
        // the looper idle let the engine's service take in the change before the app asks.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(network, wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        NetworkCapabilities seen = (NetworkCapabilities) app.call("android.net.IConnectivityManager", "getNetworkCapabilities", network, NOTES, null);
        assertTrue(seen.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        assertTrue(app.real.isEmpty());
    }

    @Test
    public void eachBoxUserSeesTheVolumesAtItsOwnPaths() throws Throwable {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated", new File("/storage/emulated/0"), "shared",
                UserHandle.SYSTEM, Environment.MEDIA_MOUNTED).build());
        // The single emulated volume comes back with its directory moved to the calling box user's
        // dir, and switching space.userId to 2 moves it again.
        StorageVolume[] first = (StorageVolume[]) app.call("android.os.storage.IStorageManager", "getVolumeList", 0, NOTES, 0);
        assertEquals(AppPaths.getUserDir(1), first[0].getDirectory());
        app.space.userId = 2;
        StorageVolume[] second = (StorageVolume[]) app.call("android.os.storage.IStorageManager", "getVolumeList", 0, NOTES, 0);
        assertEquals(AppPaths.getUserDir(2), second[0].getDirectory());
    }

    @Test
    public void aBoxAppsJobsAreScheduledListedBackAndCancelled() throws Throwable {
        // The app is launched first, so it has a running process when it schedules jobs.
        assertTrue(FCore.get().launchApk(NOTES, 1));
        ComponentName sync = new ComponentName(NOTES, NOTES + ".Sync");
        // The service as the app's JobScheduler holds it, so each call's declared return type is enforced.
        IJobScheduler scheduler = (IJobScheduler) Proxy.newProxyInstance(IJobScheduler.class.getClassLoader(),
                new Class<?>[]{IJobScheduler.class}, (p, m, a) -> app.call(IJobScheduler.class, "android.app.job.IJobScheduler", m.getName(), a));
        // A listing hands the host's own JobInfo objects back rewritten (a device gives copies), so the jobs are
        // scheduled again before the map form is listed.
        for (boolean byNamespace : new boolean[]{false, true}) {
            // Ids 5 and 8 with a 60-second minimum latency, so they stay pending rather than run.
            for (int id : new int[]{5, 8}) {
                assertEquals(JobScheduler.RESULT_SUCCESS, scheduler.schedule(null, new JobInfo.Builder(id, sync).setMinimumLatency(60_000).build()));
            }
            // the same app in another box user lists none of them
            app.space.userId = 0;
            // User 0 must see none of user 1's jobs.
            assertTrue(scheduler.getAllPendingJobsInNamespace(null).getList().isEmpty());
            app.space.userId = 1;
            // The false pass lists through getAllPendingJobsInNamespace; the true pass reads the
            // null key of the getAllPendingJobs map.
            List<JobInfo> pending = (byNamespace ? scheduler.getAllPendingJobs().get(null) : scheduler.getAllPendingJobsInNamespace(null)).getList();
            // Ids are compared as a set, since the listing order isn't relied on; they must be the
            // app's own ids, and the service must be the app's component.
            assertEquals(Set.of(5, 8), pending.stream().map(JobInfo::getId).collect(Collectors.toSet()));
            assertEquals(sync, pending.get(0).getService());
        }

        JobScheduler host = JobSchedulerService.Companion.getInstance().getJobScheduler();
        // Each cancel goes to the host scheduler: cancelling 5 leaves one job, and cancelAll
        // leaves none.
        scheduler.cancel(null, 5);
        assertEquals(1, host.getAllPendingJobs().size());
        scheduler.cancelAll();
        assertTrue(host.getAllPendingJobs().isEmpty());

        // the system runs a job through the proxy: the box app's job service is handed it, and answers
        scheduler.schedule(null, new JobInfo.Builder(9, new ComponentName(NOTES, SyncJob.class.getName())).build());
        // The host's id is read back rather than assumed to equal 9.
        int hostId = host.getAllPendingJobs().get(0).getId();
        List<String> told = new ArrayList<>();
        Binder callback = new Binder();
        // The callback proxy records each call as its method name plus its arguments, and answers
        // false to any boolean method.
        callback.attachInterface((IInterface) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(), new Class<?>[]{IJobCallback.class},
                (p, m, a) -> {
                    if (m.getName().equals("asBinder")) return callback;
                    told.add(m.getName() + Arrays.toString(a));
                    return m.getReturnType() == boolean.class ? (Object) false : null;
                }), "android.app.job.IJobCallback");
        // Picks the public JobParameters constructor whose first parameter is an IBinder and fills
        // it by type: the callback, the host id for ints, false for booleans and null otherwise.
        Constructor<?> make = Arrays.stream(JobParameters.class.getConstructors()).filter(c -> c.getParameterCount() > 0 && c.getParameterTypes()[0] == IBinder.class).findFirst().get();
        JobParameters params = (JobParameters) make.newInstance(Arrays.stream(make.getParameterTypes())
                .map(t -> t == IBinder.class ? callback : t == int.class ? (Object) hostId : t == boolean.class ? (Object) false : null).toArray());
        // boundApplication is set only around the job start and reset in finally, so later tests
        // don't see it.
        FActivityThread.boundApplication = RuntimeEnvironment.getApplication();
        try {
            IJobService.Stub.asInterface(Robolectric.setupService(ProxyJobService.class).onBind(null)).startJob(params);
            // The job counts as started once the callback is told acknowledgeStartMessage with the
            // host id and false.
            Boxes.until(() -> told.contains("acknowledgeStartMessage[" + hostId + ", false]"));
        } finally {
            FActivityThread.boundApplication = null;
        }
        assertTrue(app.real.isEmpty());
    }
}
