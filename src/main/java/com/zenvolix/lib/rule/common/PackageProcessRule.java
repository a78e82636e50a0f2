package com.zenvolix.lib.rule.common;

/**
 * A rule on a box app's processes.
 */
public class PackageProcessRule extends PackageComponentRule {
    public PackageProcessRule(String name, int action) {
        super(name, action);
    }
}
