/*
 * Boots the application process. attachBaseContext initializes MMKV and reads a stored boolean
 * under key_show_useragreement into userAgreementAccepted. Only when that flag is true does it
 * start FCore and then load either the local app list (host process) or the config rule (other
 * processes). onCreate, which Android calls after attachBaseContext, relies on that flag to decide
 * whether AppContext and analytics are set up in every process or only in the host. initAnalytics
 * always pre-initializes UMConfigure and goes further only when the flag is true.
 */
package com.zenberia;

import android.app.Application;
import android.content.Context;

import com.zenberia.app.config.BoxConfigLoader;
import com.zenberia.data.BoxRepository;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ApplicationCallback;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.lang.ref.WeakReference;

import unnamed.AppContext;
import unnamed.AppInitializer2;
import unnamed.AppUtils;
import unnamed.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KvStore;

public final class BoxApplication extends Application {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in attachBaseContext and read later by onCreate and initAnalytics, so it must be
     * assigned before either of them runs.
     */
    public boolean userAgreementAccepted;

    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);

        KvStore.instance().getClass();
        new WeakReference(base);
        // MMKV is initialized here, ahead of the decodeBool read below; a key that was never
        // stored reads as false.
        MMKV.initialize(base);

        KvStore.instance().getClass();
        boolean accepted = KvStore.mmkv().decodeBool("key_show_useragreement", false);
        userAgreementAccepted = accepted;

        AppUtils.appContext = base;

        // Without the stored flag, FCore is never initialized and no application callback is
        // registered in this process.
        if (accepted) {
            FCore.get().init(this, true);
            // The host process rebuilds the local app list, while any other process loads the
            // config rule instead.
            if (FCore.isHost()) {
                BoxRepository.initLocalAppList();
            } else {
                BoxConfigLoader.loadRule();
            }
            // Both callback methods only null-check their arguments and do no other work.
            FCore.get().setApplicationCallback(new ApplicationCallback() {
                @Override
                public final void beforeCreateApplication(String packageName, String processName, int i) {
                    Intrinsics.checkNotNullParameter(packageName, "packageName");
                    Intrinsics.checkNotNullParameter(processName, "processName");
                }

                @Override
                public final void afterCreatedApplication(Application application, String packageName, String processName, int i) {
                    Intrinsics.checkNotNullParameter(application, "application");
                    Intrinsics.checkNotNullParameter(packageName, "packageName");
                    Intrinsics.checkNotNullParameter(processName, "processName");
                }
            });
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // With the flag set, only the host process sets up AppContext and analytics. Without it,
        // every process does, and initAnalytics then stops right after preInit.
        if (userAgreementAccepted) {
            if (FCore.isHost()) {
                AppContext.init(this);
                initAnalytics();
            }
        } else {
            AppContext.init(this);
            initAnalytics();
        }
    }

    public final void initAnalytics() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "baidu");
        // preInit above runs in every case; the rest runs only once the flag is true.
        if (!userAgreementAccepted) {
            return;
        }
        // The main process hands the work to DispatchRunnable on a new thread, while other
        // processes call AppInitializer2 synchronously on the current thread.
        if (UMUtils.isMainProgress(this)) {
            new Thread(new DispatchRunnable(2, this)).start();
        } else {
            AppInitializer2.initialize(getApplicationContext());
        }
    }
}
