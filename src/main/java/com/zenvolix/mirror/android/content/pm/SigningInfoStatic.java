// Mirror of android.content.pm.SigningInfo (constructor, API 28-32 form taking PackageParser$SigningDetails).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageParser;
import android.content.pm.SigningInfo;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.SigningInfo")
public interface SigningInfoStatic {
    /**
     * Calls the SigningInfo constructor that wraps a PackageParser.SigningDetails, so a
     * SigningInfo can be built from parsed signing data.
     */
    SigningInfo _new(PackageParser.SigningDetails signingDetails);
}
