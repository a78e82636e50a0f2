/*
 * Stubs out the shortcut service binder for the hosted app, so shortcut calls are answered in
 * place and never reach the real service. Each nested hook is bound by its annotation to one
 * interface method. Each checks the reflected method's return type and wraps its canned answer in
 * a completed AndroidFuture when the signature is asynchronous, or returns it bare otherwise. The
 * list queries build an empty ParceledListSlice through a mirror, with a fallback path in case the
 * list constructor is not available. The manager's own call-through path goes to the callback's
 * getResultAndReplace.
 */
package com.zenvolix.lib.system.proxy;

import android.content.Intent;
import android.os.RemoteException;

import com.android.internal.infra.AndroidFuture;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import top.niunaijun.blackreflection.BlackReflection;

import unnamed.ClassMarker;
import unnamed.HookCallback;
import unnamed.HookManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ProxyHook;
import unnamed.AsyncScopeKt;

/**
 * The marker names the binder interface whose methods these nested hooks answer.
 */
@ClassMarker(value = "android.content.pm.IShortcutService") public final class FIShortcutService
    extends HookManager {
  /**
   * Overrides the base class's path to the original service so that it goes through
   * getResultAndReplace with the arguments untouched.
   */
  @Override
  public final Object callOriginal(FInvocationHandler.UserSpace userSpace, Method method,
      Object[] args, HookCallback callBack)
      throws RemoteException, IllegalAccessException, InvocationTargetException {
    Intrinsics.checkNotNullParameter(userSpace, "userSpace");
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(callBack, "callBack");
    // Exceptions from the remote call or from reflection propagate to the caller as declared,
    // instead of being caught here.
    return callBack.getResultAndReplace(userSpace, method, args);
  }

  /**
   * Pin requests are reported as accepted without showing any pin dialog or storing anything.
   */
  @ProxyMethod("requestPinShortcut") public static final class RequestPinShortcut
      extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      // The same method name can return either a future or a plain value, depending on the
      // interface the platform exposes, so the return type read at call time picks the form. For
      // example, an AndroidFuture signature gets completedFuture(true), and any other signature
      // gets Boolean.TRUE.
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(true) : true;
      // Neither branch can yield null, so this check never throws. Its message text only labels
      // the exception.
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026tedFuture(true) else true");
      return result;
    }
  }

  /**
   * Added shortcuts are dropped, but the caller is told the add succeeded.
   */
  @ProxyMethod("addDynamicShortcuts") public static final class AddDynamicShortcuts
      extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(true) : true;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026tedFuture(true) else true");
      return result;
    }
  }

  /**
   * Replacing the dynamic set is faked the same way: success is reported and no state is changed.
   */
  @ProxyMethod("setDynamicShortcuts") public static final class SetDynamicShortcuts
      extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(true) : true;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026tedFuture(true) else true");
      return result;
    }
  }

  /**
   * The query always comes back empty, so the app sees no shortcuts, whatever it added earlier.
   */
  @ProxyMethod("getShortcuts") public static final class GetShortcuts extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      // The list starts empty and nothing adds to it, so both construction paths below produce an
      // empty slice.
      ArrayList list = new ArrayList();
      // This tries the ParceledListSlice constructor that takes a List. A null result sends
      // control to the fallback below.
      Object slice = BlackReflection.create(ParceledListSliceStatic.class, null, false)._new(list);
      if (slice == null) {
        // The fallback uses the no-arg constructor and copies each element in by hand. Because the
        // list is empty, the loop never runs.
        Object create = BlackReflection.create(ParceledListSliceStatic.class, null, false)._new();
        for (Object o : list) {
          AsyncScopeKt.asSlice(create).append(o);
        }
        // The slice is flagged as the final chunk, so a reader on the other side does not wait for
        // more entries.
        AsyncScopeKt.asSlice(create).setLastSlice(true);
        slice = create;
        Intrinsics.checkNotNullExpressionValue(slice, "slice");
      }
      // The future wrap is applied last, so it covers a slice from either constructor path.
      if (Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)) {
        slice = AndroidFuture.completedFuture(slice);
        Intrinsics.checkNotNullExpressionValue(slice, "completedFuture(create)");
      }
      return slice;
    }
  }

  /**
   * The removal is dropped. The non-future answer is the Integer 0 rather than a Boolean, unlike
   * the add and set hooks.
   */
  @ProxyMethod("removeDynamicShortcuts") public static final class RemoveDynamicShortcuts
      extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      // The future completes with null, which matches an asynchronous call that has no result
      // value.
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Clearing all dynamic shortcuts is a no-op that answers with 0, or with a null-completed
   * future.
   */
  @ProxyMethod("removeAllDynamicShortcuts") public static final class RemoveAllDynamicShortcuts
      extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Removing long-lived shortcuts gets the same no-op answer as the other remove calls.
   */
  @ProxyMethod("removeLongLivedShortcuts") public static final class RemoveLongLivedShortcuts
      extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Updates are reported as successful with a true value, in the same way as add and set.
   */
  @ProxyMethod("updateShortcuts") public static final class UpdateShortcuts extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      // For example, a plain boolean signature receives Boolean.TRUE here, and no shortcut data is
      // read from args.
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(true) : true;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026tedFuture(true) else true");
      return result;
    }
  }
  /**
   * Disable requests are ignored, and the caller receives 0 or a null-completed future.
   */
  @ProxyMethod("disableShortcuts") public static final class DisableShortcuts extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Enable requests are ignored in the same way as disable.
   */
  @ProxyMethod("enableShortcuts") public static final class EnableShortcuts extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Usage reports are swallowed, so nothing records which shortcut the app used.
   */
  @ProxyMethod("reportShortcutUsed") public static final class ReportShortcutUsed extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Returns an empty Intent in place of the real result Intent. An empty Intent carries no extras
   * that describe the shortcut.
   */
  @ProxyMethod("createShortcutResultIntent")
  public static final class CreateShortcutResultIntent extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");

      // A new Intent is built in each branch, so no instance is shared between calls.
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(new Intent()) : new Intent();
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026e(Intent()) else Intent()");
      return result;
    }
  }
  /**
   * Activation notices from the app are accepted and not forwarded.
   */
  @ProxyMethod("onApplicationActive") public static final class OnApplicationActive
      extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * Pushing a single dynamic shortcut is dropped in the same way as the other write calls.
   */
  @ProxyMethod("pushDynamicShortcut") public static final class PushDynamicShortcut
      extends ProxyHook {

    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Object result = Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)
          ? AndroidFuture.completedFuture(null) : 0;
      Intrinsics.checkNotNullExpressionValue(result,
          "if (method.returnType ==\u2026pletedFuture(null) else 0");
      return result;
    }
  }
  /**
   * The share-target query answers with an empty slice, built by the same two-path construction as
   * getShortcuts.
   */
  @ProxyMethod("getShareTargets") public static final class GetShareTargets extends ProxyHook {
    @Override
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
        HookCallback callBack) {
      Intrinsics.checkNotNullParameter(userSpace, "userSpace");
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      ArrayList list = new ArrayList();
      Object slice = BlackReflection.create(ParceledListSliceStatic.class, null, false)._new(list);
      // This fallback runs only when the mirror's List constructor gives null.
      if (slice == null) {
        Object create = BlackReflection.create(ParceledListSliceStatic.class, null, false)._new();
        for (Object o : list) {
          AsyncScopeKt.asSlice(create).append(o);
        }
        AsyncScopeKt.asSlice(create).setLastSlice(true);
        slice = create;
        Intrinsics.checkNotNullExpressionValue(slice, "slice");
      }
      // An asynchronous signature gets the slice wrapped in a completed future, and otherwise the
      // bare slice is returned.
      if (Intrinsics.areEqual(method.getReturnType(), AndroidFuture.class)) {
        slice = AndroidFuture.completedFuture(slice);
        Intrinsics.checkNotNullExpressionValue(slice, "completedFuture(create)");
      }
      return slice;
    }
  }
}
