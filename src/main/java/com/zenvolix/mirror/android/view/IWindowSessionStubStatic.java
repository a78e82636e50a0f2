// Mirror of android.view.IWindowSession$Stub (static members).
package com.zenvolix.mirror.android.view;

import android.os.IBinder;
import android.view.IWindowSession;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.view.IWindowSession$Stub")
public interface IWindowSessionStubStatic {
    IWindowSession asInterface(IBinder binder);
}
