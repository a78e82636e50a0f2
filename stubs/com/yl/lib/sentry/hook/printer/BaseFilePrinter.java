/* Stand-in for the PrivacySentry library (not served): a printer that collects rows for a result file. */
package com.yl.lib.sentry.hook.printer;

public abstract class BaseFilePrinter extends BasePrinter {
    public abstract void appendData(String funName, String funAlias, String msg);
}
