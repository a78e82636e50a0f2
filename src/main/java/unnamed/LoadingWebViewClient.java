/*
 * A WebViewClient that keeps the default page handling and only adds a log line after each page
 * finishes loading.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingWebViewClient extends WebViewClient {
    /**
     * Logs each page as it finishes loading.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass call keeps WebViewClient's own finish handling before the log line.
        super.onPageFinished(view, url);
        Log.i("WebView", "loaded " + url);
    }
}
