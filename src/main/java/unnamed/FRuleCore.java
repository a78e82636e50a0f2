/*
 * Keeps per-package, per-process rule sets in one in-memory map and answers whether a process,
 * activity, broadcast, content provider or service is blacklisted, and which file paths are
 * blacklisted or redirected. Rules enter through registerRules or registerPackageRule, which key
 * each PackageRule by package and process name and merge into a rule already under that key. Every
 * query first resolves one effective rule through getEffectiveRule, then scans that rule's entries
 * for a name that equals or regex-matches the queried name. The shared INSTANCE holds the map.
 */
package unnamed;

import android.util.Log;

import com.zenvolix.lib.rule.common.FRule;
import com.zenvolix.lib.rule.common.IORule;
import com.zenvolix.lib.rule.common.PackageActivityRule;
import com.zenvolix.lib.rule.common.PackageBroadcastRule;
import com.zenvolix.lib.rule.common.PackageContentProviderRule;
import com.zenvolix.lib.rule.common.PackageProcessRule;
import com.zenvolix.lib.rule.common.PackageRule;
import com.zenvolix.lib.rule.common.PackageServiceRule;
import com.zenvolix.lib.rule.common.action.BaseRuleAction;
import com.zenvolix.lib.rule.common.action.IORuleAction;
import com.zenvolix.lib.rule.common.action.ProcessRuleAction;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

public final class FRuleCore {
    public static final FRuleCore INSTANCE = new FRuleCore();
    public final RuleDatabase ruleStore;
    /**
     * Maps keys from buildRuleKey to registered PackageRule objects; one rule object may sit under
     * several keys, one per process name.
     */
    public final HashMap ruleMap;

    public FRuleCore() {
        MMKV.mmkvWithID("f_rule", 2);
        this.ruleStore = new RuleDatabase();
        this.ruleMap = new HashMap();
    }

    /**
     * When Logger3.isNullOrEmpty accepts the process name, the marker "f_rule_app_process" is used
     * instead, so ("com.a", "com.a:push") gives "_rule_com.a_com.a:push" while an absent process
     * name gives "_rule_com.a_f_rule_app_process".
     */
    public static String buildRuleKey(String packageName, String processName) {
        return "_rule_" + packageName + "_" + (Logger3.isNullOrEmpty(processName) ? "f_rule_app_process" : processName);
    }

    /**
     * Rules lacking either path are skipped, even for blacklisting, and a later rule with the same
     * target path overwrites an earlier one in the set's iteration order.
     */
    public static void collectRuleMappings(Set rules, HashMap mappings, int action) {
        Iterator iterator = rules.iterator();
        while (iterator.hasNext()) {
            IORule rule = (IORule) iterator.next();
            boolean hasTargetPath = rule.getTargetPath() != null && rule.getTargetPath().length() > 0;
            boolean hasRedirectPath = rule.getRedirectPath() != null && rule.getRedirectPath().length() > 0;
            if (hasTargetPath && hasRedirectPath && rule.getAction() == action) {
                mappings.put(rule.getTargetPath(), rule.getRedirectPath());
            }
        }
    }

    /**
     * An exact package-and-process entry is returned as is, with no enable or user check.
     * Otherwise an enabled package-wide entry is used if it lists no user IDs or includes userId,
     * and excluding userId yields null. A disabled or absent package-wide entry falls back to the
     * global entry, which may also be null.
     */
    public final PackageRule getEffectiveRule(int userId, String packageName, String processName) {
        PackageRule exact = getRule(packageName, processName);
        if (exact != null) {
            return exact;
        }
        PackageRule processFallback = getRule(packageName, "f_rule_app_process");
        if (processFallback == null || !processFallback.isEnable()) {
            return getRule("f_rule_app_package", "f_rule_app_process");
        }
        if (!Logger3.isNullOrEmptyCollection(processFallback.getUserId()) && !processFallback.getUserId().contains(userId)) {
            return null;
        }
        return processFallback;
    }

    public final PackageRule getRule(String packageName, String processName) {
        String key = buildRuleKey(packageName, processName);
        if (this.ruleMap.containsKey(key)) {
            return (PackageRule) this.ruleMap.get(key);
        }
        return null;
    }

    /**
     * Only the target paths of BLACK mappings are kept; the redirect values collected with them
     * are discarded, and no effective rule gives an empty list.
     */
    public final ArrayList getBlackPaths(int userId, String packageName, String processName) {
        HashMap<String, String> blacklist = new HashMap<>();
        PackageRule rule = this.getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return new ArrayList(blacklist.keySet());
        }
        collectRuleMappings(rule.getIoRules(), blacklist, IORuleAction.BLACK.value());
        return new ArrayList(blacklist.keySet());
    }

    /**
     * No effective rule gives an empty map rather than null.
     */
    public final HashMap getRedirectMap(int userId, String packageName, String processName) {
        HashMap redirects = new HashMap();
        PackageRule rule = getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return redirects;
        }
        collectRuleMappings(rule.getIoRules(), redirects, IORuleAction.REDIRECT.value());
        return redirects;
    }

    /**
     * A rule matches when its name equals processName or, read as a regular expression, matches
     * the whole of it; e.g. "com.a:.*" matches "com.a:push". Only a match whose action is BLACK
     * returns true, and a malformed pattern makes Pattern.matches throw PatternSyntaxException.
     */
    public final boolean isBlackProcess(int userId, String packageName, String processName) {
        PackageRule rule = this.getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return false;
        }
        for (PackageProcessRule processRule : rule.getProcessRules()) {
            // Nameless entries are skipped so they never reach Pattern.matches.
            if (Logger3.isNullOrEmpty(processRule.getName())) {
                continue;
            }
            if (Logger3.isEqual(processRule.getName(), processName) || Pattern.matches(processRule.getName(), processName)) {
                if (processRule.getAction() == ProcessRuleAction.BLACK.value()) {
                    Log.d("FRuleCore", "isBlackProcess: " + packageName + " => " + processName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same equality-or-regex scan as isBlackProcess, over activity rules against activityName;
     * processName only selects the effective rule.
     */
    public final boolean isBlackActivity(int userId, String packageName, String processName, String activityName) {
        PackageRule rule = this.getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return false;
        }
        for (PackageActivityRule activityRule : rule.getActivityRules()) {
            if (Logger3.isNullOrEmpty(activityRule.getName())) {
                continue;
            }
            if (Logger3.isEqual(activityRule.getName(), activityName) || Pattern.matches(activityRule.getName(), activityName)) {
                if (activityRule.getAction() == BaseRuleAction.BLACK.value()) {
                    Log.d("FRuleCore", "isBlackActivity: " + packageName + " => " + activityName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true once every package rule has been passed on, even if a registerPackageRule call
     * returned false, because those results are ignored. After a throw, rules registered earlier
     * stay in the map.
     */
    public final boolean registerRules(FRule fRule) {
        try {
            if (Logger3.isNullOrEmptyCollection(fRule.getPackageRules())) {
                return false;
            }
            Iterator iterator = fRule.getPackageRules().iterator();
            while (iterator.hasNext()) {
                registerPackageRule((PackageRule) iterator.next());
            }
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    /**
     * A rule without process names is stored under the app-process marker, making it the
     * package-wide fallback in getEffectiveRule. A free key stores packageRule itself; an occupied
     * key keeps the older object and gains the incoming rule's set contents.
     */
    public final boolean registerPackageRule(PackageRule packageRule) {
        try {
            if (Logger3.isNullOrEmptyCollection(packageRule.getProcessNames())) {
                // This adds to the incoming rule's own process name collection.
                packageRule.getProcessNames().add("f_rule_app_process");
            }
            Iterator iterator = packageRule.getProcessNames().iterator();
            while (iterator.hasNext()) {
                String processName = (String) iterator.next();
                PackageRule existing = getRule(packageRule.getPackageName(), processName);
                if (existing != null) {
                    // Merge every Set field of the incoming rule into the already registered one
                    Class<?> ruleClass = packageRule.getClass();
                    try {
                        Field[] fields = ruleClass.getDeclaredFields();
                        for (Field field : fields) {
                            // Only fields declared exactly as Set on the incoming rule's class are
                            // merged; fields of any other type keep the existing rule's values.
                            if (field.getType() == Set.class) {
                                field.setAccessible(true);
                                Set existingSet = (Set) field.get(existing);
                                Set incomingSet = (Set) field.get(packageRule);
                                // A null set on either side is left unmerged rather than replaced.
                                if (existingSet != null && incomingSet != null) {
                                    existingSet.addAll(incomingSet);
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    ruleMap.put(buildRuleKey(existing.getPackageName(), processName), existing);
                    continue;
                }
                ruleMap.put(buildRuleKey(packageRule.getPackageName(), processName), packageRule);
            }
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    /**
     * Same scan as isBlackProcess, over broadcast rules against broadcastName.
     */
    public final boolean isBlackBroadcast(int userId, String packageName, String processName, String broadcastName) {
        PackageRule rule = getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return false;
        }
        for (PackageBroadcastRule broadcastRule : rule.getBroadcastRules()) {
            if (Logger3.isNullOrEmpty(broadcastRule.getName())) {
                continue;
            }
            if (Logger3.isEqual(broadcastRule.getName(), broadcastName) || Pattern.matches(broadcastRule.getName(), broadcastName)) {
                if (broadcastRule.getAction() == BaseRuleAction.BLACK.value()) {
                    Log.d("FRuleCore", "isBlackBroadcast: " + packageName + " => " + broadcastName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isBlackProcess, over content provider rules against providerName.
     */
    public final boolean isBlackContentProvider(int userId, String packageName, String processName, String providerName) {
        PackageRule rule = getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return false;
        }
        for (PackageContentProviderRule providerRule : rule.getContentProviderRules()) {
            if (Logger3.isNullOrEmpty(providerRule.getName())) {
                continue;
            }
            if (Logger3.isEqual(providerRule.getName(), providerName) || Pattern.matches(providerRule.getName(), providerName)) {
                if (providerRule.getAction() == BaseRuleAction.BLACK.value()) {
                    Log.d("FRuleCore", "isBlackContentProvider: " + packageName + " => " + providerName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isBlackProcess, over service rules against serviceName.
     */
    public final boolean isBlackService(int userId, String packageName, String processName, String serviceName) {
        PackageRule rule = getEffectiveRule(userId, packageName, processName);
        if (rule == null) {
            return false;
        }
        for (PackageServiceRule serviceRule : rule.getServiceRules()) {
            if (Logger3.isNullOrEmpty(serviceRule.getName())) {
                continue;
            }
            if (Logger3.isEqual(serviceRule.getName(), serviceName) || Pattern.matches(serviceRule.getName(), serviceName)) {
                if (serviceRule.getAction() == BaseRuleAction.BLACK.value()) {
                    Log.d("FRuleCore", "isBlackService: " + packageName + " => " + serviceName);
                    return true;
                }
            }
        }
        return false;
    }
}
