// Mirror of android.content.pm.PackageParser (static members, API 28+ form).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageParser;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageParser")
public interface PackageParserPieStatic {
    /**
     * Static form whose second argument is a boolean, skipVerify, in place of the int flags of the
     * Nougat form.
     */
    void collectCertificates(PackageParser.Package pkg, boolean skipVerify);
}
