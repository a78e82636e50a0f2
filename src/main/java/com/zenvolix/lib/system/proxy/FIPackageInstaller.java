/*
 * Answers the IPackageInstaller call that lists a caller's own install sessions locally instead of
 * passing it to the system service. The one nested hook is tied to that binder method by its
 * annotation and fills hidden SessionInfo fields through reflection mirrors.
 */
package com.zenvolix.lib.system.proxy;

import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import android.content.pm.PackageInstaller;
import android.content.pm.ParceledListSlice;
import com.zenvolix.mirror.android.content.pm.PackageInstallerSessionInfoContext;
import com.zenvolix.mirror.android.content.pm.PackageInstallerSessionInfoStatic;

import java.lang.reflect.Method;
import java.util.Collections;

import top.niunaijun.blackreflection.BlackReflection;

import unnamed.ClassMarker;
import unnamed.HookCallback;
import unnamed.HookManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ProxyHook;

@ClassMarker(value = "android.content.pm.IPackageInstaller")
public final class FIPackageInstaller extends HookManager {

  @ProxyMethod("getMySessions") public static final class GetMySessions extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method,
        Object[] args, HookCallback callBack) {
      // These Kotlin checks throw at once if the user space, method or callback is null. The args
      // array is not checked and is never read.
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      // getMySessions never reaches the real service. It answers with a ParceledListSlice holding
      // one SessionInfo, built through the mirror's no-arg constructor, marked active and
      // attributed to the calling app's package name.
      PackageInstaller.SessionInfo sessionInfo =
          BlackReflection.create(PackageInstallerSessionInfoStatic.class, null, false)._new();
      // This second mirror wraps the same instance built above, so the field writes below change
      // the object that goes into the list.
      PackageInstallerSessionInfoContext mMySessionContext =
          BlackReflection.create(PackageInstallerSessionInfoContext.class, sessionInfo, false);
      mMySessionContext._set_active(true);
      mMySessionContext._set_appPackageName(userSpace.packageName);
      // The slice always holds exactly this one entry, whatever sessions the app has really
      // opened.
      return new ParceledListSlice<>(Collections.singletonList(sessionInfo));
    }
  }
}
