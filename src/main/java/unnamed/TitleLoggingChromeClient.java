/*
 * WebChromeClient that prints one fixed line to standard output whenever a page title arrives, and
 * does nothing on progress updates.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class TitleLoggingChromeClient extends WebChromeClient {
    @Override
    public void onReceivedTitle(WebView view, String title) {
        System.out.println("标题在这里");
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
