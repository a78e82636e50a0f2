// Mirror of android.content.pm.PackageParser (constructor, API 21).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageParser;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageParser")
public interface PackageParserLollipopStatic {
    /**
     * Builds a PackageParser with its no-argument constructor, for calls through
     * PackageParserLollipopContext.
     */
    PackageParser _new();
}
