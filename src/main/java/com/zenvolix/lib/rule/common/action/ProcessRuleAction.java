package com.zenvolix.lib.rule.common.action;

/**
 * What a rule does to what it matches.
 */
public enum ProcessRuleAction {
    BLACK(0);

    private final int value;

    ProcessRuleAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
