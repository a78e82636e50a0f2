// Mirror of android.content.pm.PackageParser$SigningDetails (instance members).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.Signature;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageParser$SigningDetails")
public interface PackageParserSigningDetailsContext {
    /**
     * Writes the signatures array of a SigningDetails, which SigningInfoStatic can wrap into a
     * public SigningInfo.
     */
    void _set_signatures(Signature[] value);
}
