// Mirror of android.content.pm.PackageParser (static members, API 24-27 form).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageParser;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageParser")
public interface PackageParserNougatStatic {
    /**
     * Static collectCertificates taking int parse flags; no parser instance is needed, unlike the
     * Marshmallow instance method.
     */
    void collectCertificates(PackageParser.Package pkg, int parseFlags);
}
