/*
 * Reaches the hidden PackageParser API through BlackReflection proxies and picks the method
 * signature that matches the running SDK level. createParser builds a parser, parsePackage2 uses
 * it to parse an APK file into a Package, and collectCertificates2 then fills in the signing data
 * of that parsed package, so parsing must come first. Each method tests SDK thresholds from newest
 * to oldest, and the first one that matches wins.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.pm.PackageParser;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zenvolix.lib.utils.compat.BuildCompat;
import com.zenvolix.mirror.android.content.pm.PackageParserContext;
import com.zenvolix.mirror.android.content.pm.PackageParserLollipop22Context;
import com.zenvolix.mirror.android.content.pm.PackageParserLollipop22Static;
import com.zenvolix.mirror.android.content.pm.PackageParserLollipopContext;
import com.zenvolix.mirror.android.content.pm.PackageParserLollipopStatic;
import com.zenvolix.mirror.android.content.pm.PackageParserMarshmallowContext;
import com.zenvolix.mirror.android.content.pm.PackageParserMarshmallowStatic;
import com.zenvolix.mirror.android.content.pm.PackageParserNougatStatic;
import com.zenvolix.mirror.android.content.pm.PackageParserPieStatic;

import java.io.File;

import top.niunaijun.blackreflection.BlackReflection;

public final class PackageParserHelper {

    /**
     * Read once when the class loads; every branch below compares against this value.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static PackageParser.Package parsePackage2(
            PackageParser parser,
            File file
    ) {
        int i = sdkInt;
        // Example: on API 30 this first test already holds, so the Marshmallow proxy with the
        // (File, flags) signature is used.
        if (i >= 23) {
            PackageParserMarshmallowContext context = BlackReflection
                    .create(PackageParserMarshmallowContext.class, parser, true);
            PackageParser.Package pkg = context.parsePackage(file, 0);
            // Throws if the reflective call returned null, so callers never receive a null
            // package.
            Intrinsics.checkNotNullExpressionValue(pkg, "{\n                BRPack\u2026ile, flags)\n            }");
            return pkg;
        } else if (i >= 22) {
            PackageParserLollipop22Context context = BlackReflection
                    .create(PackageParserLollipop22Context.class, parser, true);
            PackageParser.Package pkg = context.parsePackage(file, 0);
            Intrinsics.checkNotNullExpressionValue(pkg, "{\n                BRPack\u2026ile, flags)\n            }");
            return pkg;
        } else if (i >= 21) {
            PackageParserLollipopContext context = BlackReflection
                    .create(PackageParserLollipopContext.class, parser, true);
            PackageParser.Package pkg = context.parsePackage(file, 0);
            Intrinsics.checkNotNullExpressionValue(pkg, "{\n                BRPack\u2026ile, flags)\n            }");
            return pkg;
        } else {
            // The pre-Lollipop signature also takes a destination code path, passed as null here,
            // and display metrics.
            PackageParserContext context = BlackReflection.create(PackageParserContext.class, parser,
                    true);
            PackageParser.Package pkg = context.parsePackage(file, null,
                    new DisplayMetrics(), 0);
            Intrinsics.checkNotNullExpressionValue(pkg, "{\n                BRPack\u2026          )\n            }");
            return pkg;
        }
    }

    /**
     * Returns null below API 21, because no branch builds a parser there.
     */
    public static PackageParser createParser() {
        PackageParser parser = null;
        int i = sdkInt;
        if (i >= 23) {
            parser = BlackReflection.create(PackageParserMarshmallowStatic.class, null, false)
                    ._new();
        } else if (i >= 22) {
            parser = BlackReflection.create(PackageParserLollipop22Static.class, null, false)._new();
        } else if (i >= 21) {
            parser = BlackReflection.create(PackageParserLollipopStatic.class, null, false)._new();
        }
        return parser;
    }

    public static void collectCertificates2(
            PackageParser parser,
            PackageParser.Package pkg
    ) {
        // Pie is tested before the SDK ladder because its static overload takes a boolean instead
        // of int flags.
        if (BuildCompat.isPie()) {
            BlackReflection.create(PackageParserPieStatic.class, null, true)
                    .collectCertificates(pkg, true);
        } else {
            int i = sdkInt;
            // The Nougat branch calls a static method with no parser bound; the branches for API
            // 23 and lower call through the given parser instance.
            if (i >= 24) {
                BlackReflection.create(PackageParserNougatStatic.class, null, true)
                        .collectCertificates(pkg, 0);
            } else if (i >= 23) {
                BlackReflection.create(PackageParserMarshmallowContext.class, parser, true)
                        .collectCertificates(pkg, 0);
            } else if (i >= 22) {
                BlackReflection.create(PackageParserLollipop22Context.class, parser, true)
                        .collectCertificates(pkg, 0);
            } else if (i >= 21) {
                BlackReflection.create(PackageParserLollipopContext.class, parser, true)
                        .collectCertificates(pkg, 0);
            } else {
                BlackReflection.create(PackageParserContext.class, parser, false).collectCertificates(pkg, 0);
            }
        }
    }
}
