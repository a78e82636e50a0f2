/*
 * Gathers the VPN-related binder hooks that rewrite the hosted app's identity before each call is
 * forwarded. The two authorization and prepare hooks swap the app package in the arguments. The
 * establish hook edits the VpnConfig so that it names the proxy VPN service and covers the host
 * package wherever the hosted app's package appears. Each call ends in getClientResult with the
 * edited arguments.
 */
package com.zenvolix.lib.system.proxy;

import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.client.proxy.ProxyVpnService;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import com.zenvolix.mirror.com.android.internal.net.VpnConfigContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import top.niunaijun.blackreflection.BlackReflection;

import unnamed.ArgsChecker;
import unnamed.HookCallback;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ProxyHook;

/**
 * This class has no state of its own and serves only as a holder for the nested hooks.
 */
public final class FVpnCommon {

  @ProxyMethod("setVpnPackageAuthorization") public static final class SetVpnPackageAuthorization
      extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack)
        throws RemoteException, IllegalAccessException, InvocationTargetException {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      // The package swap must happen before forwarding, because getClientResult receives the same
      // array once it has been edited.
      FInvocationHandler.replaceAppPkg(userSpace, args);
      Object result = callBack.getClientResult(userSpace, method, args);
      return result;
    }
  }

  @ProxyMethod("prepareVpn") public static final class PrepareVpn extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack)
        throws RemoteException, IllegalAccessException, InvocationTargetException {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      FInvocationHandler.replaceAppPkg(userSpace, args);
      return callBack.getClientResult(userSpace, method, args);
    }
  }

  @ProxyMethod("establishVpn") public static final class EstablishVpn extends ProxyHook {
    /**
     * Null lists are skipped. When the hosted app's package is listed, the host package is
     * appended, so that the app and its host share one rule. For example, a list holding only the
     * app's package ends up holding the app's package followed by the host package.
     */
    private final void handlePackage(FInvocationHandler.UserSpace space, List<String> list) {
      if (list == null) {
        return;
      }
      if (list.contains(space.packageName)) {
        list.add(FCore.Companion.getHostPkg());
      }
    }
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack)
        throws RemoteException, IllegalAccessException, InvocationTargetException {
      // Unlike the other hooks, this check covers args as well, because args[0] is read straight
      // after it.
      ArgsChecker.checkParams(userSpace, "userSpace", method, "method", callBack, "callBack", args);
      // The mirror treats the first argument as the VpnConfig and writes to that object directly.
      VpnConfigContext vpnConfigContext = BlackReflection.create(VpnConfigContext.class, args[0], false);
      Intrinsics.checkNotNullExpressionValue(vpnConfigContext, "get(args[0])");
      // The config's user field is set to the proxy VPN service class name before the call is
      // forwarded.
      vpnConfigContext._set_user(ProxyVpnService.class.getName());
      // Both the allowed and the disallowed lists are processed, so the host follows the hosted
      // app whichever way the app's package is listed.
      handlePackage(userSpace, vpnConfigContext.allowedApplications());
      handlePackage(userSpace, vpnConfigContext.disallowedApplications());
      return callBack.getClientResult(userSpace, method, args);
    }
  }
}
