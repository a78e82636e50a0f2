/*
 * Flushes usage counters held in VmsClient's static fields to a content provider. When the twelve
 * counters sum to more than zero, it builds one row. The oaid, vaid and aaid values in that row
 * each come from computeIdentifier over four counters. It then bulk-inserts the row, logs the
 * result, and zeroes all the counters. Because the counters are shared static state, anything that
 * increments them concurrently can lose counts at the reset.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public final class IdUploadTask implements Runnable {
    public final VmsClient collector;

    public IdUploadTask(VmsClient vmsClient) {
        this.collector = vmsClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If only vaidCount2 is 3, the sum is 3 and an upload runs; when every counter is zero the
        // method does nothing.
        if (VmsClient.oaidCount1 + VmsClient.oaidCount2 + VmsClient.oaidCount3 + VmsClient.oaidCount4 + (VmsClient.vaidCount1 + VmsClient.vaidCount2 + VmsClient.vaidCount3 + VmsClient.commonCount) + (VmsClient.aaidCount1 + VmsClient.aaidCount2 + VmsClient.aaidCount3 + VmsClient.aaidCount4) > 0) {
            ContentValues[] contentValuesArr = new ContentValues[1];
            ContentValues contentValues = new ContentValues();
            contentValues.put("oaid", VmsClient.computeIdentifier(this.collector, VmsClient.oaidCount1, VmsClient.oaidCount2, VmsClient.oaidCount3, VmsClient.oaidCount4));
            // vaid takes commonCount as its fourth input.
            contentValues.put("vaid", VmsClient.computeIdentifier(this.collector, VmsClient.vaidCount1, VmsClient.vaidCount2, VmsClient.vaidCount3, VmsClient.commonCount));
            contentValues.put("aaid", VmsClient.computeIdentifier(this.collector, VmsClient.aaidCount1, VmsClient.aaidCount2, VmsClient.aaidCount3, VmsClient.aaidCount4));
            contentValuesArr[0] = contentValues;
            IdProviderWriter writer = VmsClient.providerWriter;
            // getClass throws NullPointerException here if providerWriter is null.
            writer.getClass();
            Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
            if (parse != null) {
                try {
                    // Any exception from the resolver is caught and logged, so the reset below
                    // still runs.
                    Log.d("VMS_SDK_DB", "insert:" + ((Context) writer.context).getContentResolver().bulkInsert(parse, contentValuesArr));
                } catch (Exception unused) {
                    Log.e("VMS_SDK_DB", "return insert is error");
                }
            }
            // The counters are cleared whether or not the insert succeeded, so counts from a
            // failed upload are dropped.
            VmsClient.aaidCount2 = 0;
            VmsClient.aaidCount1 = 0;
            VmsClient.vaidCount2 = 0;
            VmsClient.vaidCount1 = 0;
            VmsClient.oaidCount2 = 0;
            VmsClient.oaidCount1 = 0;
            VmsClient.aaidCount4 = 0;
            VmsClient.aaidCount3 = 0;
            VmsClient.commonCount = 0;
            VmsClient.vaidCount3 = 0;
            VmsClient.oaidCount4 = 0;
            VmsClient.oaidCount3 = 0;
        }
    }
}
