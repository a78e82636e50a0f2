package unnamed;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorWebViewClient extends WebViewClient {
    /**
     * Logs a failed load; the page stays as the WebView shows it.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.e("WebView", "load failed: " + request.getUrl() + " " + error.getDescription());
    }
}
