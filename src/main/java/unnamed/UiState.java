/*
 * Holds three immutable state values: Header carries a local app bean, Loading carries a package
 * and a user name, and Finish carries a user name plus an optional result. Each nested class
 * compares, hashes and prints itself by its fields, in the style of a Kotlin data class. Two
 * instances with equal fields are therefore interchangeable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public abstract class UiState {

    public static final class Header extends UiState {
        public final LocalAppBean appBean;

        public Header(LocalAppBean appBean) {
            super();
            // A null bean throws here, which lets hashCode call appBean.hashCode with no null
            // check.
            Intrinsics.checkNotNullParameter(appBean, "appBean");
            this.appBean = appBean;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState.Header)) {
                return false;
            }
            UiState.Header header = (UiState.Header) other;
            // Intrinsics.areEqual is null-safe and otherwise defers to the bean's equals.
            return !Intrinsics.areEqual(this.appBean, header.appBean) ? false : true;
        }

        public int hashCode() {
            return this.appBean.hashCode();
        }

        public String toString() {
            return "Header(appBean=" + this.appBean + ')';
        }
    }

    public static final class Loading extends UiState {
        public final String pkg;
        public final String userName;

        public Loading(String pkg, String userName) {
            super();
            Intrinsics.checkNotNullParameter(pkg, "pkg");
            Intrinsics.checkNotNullParameter(userName, "userName");
            this.pkg = pkg;
            this.userName = userName;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState.Loading)) {
                return false;
            }
            UiState.Loading loading = (UiState.Loading) other;
            // The package is compared first, and a mismatch returns before the user name is looked
            // at.
            if (!Intrinsics.areEqual(this.pkg, loading.pkg)) {
                return false;
            }
            return Intrinsics.areEqual(this.userName, loading.userName);
        }

        public int hashCode() {
            int result = this.pkg.hashCode();
            // Example: a pkg hash of 2 and a user hash of 5 give 2*31+5 = 67; int overflow simply
            // wraps.
            return this.userName.hashCode() + result * 31;
        }

        public String toString() {
            return "Loading(pkg=" + this.pkg + ", userName=" + this.userName + ')';
        }
    }

    public static final class Finish extends UiState {
        public final String userName;
        public final BoxInstallResult installBean;

        /**
         * Only userName is null-checked, so a Finish may carry a null installBean.
         */
        public Finish(String userName, BoxInstallResult installBean) {
            super();
            Intrinsics.checkNotNullParameter(userName, "userName");
            this.userName = userName;
            this.installBean = installBean;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState.Finish)) {
                return false;
            }
            UiState.Finish finish = (UiState.Finish) other;
            if (!Intrinsics.areEqual(this.userName, finish.userName)) {
                return false;
            }
            // areEqual treats two null results as equal.
            return Intrinsics.areEqual(this.installBean, finish.installBean);
        }

        public int hashCode() {
            int result = this.userName.hashCode();
            // A null result adds 0, so a user-name hash of 3 with no result hashes to 93.
            return (this.installBean == null ? 0 : this.installBean.hashCode()) + result * 31;
        }

        public String toString() {
            return "Finish(userName=" + this.userName + ", installBean=" + this.installBean + ')';
        }
    }
}
