/* Stand-in for the PrivacySentry library (not served): where the library writes what it records. */
package com.yl.lib.sentry.hook.printer;

public abstract class BasePrinter {
}
