package com.zenvolix.lib.rule.common;

/**
 * A rule on a box app's activities.
 */
public class PackageActivityRule extends PackageComponentRule {
    public PackageActivityRule(String name, int action) {
        super(name, action);
    }
}
