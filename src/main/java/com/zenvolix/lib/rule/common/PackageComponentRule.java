package com.zenvolix.lib.rule.common;

import java.util.Objects;

/**
 * A rule on one kind of a box app's components: the name (or a pattern of names) it matches and its action.
 */
public abstract class PackageComponentRule {
    private final String name;
    private final int action;

    protected PackageComponentRule(String name, int action) {
        this.name = name;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public int getAction() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        PackageComponentRule rule = (PackageComponentRule) o;
        return action == rule.action && Objects.equals(name, rule.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), name, action);
    }
}
