// Mirror of android.content.pm.PackageParser (instance members, form before API 21).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageParser;
import android.util.DisplayMetrics;

import java.io.File;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageParser")
public interface PackageParserContext {
    /**
     * Calls the older four-argument parsePackage: the APK file, a destination code path, display
     * metrics and parse flags; it returns the parsed package.
     */
    PackageParser.Package parsePackage(File sourceFile, String destCodePath, DisplayMetrics metrics, int flags);

    /**
     * Fills in pkg's certificates.
     */
    void collectCertificates(PackageParser.Package pkg, int flags);
}
