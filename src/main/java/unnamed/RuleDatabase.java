package unnamed;

/**
 * Where FRuleCore keeps the rules it registers.
 */
public final class RuleDatabase {
}
