/*
 * Pairs an int value with an int mask, both exposed as getters.
 */
package unnamed;

public interface MaskedValue {
    int getValue();

    int getMask();
}
