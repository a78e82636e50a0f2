// Mirror of com.android.internal.R$styleable (static fields).
package com.zenvolix.mirror.com.android.internal;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("com.android.internal.R$styleable")
public interface RStyleableStatic {
    /**
     * Attribute ids of the Window styleable, to pass to obtainStyledAttributes.
     */
    @BField
    int[] Window();

    /**
     * Indexes into the resulting TypedArray; so does windowBackground below.
     */
    @BField
    Integer Window_windowFullscreen();

    @BField
    Integer Window_windowBackground();
}
