/* Stand-in for the PrivacySentry library (not served): the library's settings, its printers and visitor mode. */
package com.yl.lib.sentry.hook;

import com.yl.lib.sentry.hook.printer.BasePrinter;

import java.util.ArrayList;

public class PrivacySentryBuilder {
    private ArrayList<BasePrinter> mPrinterList;
    private volatile boolean visitorModel;

    public ArrayList<BasePrinter> getPrinterList() {
        return mPrinterList;
    }

    public PrivacySentryBuilder configVisitorModel(boolean visitorModel) {
        this.visitorModel = visitorModel;
        return this;
    }
}
