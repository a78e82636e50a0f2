package com.zenvolix.lib.hooks;

import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IInterface;
import android.os.Process;
import android.util.Pair;

import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FPackageManagerService;
import unnamed.HookManager;
import unnamed.ServerBinderInvocationHandler;

/**
 * Test helper: a box app (org.example.notes in box user 1) calling an Android service. Each call goes the way the
 * engine's invocation handler sends it: to the hook class HookManager registers for the interface, whose original
 * call reaches a recording stand-in for the real service.
 */
final class BoxApp {
    static final String NOTES = "org.example.notes";
    static final String AUTHORITY = NOTES + ".data";

    /** The arguments of each call that reached the real service. */
    final List<Object[]> real = new ArrayList<>();
    /** What the real service answers (else its return type's default). */
    Object answer;
    final UserSpace space = new UserSpace();

    BoxApp(File dir) throws Exception {
        Boxes.startWithConsent();
        assertTrue(FCore.get().installPackageAsUser(Apks.build(dir, NOTES, Apks.LAUNCHER
                + "<provider android:name=\".Data\" android:authorities=\"" + AUTHORITY + "\"/>"
                + "<service android:name=\"" + EchoService.class.getName() + "\"/><service android:name=\".Sync\"/>"
                + "<service android:name=\"" + SyncJob.class.getName() + "\"/>"), 1).success);
        space.userId = 1;
        space.packageName = NOTES;
        space.processName = NOTES;
        space.pid = Process.myPid();
        space.uid = Process.myUid();
        space.fuid = FPackageManagerService.get().getPackageUid(1, NOTES);
    }

    Object call(String descriptor, String name, Object... args) throws Throwable {
        return call(Class.forName(descriptor), descriptor, name, args);
    }

    /** The call through the handler of a service binder whose hooks are the class registered for the descriptor. */
    Object call(Class<?> type, String descriptor, String name, Object... args) throws Throwable {
        Method method = Arrays.stream(type.getMethods()).filter(m -> m.getName().equals(name)).findFirst().get();
        HookManager hooks = (HookManager) HookManager.Companion.getClassesByName().get(descriptor).newInstance();
        assertTrue(name, hooks.hasHook(method));
        Binder binder = new Binder();
        IInterface service = (IInterface) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("asBinder")) return binder;
            real.add(a);
            if (answer != null) return answer;
            Class<?> r = m.getReturnType();
            return r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : r == long.class ? (Object) 0L : null;
        });
        HookManager.interfaceClasses.put(Pair.create(binder, binder), hooks);
        return new ServerBinderInvocationHandler(service, service).invoke(space, method, args);
    }

    Object[] lastReal() {
        return real.get(real.size() - 1);
    }
}
