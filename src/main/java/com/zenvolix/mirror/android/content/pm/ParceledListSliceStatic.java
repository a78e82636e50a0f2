// Mirror of android.content.pm.ParceledListSlice (constructors).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.ParceledListSlice;

import java.util.List;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.ParceledListSlice")
public interface ParceledListSliceStatic {
    /**
     * Wraps an existing list; the no-argument form below starts empty, for items added through
     * append.
     */
    ParceledListSlice<?> _new(List<?> list);

    ParceledListSlice<?> _new();
}
