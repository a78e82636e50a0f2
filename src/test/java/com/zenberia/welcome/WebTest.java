/*
 * Drives the web page activity the way the system and its WebView would. It starts the activity
 * with an IntentUrl extra and reads the loaded URL from the WebView shadow. It then calls the
 * chrome client's title and file chooser callbacks directly and delivers a picked document as the
 * activity result. Last, it taps the toolbar's navigation button. The steps must run in this
 * order, because the result can only be delivered for the chooser intent already taken from the
 * activity shadow.
 */
package com.zenberia.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.dual.sep.R;
import com.zenberia.app.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /** Taps the toolbar's arrow. */
    static void clickArrow(Toolbar toolbar) {
        // Every ImageButton among the toolbar's direct children is clicked, so the navigation
        // button is found without knowing its id; if the toolbar held several ImageButtons, each
        // would be clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    /** The web page screen loads its IntentUrl, takes the page's title and hands a chosen file to the page; its arrow closes it. */
    @Test
    public void webActivityLoadsTheUrlAndAnswersTheFileChooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("IntentUrl", "https://example.org/form");
        // setup() runs create, start and resume, so the views exist and the URL has been loaded
        // before anything is asserted.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://example.org/form", shadowOf(web).getLastLoadedUrl());

        // The test plays the WebView here, calling the client that the activity installed on it.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onReceivedTitle(web, "Upload form");
        assertEquals("Upload form", page.getSupportActionBar().getTitle());

        List<Uri[]> answers = new ArrayList<>();
        // Each array handed to the callback is collected, so the count and contents of the answer
        // can be checked; createIntent returns null, so the ACTION_OPEN_DOCUMENT intent checked
        // below cannot come from these params.
        assertTrue(chrome.onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));
        // Taking the intent from the shadow also gives the exact object that receiveResult needs
        // to route the result back to this request.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        Uri picked = Uri.parse("content://docs/photo.jpg");
        // The result carries one data Uri, so exactly one answer holding that Uri at index 0 is
        // expected.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
        assertEquals(picked, answers.get(0)[0]);

        clickArrow(page.findViewById(R.id.toolbar));
        // isFinishing only turns true once finish() has been called, which shows the arrow closes
        // the screen.
        assertTrue(page.isFinishing());
    }
}
