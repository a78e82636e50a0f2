package com.zenvolix.lib.rule.common;

/**
 * A rule on a box app's content providers.
 */
public class PackageContentProviderRule extends PackageComponentRule {
    public PackageContentProviderRule(String name, int action) {
        super(name, action);
    }
}
