package com.zenvolix.lib.rule.common.action;

/**
 * What a rule does to what it matches.
 */
public enum IORuleAction {
    BLACK(0),
    REDIRECT(1);

    private final int value;

    IORuleAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
