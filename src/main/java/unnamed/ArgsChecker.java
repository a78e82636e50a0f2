package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks a hook's arguments given as (value, name) pairs: each value must not be null.
 */
public final class ArgsChecker {
    private ArgsChecker() {
    }

    public static void checkParams(Object... valuesAndNames) {
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            if (valuesAndNames[i + 1] instanceof String) {
                Intrinsics.checkNotNullParameter(valuesAndNames[i], (String) valuesAndNames[i + 1]);
            }
        }
    }
}
