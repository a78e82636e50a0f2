/*
 * Holds one package's install outcome (name, success flag, message), compared and hashed by value
 * over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class BoxInstallResult {
    public final String pkg;
    public final boolean success;
    public final String msg;

    /**
     * Arguments come as package, message, flag, unlike the field order.
     */
    public BoxInstallResult(String pkg, String msg, boolean success) {
        this.pkg = pkg;
        this.success = success;
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoxInstallResult)) {
            return false;
        } else {
            BoxInstallResult that = (BoxInstallResult) other;
            if (!Intrinsics.areEqual(this.pkg, that.pkg)) {
                return false;
            } else if (this.success != that.success) {
                return false;
            } else {
                return Intrinsics.areEqual(this.msg, that.msg);
            }
        }
    }

    @Override
    public final int hashCode() {
        byte falseValue = 0;
        int pkgHash = this.pkg.hashCode();
        boolean flag = this.success;
        byte successValue;
        if (flag) {
            successValue = 1;
        } else {
            successValue = falseValue;
        }

        // Combines package, flag (1 or 0) and message with multiplier 31. For example, a package
        // hash of 5, true and a message hash of 2 give (1 + 5*31)*31 + 2 = 4838. Both strings are
        // dereferenced, so they must be non-null here, though equals accepts nulls.
        return (successValue + pkgHash * 31) * 31 + this.msg.hashCode();
    }

    @Override
    public final String toString() {
        return "BoxInstallBean(pkg=" + this.pkg + ", success=" + this.success + ", msg=" + this.msg + ")";
    }
}
