/*
 * Keeps a tree of content-observer registrations for each integer key, indexed by URI authority
 * and then by path segment. addObserver walks or builds one node per segment and stores a
 * death-linked entry at the URI's last node. notifyChange walks the same path and gathers matching
 * observers into an ObserverCallbackMap. When an observer's binder dies, its entry removes that
 * observer and prunes any child nodes left empty.
 */
package unnamed;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ContentObserverRegistry {

    /**
     * Holds registries under boxed Integer keys; getInstance reads and fills it while holding its
     * monitor.
     */
    public static final HashMap instances = new HashMap();
    public final SparseArray<ArrayMap<String, ArrayMap<Pair<String, Uri>, Bundle>>> pendingBundles;
    /**
     * Its segment is empty, and its children hold URI authorities.
     */
    public final ObserverNode rootNode;

    public ContentObserverRegistry() {
        this.rootNode = new ObserverNode("");
        this.pendingBundles = new SparseArray<>();
    }

    /**
     * The lookup and the insert share one synchronized block, so two threads asking for the same
     * key get the same instance.
     */
    public static ContentObserverRegistry getInstance(int i) {
        ContentObserverRegistry contentObserverRegistry;
        HashMap hashMap = instances;
        synchronized (hashMap) {
            contentObserverRegistry = (ContentObserverRegistry) hashMap.get(i);
            if (contentObserverRegistry == null) {
                contentObserverRegistry = new ContentObserverRegistry();
                hashMap.put(i, contentObserverRegistry);
            }
        }
        return contentObserverRegistry;
    }

    public static final class ObserverCallbackMap {
        /**
         * Each distinct key collects every URI it was matched for, so one observer can receive
         * several URIs from a single pass.
         */
        public final ArrayMap<ObserverKey, List<Uri>> urisByKey = new ArrayMap<>();

        public static final class ObserverKey {
            public final IContentObserver observer;
            public final int userId;
            public final boolean notifyForDescendants;
            public final int flags;
            public final int pid;

            public ObserverKey(IContentObserver observer, int userId, boolean notifyForDescendants, int pid) {
                this.observer = observer;
                this.userId = userId;
                this.notifyForDescendants = notifyForDescendants;
                // The only constructor sets flags to zero, so flags never tells two keys apart.
                this.flags = 0;
                this.pid = pid;
            }

            @Override
            public final boolean equals(Object o) {
                if (!(o instanceof ObserverKey)) return false;
                ObserverKey that = (ObserverKey) o;
                return Objects.equals(this.observer, that.observer) && this.userId == that.userId && this.notifyForDescendants == that.notifyForDescendants && this.flags == that.flags && this.pid == that.pid;
            }

            @Override
            public final int hashCode() {
                return Objects.hash(new Object[]{this.observer, Integer.valueOf(this.userId), Boolean.valueOf(this.notifyForDescendants), Integer.valueOf(this.flags), Integer.valueOf(this.pid)});
            }
        }
    }

    public static final class ObserverNode {
        public final ArrayList<ObserverNode> children = new ArrayList<>();
        public final ArrayList<ObserverDeathRecipient> observers = new ArrayList<>();
        public final String segment;

        public ObserverNode(String segment) {
            this.segment = segment;
        }

        public final void notifyChange(Uri uri, int notifyAtDepth, int currentDepth, IContentObserver observerSelf, boolean syncToNetwork, int callingPid, ObserverCallbackMap callbackMap) {
            String segment = null;
            if (currentDepth >= notifyAtDepth) {
                this.collectObservers(uri, true, observerSelf, syncToNetwork, callingPid, callbackMap);
            } else if (currentDepth < notifyAtDepth) {
                if (currentDepth == 0) {
                    segment = uri.getAuthority();
                } else {
                    segment = uri.getPathSegments().get(currentDepth - 1);
                }
                this.collectObservers(uri, false, observerSelf, syncToNetwork, callingPid, callbackMap);
            }

            int childCount = children.size();
            for (int i = 0; i < childCount; i++) {
                ObserverNode child = children.get(i);
                // A null segment means no filter applies. Otherwise the loop stops after the first
                // match, because addObserver reuses a matching child instead of adding a second
                // one.
                if (segment != null && !child.segment.equals(segment)) continue;
                child.notifyChange(uri, notifyAtDepth, currentDepth + 1, observerSelf, syncToNetwork, callingPid, callbackMap);
                if (segment != null) break;
            }
        }

        public final void addObserver(Uri uri, int depth, IContentObserver observer, boolean notifyForDescendants, ObserverNode root, int pid, int uid, int userId) {
            if (depth == uri.getPathSegments().size() + 1) {
                observers.add(new ObserverDeathRecipient(observer, notifyForDescendants, root, pid, userId));
                return;
            }
            String segment = (depth == 0) ? uri.getAuthority() : uri.getPathSegments().get(depth - 1);
            // A URI without an authority cannot be placed in the tree.
            if (segment == null) {
                throw new IllegalArgumentException("Invalid Uri (" + uri + ") used for observer");
            }
            int childCount = this.children.size();

            for (int i = 0; i < childCount; ++i) {
                ObserverNode child = this.children.get(i);
                if (child.segment.equals(segment)) {
                    child.addObserver(uri, depth + 1, observer, notifyForDescendants, root, pid, uid, userId);
                    return;
                }
            }

            ObserverNode newChild = new ObserverNode(segment);
            this.children.add(newChild);
            newChild.addObserver(uri, depth + 1, observer, notifyForDescendants, root, pid, uid, userId);
        }

        /**
         * The caller's own observer is kept only when syncToNetwork is set. The pid check passes
         * when either side is -1 or both are equal. Non-exact calls keep only entries that asked
         * for descendants.
         */
        public final void collectObservers(Uri uri, boolean exactMatch, IContentObserver observer, boolean syncToNetwork, int callingPid, ObserverCallbackMap observers) {
            int size = this.observers.size();
            IBinder observerBinder = observer == null ? null : observer.asBinder();

            for (int i = 0; i < size; i++) {
                ObserverDeathRecipient reg = this.observers.get(i);
                boolean isSelf = reg.observer.asBinder() == observerBinder;
                if (!isSelf || syncToNetwork) {
                    if (callingPid == -1 || reg.userId == -1 || callingPid == reg.userId) {
                        if (exactMatch || reg.notifyForDescendants) {
                            ObserverCallbackMap.ObserverKey key = new ObserverCallbackMap.ObserverKey(reg.observer, reg.pid, isSelf, callingPid);

                            List<Uri> uris = observers.urisByKey.get(key);
                            if (uris == null) {
                                uris = new ArrayList<>();
                                observers.urisByKey.put(key, uris);
                            }
                            uris.add(uri);
                        }
                    }
                }
            }
        }

        // Returns true when this node is left without children and observers.
        public final boolean removeObserver(IContentObserver observer) {
            ArrayList<ObserverNode> childNodes = this.children;
            int childCount = childNodes.size();

            // A child that reports itself empty is removed, and the index and count step back so
            // the following child is not skipped.
            for (int i = 0; i < childCount; i++) {
                if (childNodes.get(i).removeObserver(observer)) {
                    childNodes.remove(i);
                    i--;
                    childCount--;
                }
            }

            IBinder observerBinder = observer.asBinder();
            ArrayList<ObserverDeathRecipient> entries = this.observers;
            int entryCount = entries.size();

            // Only the first entry with this binder is removed from each node, so a duplicate
            // registration at the same node needs another call.
            for (int i = 0; i < entryCount; ++i) {
                if (entries.get(i).observer.asBinder() == observerBinder) {
                    entries.remove(i);
                    break;
                }
            }

            return childNodes.size() == 0 && entries.size() == 0;
        }

        /**
         * As an inner class, each entry belongs to the node that created it, and binderDied cleans
         * that node and its subtree.
         */
        public final class ObserverDeathRecipient implements IBinder.DeathRecipient {
            public final Object lock;
            public final IContentObserver observer;
            public final boolean notifyForDescendants;
            public final int pid;
            public final int userId;

            public ObserverDeathRecipient(IContentObserver observer, boolean notifyForDescendants, ObserverNode root, int pid, int userId) {
                // Entries given the same root node serialize their cleanup on it.
                this.lock = root;
                this.observer = observer;
                this.pid = pid;
                this.userId = userId;
                this.notifyForDescendants = notifyForDescendants;
                try {
                    observer.asBinder().linkToDeath(this, 0);
                } catch (RemoteException e) {
                    // If linking fails, the binder is treated as already dead and cleanup runs at
                    // once, inside this constructor.
                    binderDied();
                }
            }

            @Override
            public final void binderDied() {
                synchronized (this.lock) {
                    ObserverNode.this.removeObserver(this.observer);
                }
            }
        }
    }
}
