/*
 * Shows the page named by the launching intent's "IntentUrl" extra in a WebView with JavaScript
 * on, and keeps every link click inside that view. The chrome client copies each page title to the
 * action bar. It also answers file-upload requests by opening a document picker, then returns the
 * picked Uri, or null when cancelled, through the stored callback. The hardware back key walks
 * back through WebView history before closing the activity.
 */
package com.zenberia.app.ui.web

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dual.sep.R
import com.dual.sep.databinding.ActivityWebBinding
import com.zenberia.app.base.BaseActivity

class WebActivity : BaseActivity() {



    private val binding by viewBinding(ActivityWebBinding::bind)

    /**
     * Holds the WebView's pending upload callback from onShowFileChooser until the picker result
     * arrives in fileChooserLauncher.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var url = ""
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        // Cleared after answering so a later picker result cannot reach a callback that was
        // already used.
        filePathCallback = null
    }


    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        initToolbar(showBack = true)
        url = intent.getStringExtra("IntentUrl") ?:""

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true

        // Both clients are attached before loadUrl, so the first page's title and link clicks
        // already pass through them.
        binding.webView.webChromeClient = chromeClient
        binding.webView.webViewClient = webViewClient
        binding.webView.loadUrl(url)
    }

    override fun setupToolbar() {
        // The toolbar arrow closes at once, unlike onBackPressed, which steps back through page
        // history first.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private val chromeClient: WebChromeClient = object: WebChromeClient(){

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            val appCompatActivity = this@WebActivity
            val supportActionBar = appCompatActivity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.title = title.toString()
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Stored on the activity because the picker result lambda, not this method, delivers
            // the answer.
            this@WebActivity.filePathCallback = filePathCallback
            fileChooserParams?.let {
                // Every MIME type is offered, and the accept types in fileChooserParams are not
                // read; returning true tells WebView the request is being handled here.
                fileChooserLauncher.launch(arrayOf("*/*"))
            }

            return true
        }


    }
    private val webViewClient: WebViewClient = object: WebViewClient(){

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                // Each non-null link is loaded into this same WebView, and returning true stops
                // the default handling of the navigation.
                binding.webView.loadUrl(url)
            }
            return true
        }

    }


}
