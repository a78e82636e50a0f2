/*
 * Load state for a component list. Loading is one shared instance. Success carries the list and
 * compares, hashes and prints by that list, so two successes with equal lists are equal and hash
 * alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public interface Result3 {
    final class Loading implements Result3 {
        public static final Loading INSTANCE = new Loading();
    }

    final class Success implements Result3 {
        public final List<ComponentBean> list;

        public Success(List<ComponentBean> list) {
            this.list = list;
        }

        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Success)) {
                return false;
            }
            Success other = (Success) obj;
            return Intrinsics.areEqual(this.list, other.list);
        }

        public final int hashCode() {
            return this.list.hashCode();
        }

        public final String toString() {
            return "Success(list=" + this.list + ")";
        }
    }
}
