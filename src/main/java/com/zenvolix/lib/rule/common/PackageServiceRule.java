package com.zenvolix.lib.rule.common;

/**
 * A rule on a box app's services.
 */
public class PackageServiceRule extends PackageComponentRule {
    public PackageServiceRule(String name, int action) {
        super(name, action);
    }
}
