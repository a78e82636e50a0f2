// Mirrors android.content.pm.ParceledListSlice (instance members).
package com.zenvolix.mirror.android.content.pm;

import java.util.List;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.ParceledListSlice")
public interface ParceledListSliceContext {
    /**
     * Adds one item to the slice.
     */
    void append(Object item);

    /**
     * Marks this slice as the last, or not.
     */
    void setLastSlice(boolean lastSlice);

    /**
     * Gives the items held.
     */
    List<?> getList();
}
