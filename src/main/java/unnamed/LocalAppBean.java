/*
 * Immutable value holding an installed app's name, package name, file path, icon and support flag,
 * with field-by-field equality and a matching hash, so equal beans hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class LocalAppBean {
    public final String name; // 应用名
    public final String packageName;  // 包名
    public final File path; // 应用文件路径
    public final Drawable icon; // 应用图标
    public final boolean isSupport; // 当前应用是否受支持

    public LocalAppBean(String name, String packageName, File path, Drawable icon, boolean isSupport) {
        // Name and package must be non-null; path may be null, which hashCode maps to 0.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageName, "pkg");
        this.name = name;
        this.packageName = packageName;
        this.path = path;
        this.icon = icon;
        this.isSupport = isSupport;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the running total is multiplied by 31, in declaration
        // order; isSupport adds 1 or 0 at the end.
        int result = name.hashCode() * 31;
        result = (result + packageName.hashCode()) * 31;
        result = (result + (path == null ? 0 : path.hashCode())) * 31;
        result = (icon.hashCode() + result) * 31;
        return result + (isSupport ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LocalAppBean) {
            LocalAppBean that = (LocalAppBean)other;
            // Fields are compared in declaration order, and the first mismatch returns false;
            // Intrinsics.areEqual treats two nulls as equal.
            if (!Intrinsics.areEqual(name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(packageName, that.packageName)) {
                return false;
            } else if (!Intrinsics.areEqual(path, that.path)) {
                return false;
            } else if (!Intrinsics.areEqual(icon, that.icon)) {
                return false;
            } else {
                return isSupport == that.isSupport;
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "LocalAppBean(name=" + name + ", pkg=" + packageName + ", path=" + path + ", icon=" + icon + ", isSupport=" + isSupport + ")";
    }
}
