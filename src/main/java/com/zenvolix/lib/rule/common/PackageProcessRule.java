package com.zenvolix.lib.rule.common;

import java.util.Objects;

/**
 * A rule on a box app's processs: the name (or a pattern of names) it matches and its action.
 */
public class PackageProcessRule {
    private final String name;
    private final int action;

    public PackageProcessRule(String name, int action) {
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
        if (!(o instanceof PackageProcessRule)) {
            return false;
        }
        PackageProcessRule rule = (PackageProcessRule) o;
        return action == rule.action && Objects.equals(name, rule.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, action);
    }
}
