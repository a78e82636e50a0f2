/*
 * Immutable value holding a user id, a package string, a display name and an optional icon. The
 * constructor rejects a null pkg or name through Kotlin's null checks. Equality and hashing cover
 * all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

/**
 * 表示应用信息
 */
public final class AppInfo {
    public final int userId;

    public final String pkg;

    public final String name;

    /**
     * May be null; it is the only field without a null check, and both hashCode and equals handle
     * the null case.
     */
    public final Drawable icon;
    public AppInfo(int userId, String pkg, String name, Drawable icon) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Intrinsics.checkNotNullParameter(name, "name");
        this.userId = userId;
        this.pkg = pkg;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public int hashCode() {
        // Each field is added to the running value and the sum is multiplied by 31; a null icon
        // adds 0, so equal objects always hash alike.
        int hashCode = this.userId * 31;
        hashCode = (hashCode + this.pkg.hashCode()) * 31;
        hashCode = (hashCode + this.name.hashCode()) * 31;
        return (this.icon == null ? 0 : this.icon.hashCode()) + hashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) other;
        if (this.userId != appInfo.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pkg, appInfo.pkg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, appInfo.name)) {
            return false;
        }
        // areEqual is null-safe: two null icons compare equal, otherwise the Drawable's own equals
        // decides.
        return Intrinsics.areEqual(this.icon, appInfo.icon);
    }

    @Override
    public String toString() {
        return "BoxAppBean(userID=" + this.userId + ", pkg=" + this.pkg + ", name=" + this.name + ", icon=" + this.icon + ")";
    }
}
