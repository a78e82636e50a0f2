package com.zenvolix.lib.rule.common;

/**
 * A rule on a box app's broadcast receivers.
 */
public class PackageBroadcastRule extends PackageComponentRule {
    public PackageBroadcastRule(String name, int action) {
        super(name, action);
    }
}
