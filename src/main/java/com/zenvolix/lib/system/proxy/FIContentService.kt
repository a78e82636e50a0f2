/*
 * Each hook decides through isBoxUri whether a uri belongs to a provider of the box. Registering
 * and notifying box uris happen on the root node of the ContentObserverRegistry for the box app's
 * user, always under a lock on that node. notifyChange collects the callbacks into an
 * ObserverCallbackMap while it holds the lock and delivers them only after releasing it, so
 * observer binder calls never run with the tree locked.
 */
package com.zenvolix.lib.system.proxy

import android.database.IContentObserver
import android.net.Uri
import android.os.RemoteException
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.ContentObserverRegistry
import unnamed.FPackageManagerService
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of android.content.IContentService in a box app: observers of the box's own providers are kept, per box
 * user, in ContentObserverRegistry, which notifyChange of those uris goes through; other uris go to the real
 * service.
 */
@ClassMarker("android.content.IContentService")
class FIContentService : HookManager() {

    @ProxyMethod("registerContentObserver")
    class RegisterContentObserver : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val uri = os!![0] as Uri
            // Argument layout: os[0] is the uri, os[1] the notify-for-descendants flag and os[2]
            // the observer; a non-box uri is left to the real service.
            if (!isBoxUri(userSpace, uri)) return callBack.getResultAndReplace(userSpace, method, os)
            val root = ContentObserverRegistry.getInstance(userSpace.userId).rootNode
            synchronized(root) {
                root.addObserver(uri, 0, os[2] as IContentObserver, os[1] as Boolean, root, userSpace.pid, userSpace.uid, userSpace.userId)
            }
            return null
        }
    }

    @ProxyMethod("unregisterContentObserver")
    class UnregisterContentObserver : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The observer is removed from the box tree without checking the uri, and the call
            // then still goes to the system, because the observer may have been registered in
            // either place.
            val root = ContentObserverRegistry.getInstance(userSpace.userId).rootNode
            synchronized(root) { root.removeObserver(os!![0] as IContentObserver) }
            return callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("notifyChange")
    class NotifyChange : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val uris = os!![0] as Array<Uri>
            val outside = uris.filterNot { isBoxUri(userSpace, it) }
            // When no uri is a box uri, the call goes to the real service unchanged.
            if (outside.size == uris.size) return callBack.getResultAndReplace(userSpace, method, os)
            // With mixed uris the real service gets a copy of the arguments holding only the
            // outside uris, so the caller's array stays intact for the box loop below.
            if (outside.isNotEmpty()) callBack.getResultAndReplace(userSpace, method, os.copyOf().also { it[0] = outside.toTypedArray() })
            val root = ContentObserverRegistry.getInstance(userSpace.userId).rootNode
            val calls = ContentObserverRegistry.ObserverCallbackMap()
            synchronized(root) {
                for (uri in uris) {
                    root.notifyChange(uri, uri.pathSegments.size + 1, 0, os[1] as IContentObserver?, os[2] as Boolean, userSpace.userId, calls)
                }
            }
            // The key's notifyForDescendants holds whether the observer is the notifying one (selfChange).
            calls.urisByKey.forEach { (key, changed) ->
                try {
                    // A RemoteException from a dead observer is dropped, so the remaining
                    // observers are still called.
                    key.observer.onChangeEtc(key.notifyForDescendants, changed.toTypedArray(), os[3] as Int, os[4] as Int)
                } catch (e: RemoteException) {
                }
            }
            // The box has delivered the change itself, so nothing comes back from the system.
            return null
        }
    }
}

/** Whether the uri names a provider of the box in the box app's user. */
private fun isBoxUri(userSpace: UserSpace, uri: Uri): Boolean =
    FPackageManagerService.get().resolveContentProvider(0, userSpace.userId, uri.authority) != null
