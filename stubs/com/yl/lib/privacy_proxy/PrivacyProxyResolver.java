/* Stand-in for the PrivacySentry privacy-proxy library (not served): ContentResolver calls, passed on unchanged. */
package com.yl.lib.privacy_proxy;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

/**
 * The library also records each query; nothing is recorded here.
 */
public class PrivacyProxyResolver {
    public static final class Proxy {
        private Proxy() {
        }

        public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                                   String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }
}
