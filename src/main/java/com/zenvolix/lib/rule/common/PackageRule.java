package com.zenvolix.lib.rule.common;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules of a box app's processes (all of them when processNames holds none): which of its paths are
 * blacklisted or redirected, and which of its processes and components are blacklisted; for the users in
 * userId, or all users when it holds none.
 */
public class PackageRule {
    private final String packageName;
    private final boolean enable;
    private final Set<String> processNames = new HashSet<>();
    private final Set<Integer> userId = new HashSet<>();
    private final Set<IORule> ioRules = new HashSet<>();
    private final Set<PackageProcessRule> processRules = new HashSet<>();
    private final Set<PackageActivityRule> activityRules = new HashSet<>();
    private final Set<PackageBroadcastRule> broadcastRules = new HashSet<>();
    private final Set<PackageContentProviderRule> contentProviderRules = new HashSet<>();
    private final Set<PackageServiceRule> serviceRules = new HashSet<>();

    public PackageRule(String packageName, boolean enable) {
        this.packageName = packageName;
        this.enable = enable;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isEnable() {
        return enable;
    }

    public Set<String> getProcessNames() {
        return processNames;
    }

    public Set<Integer> getUserId() {
        return userId;
    }

    public Set<IORule> getIoRules() {
        return ioRules;
    }

    public Set<PackageProcessRule> getProcessRules() {
        return processRules;
    }

    public Set<PackageActivityRule> getActivityRules() {
        return activityRules;
    }

    public Set<PackageBroadcastRule> getBroadcastRules() {
        return broadcastRules;
    }

    public Set<PackageContentProviderRule> getContentProviderRules() {
        return contentProviderRules;
    }

    public Set<PackageServiceRule> getServiceRules() {
        return serviceRules;
    }
}
