// Mirror of android.content.pm.PackageParser (instance members, API 23+ form).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageParser;

import java.io.File;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageParser")
public interface PackageParserMarshmallowContext {
    /**
     * Parses the package file with the flags into a Package; collectCertificates is an instance
     * method here, while the Nougat and Pie mirrors call static forms.
     */
    PackageParser.Package parsePackage(File packageFile, int flags);

    void collectCertificates(PackageParser.Package pkg, int flags);
}
