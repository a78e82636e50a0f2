/*
 * Hooks the storage manager binder so the hosted app sees storage volumes whose paths point into
 * its own per-user directory. Volume lists are built from the host's list, rewritten in place, and
 * cached per box user in a shared map guarded by synchronizing on that map. Apps flagged for path
 * hiding bypass the rewrite and the cache. The mkdirs call is answered as done, and stats queries
 * pass straight through.
 */
package com.zenvolix.lib.system.proxy;

import android.os.RemoteException;
import android.os.storage.StorageVolume;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import com.zenvolix.lib.utils.compat.BuildCompat;
import com.zenvolix.mirror.android.os.storage.StorageManagerStatic;
import com.zenvolix.mirror.android.os.storage.StorageVolumeContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import top.niunaijun.blackreflection.BlackReflection;

import unnamed.ClassAliases;
import unnamed.HookCallback;
import unnamed.HookManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ArgsChecker;
import unnamed.ProxyHook;
import unnamed.AppPaths;

/**
 * Both interface names are listed, so one hook set serves the interface under either name.
 */
@ClassAliases(value = { "android.os.storage.IStorageManager",
    "android.os.storage.IMountService" }) public final class FIStorageManager extends HookManager {
  // Keyed by the box user: each holds the volumes rewritten to that user's paths.
  public static final HashMap<Integer, Object> volumeListCache = new HashMap<>();

  @ProxyMethod("getVolumeList") public static final class GetVolumeList extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack)
        throws RemoteException, IllegalAccessException, InvocationTargetException {
      ArgsChecker.checkParams(userSpace, "userSpace", method, "method", callBack, "callBack");
      // Path-hiding apps get the real host volumes: the first argument is set to the host uid, and
      // the result is neither rewritten nor cached.
      if (FCore.Companion.get()
          .isHidePath(userSpace.userId, userSpace.packageName, userSpace.processName)) {
        if (args != null && args.length != 0) {
          args[0] = FCore.Companion.getHostUid1();
        }
        return callBack.getResultAndReplace(userSpace, method, args);
      }
      // The lock is released before the list is built, so two threads can build at once. The later
      // put then replaces the earlier entry.
      synchronized (volumeListCache) {
        if (volumeListCache.containsKey(userSpace.userId)) {
          return volumeListCache.get(userSpace.userId);
        }
      }
      try {
        // The first fetch serves only as a null check, and the list is then fetched a second time
        // for real use.
        if (BlackReflection.create(StorageManagerStatic.class, null, false)
            .getVolumeList(FCore.Companion.getHostUserId1(), 0) == null) {
          return null;
        }
        StorageVolume[] volumeArray =
            BlackReflection.create(StorageManagerStatic.class, null, false)
                .getVolumeList(FCore.Companion.getHostUserId1(), 0);
        if (volumeArray == null) {
          return null;
        }
        // Each volume object is changed in place, so the array kept in the cache is the same
        // rewritten instance returned to every later caller.
        for (StorageVolume volume : volumeArray) {
          StorageVolumeContext storageVolumeContext =
              BlackReflection.create(StorageVolumeContext.class, volume, false);
          File file = AppPaths.rootDir();
          storageVolumeContext._set_mPath(AppPaths.getUserDir(userSpace.userId));
          // From Pie onward the internal path is set as well, so that both paths resolve to the
          // same user directory.
          if (BuildCompat.isPie()) {
            BlackReflection.create(StorageVolumeContext.class, volume, false)
                ._set_mInternalPath(AppPaths.getUserDir(userSpace.userId));
          }
        }
        synchronized (volumeListCache) {
          volumeListCache.put(userSpace.userId, volumeArray);
        }
        return volumeArray;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }
  }

  // Reports success with 0 without calling the service, so no directory is created by this call.
  @ProxyMethod("mkdirs") public static final class Mkdirs extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method,
        Object[] args, HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      return 0;
    }
  }

  // Passes the call through unchanged via getResultAndReplace.
  @ProxyMethod("queryStatsForUid") public static final class QueryStatsForUid extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack)
        throws RemoteException, IllegalAccessException, InvocationTargetException {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = callBack.getResultAndReplace(userSpace, method, args);
      return result;
    }
  }
}
