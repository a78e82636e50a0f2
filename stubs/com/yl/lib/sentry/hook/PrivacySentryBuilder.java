/* Stand-in for the PrivacySentry library (not served): the library's settings: its printers (none here) and visitor mode (not kept). */
package com.yl.lib.sentry.hook;

import com.yl.lib.sentry.hook.printer.BasePrinter;

import java.util.ArrayList;

public class PrivacySentryBuilder {
    private ArrayList<BasePrinter> mPrinterList;

    public ArrayList<BasePrinter> getPrinterList() {
        return mPrinterList;
    }

    public PrivacySentryBuilder configVisitorModel(boolean visitorModel) {
        return this;
    }
}
