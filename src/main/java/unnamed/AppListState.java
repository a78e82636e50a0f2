/*
 * Models the state of a per-app list as one of three cases: the shared Idle instance, Empty
 * holding only the app, or Success holding the app and its string list. Empty and Success compare,
 * hash and print by their fields, so two states built from equal data are equal. Idle keeps
 * Object's identity equality, so callers compare against Idle.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public interface AppListState {

    public final class Empty implements AppListState {
        public final AppInfo appBean;

        public Empty(AppInfo appBean) {
            // A null app is rejected here, so hashCode can call appBean.hashCode() without a
            // check.
            Intrinsics.checkNotNullParameter(appBean, "appBean");
            this.appBean = appBean;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Empty)) {
                return false;
            }
            return Intrinsics.areEqual(this.appBean, ((Empty) obj).appBean);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return this.appBean.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Empty(appBean=" + this.appBean + ')';
        }
    }

    public final class Idle implements AppListState {
        public static final Idle INSTANCE = new Idle();
    }

    public final class Success implements AppListState {
        public final AppInfo appBean;
        public final List<String> list;

        public Success(AppInfo appInfo, List<String> list) {
            // Only the app is null-checked; the list is stored as given.
            Intrinsics.checkNotNullParameter(appInfo, "appBean");
            this.appBean = appInfo;
            this.list = list;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.appBean, success.appBean) && Intrinsics.areEqual(this.list, success.list);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Combines both field hashes in the usual way. For example, an app hash of 2 and a
            // list hash of 5 give 2*31+5 = 67.
            return (this.appBean.hashCode() * 31) + this.list.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Success(appBean=" + this.appBean + ", list=" + this.list + ')';
        }
    }
}
