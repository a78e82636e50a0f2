/*
 * Holds a component name with a mutable on/off status; equals and hashCode cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
/**
 * 表示组件信息
 * */
public final class ComponentBean {
    public final String name;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the bean sits in a hash-based
     * set or map leaves it stored under its old hash.
     */
    public boolean status;

    public ComponentBean(String name, boolean status) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComponentBean)) {
            return false;
        }
        ComponentBean componentBean = (ComponentBean) other;
        if (!Intrinsics.areEqual(this.name, componentBean.name)) {
            return false;
        }
        return this.status == componentBean.status;
    }

    @Override
    public int hashCode() {
        // name's hash times 31, plus 1 for true or 0 for false.
        int hashCode = this.name.hashCode() * 31;
        return hashCode + (this.status ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BoxComponentBean(name=" + this.name + ", status=" + this.status + ")";
    }
}
