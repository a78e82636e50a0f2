// Mirror of android.content.AttributionSource (callers only resolve the class through ClassUtil.classReady).
package com.zenvolix.mirror.android.content;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.AttributionSource")
public interface AttributionSourceContext {
}
