/*
 * Shows one of two fixed policy pages in a WebView, chosen by the boolean extra key_is_privacy,
 * with a matching action-bar title. onCreate wires the toolbar's navigation click, loads the page
 * and installs the clients. onDestroy empties, detaches and destroys the WebView, then clears the
 * field.
 */
package com.zenberia.app.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dual.sep.R;

import unnamed.LoadingWebViewClient;
import unnamed.NavigationClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.TitleLoggingChromeClient;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();

        // A missing extra defaults to false, so the user-agreement page opens unless the caller
        // passes true.
        boolean isPrivacyPolicy = intent.getBooleanExtra("key_is_privacy", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        WebView webView = findViewById(R.id.web);
        this.webView = webView;
        webView.getSettings();

        ActionBar actionBar = getSupportActionBar();

        if (isPrivacyPolicy) {
            // getSupportActionBar can return null; then the title is skipped but the page still
            // loads.
            if (null != actionBar) {
                actionBar.setTitle("隐私政策");
            }
            String url = "https://policy.example/privacy_policys_dual.html";
            webView.loadUrl(url);
        } else {
            if (null != actionBar) {
                actionBar.setTitle("用户协议");
            }
            String url = "https://policy.example/user_agreements_dual.html";
            webView.loadUrl(url);
        }

        LoadingWebViewClient loadingWebViewClient = new LoadingWebViewClient();
        webView.setWebViewClient(loadingWebViewClient);
        webView.setWebChromeClient(new TitleLoggingChromeClient());
        webView.setWebViewClient(new ErrorWebViewClient());
    }

    @Override
    public final void onDestroy() {
        // Any throwable during teardown, such as a null parent, is only printed, so
        // super.onDestroy still runs.
        try {
            if (webView != null) {
                // The view is detached from its parent before destroy, because a WebView should be
                // destroyed only once it is out of the view hierarchy.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
