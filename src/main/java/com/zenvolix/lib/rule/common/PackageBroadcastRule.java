package com.zenvolix.lib.rule.common;

import java.util.Objects;

/**
 * A rule on a box app's broadcasts: the name (or a pattern of names) it matches and its action.
 */
public class PackageBroadcastRule {
    private final String name;
    private final int action;

    public PackageBroadcastRule(String name, int action) {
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
        if (!(o instanceof PackageBroadcastRule)) {
            return false;
        }
        PackageBroadcastRule rule = (PackageBroadcastRule) o;
        return action == rule.action && Objects.equals(name, rule.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, action);
    }
}
