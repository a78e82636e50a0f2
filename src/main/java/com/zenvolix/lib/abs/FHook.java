package com.zenvolix.lib.abs;

/**
 * A hook installed into a box app's process.
 */
public interface FHook {
    void setup();
}
