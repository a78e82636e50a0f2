/*
 * Base for dynamic-proxy handlers that intercept interface calls and look up the caller's
 * UserSpace on each call. The final invoke(Object, Method, Object[]) takes the Binder calling pid,
 * asks HookBinder.UserSpaceProvider for the matching UserSpace, and passes it with the method and
 * arguments to the subclass's abstract invoke. Static helpers rewrite the argument array in place,
 * replacing package names that FCore reports as installed with the host package and fuid values
 * with uid. The HookCallback methods return null by default.
 */
package com.zenvolix.lib.system.binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.zenvolix.lib.FCore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ActivityThreadInterface;
import unnamed.HookBinder;
import unnamed.HookCallback;
import unnamed.InvalidReturnTypeException;
import unnamed.Logger3;

/**
 * 虽然FInvocationHandler是个抽象类，但是也要一一实现接口
 */
public abstract class FInvocationHandler implements InvocationHandler, HookCallback {
  public static final String TAG = "FInvocationHandler";
  /**
   * Set only through attachCaller; no code shown here reads it.
   */
  public Object mCaller;

  public abstract Object invoke(UserSpace userSpace, Method method, Object[] args)
      throws IllegalAccessException, RemoteException, InvocationTargetException, InvalidReturnTypeException;

  /**
   * Returns the argument at the index that Logger3.indexOfType reports, or null when args is null
   * or the index is -1; the cast is unchecked, so a wrong match only fails where the caller uses
   * the result.
   */
  public static <T> T getFirstParam(Object[] args, Class<T> type) {
    if (args == null) {
      return null;
    }
    int index = Logger3.indexOfType(args, type);
    if (index != -1) {
      return (T) args[index];
    }
    return null;
  }

  /**
   * Only the first String argument that FCore reports as installed for userId is replaced in place
   * by the host package, and the original name is returned. For example, ["com.a", 3] with com.a
   * installed becomes [host, 3] and returns "com.a"; if nothing matches, the method returns null.
   */
  public static String replaceAppPkg(int userId, Object[] args) throws RemoteException {
    if (args == null) {
      return null;
    }
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg instanceof String) {
        String pkg = (String) arg;
        if (FCore.get().isInstalled(pkg, userId)) {
          args[i] = FCore.getHostPkg();
          return pkg;
        }
      }
    }
    return null;
  }

  /**
   * Unlike replaceAppPkg, this replaces every Integer argument equal to fuid with uid, whatever
   * parameter it fills; Long and other boxed types are left alone.
   */
  public static void replaceUid(UserSpace userSpace, Object[] args) {
    if (args == null) {
      return;
    }
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg instanceof Integer && ((Integer) arg) == userSpace.fuid) {
        args[i] = userSpace.uid;
      }
    }
  }

  /**
   * Same first-match rewrite as the int overload, with the user id taken from userSpace.userId.
   */
  public static String replaceAppPkg(UserSpace userSpace, Object[] args) throws RemoteException {
    if (args == null) {
      return null;
    }
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg instanceof String) {
        String pkg = (String) arg;
        if (FCore.get().isInstalled(pkg, userSpace.userId)) {
          args[i] = FCore.getHostPkg();
          return pkg;
        }
      }
    }
    return null;
  }

  /**
   * These HookCallback defaults return null, so a subclass overrides only the hooks it needs.
   */
  @Override
  public Object getResult(UserSpace userSpace, Method method, Object[] args) throws RemoteException, IllegalAccessException,
          InvocationTargetException, InvalidReturnTypeException {
    return null;
  }

  @Override
  public Object getResultAndReplace(UserSpace userSpace, Method method, Object[] args) throws RemoteException,
          IllegalAccessException, InvocationTargetException {
    return null;
  }

  @Override
  public Object getClientResult(UserSpace userSpace, Method method, Object[] args) throws RemoteException,
          IllegalAccessException, InvocationTargetException {
    return null;
  }

  public static class UserSpace implements Parcelable {
    /**
     * Not written to the Parcel, so it is null in any UserSpace rebuilt by UserSpace(Parcel).
     */
    public ActivityThreadInterface binderInfo;
    public int userId;
    public int pid;
    public int fpid;
    public int uid;
    public int fuid;
    public String packageName;
    public String processName;

    public UserSpace() {

    }

    @NonNull
    @Override
    public String toString() {
      return "UserSpace{" +
          "userId=" + userId +
          ", pid=" + pid +
          ", fpid=" + fpid +
          ", uid=" + uid +
          ", fuid=" + fuid +
          ", packageName='" + packageName + '\'' +
          ", processName='" + processName + '\'' +
          '}';
    }

    public int describeContents() {
      return 0;
    }

    /**
     * The write order must match UserSpace(Parcel): five ints, then packageName and processName.
     */
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.userId);
      dest.writeInt(this.pid);
      dest.writeInt(this.fpid);
      dest.writeInt(this.uid);
      dest.writeInt(this.fuid);
      dest.writeString(this.packageName);
      dest.writeString(this.processName);
    }

    public UserSpace(Parcel in) {
      this.userId = in.readInt();
      this.pid = in.readInt();
      this.fpid = in.readInt();
      this.uid = in.readInt();
      this.fuid = in.readInt();
      this.packageName = in.readString();
      this.processName = in.readString();
    }

    public static final Creator<UserSpace> CREATOR = new Creator<UserSpace>() {
      @Override
      public UserSpace createFromParcel(Parcel source) {
        return new UserSpace(source);
      }

      @Override
      public UserSpace[] newArray(int size) {
        return new UserSpace[size];
      }
    };
  }

  // Resolves the calling process's user space, then dispatches to the abstract invoke.
  @Override
  public final Object invoke(Object proxy, Method method, Object[] args)
      throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
    // Binder.getCallingPid gives the pid of the process making the IPC call, or this process's own
    // pid when the call did not arrive over Binder.
    int callingPid = Binder.getCallingPid();
    int userId = HookBinder.DEFAULT_FLAGS;
    // The lookup runs on every invocation, so each call is routed by its current caller, not by
    // whoever created the proxy.
    UserSpace userSpace = HookBinder.UserSpaceProvider.getUserSpace(callingPid);
    return invoke(userSpace, method, args);
  }

  public void attachCaller(Object caller) {
    mCaller = caller;
  }
}
