/*
 * Writes a throwable's stack trace to Logger3 under the FPrint tag, unless the trace contains any
 * fragment registered in the shared IGNORED_MESSAGES set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class FilteredCrashLogger {

    /**
     * Shared mutable set with no synchronization; when it is empty, every trace is logged.
     */
    public static final HashSet<String> IGNORED_MESSAGES = new HashSet<>();

    public static final void logUnlessIgnored(Throwable throwable) {

        String stackTrace = android.util.Log.getStackTraceString(throwable);
        HashSet<String> ignoredMessages = IGNORED_MESSAGES;

        // Logs the stack trace only when it contains none of the ignored fragments
        Iterator<String> iterator = ignoredMessages.iterator();
        String ignored;
        // Matching is a case-sensitive substring test; the first fragment found ends the loop, and
        // the method returns without logging.
        do {
            if (!iterator.hasNext()) {
                Logger3.log("FPrint", stackTrace);
                return;
            }

            ignored = iterator.next();
        } while (!kotlin.text.StringsKt.contains(stackTrace, ignored, false));

    }
}
