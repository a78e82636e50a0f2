/*
 * Tests SplashActivity's first-start consent flow. Without a stored consent flag it shows a
 * privacy dialog whose two links open WebViewActivity pages; agreeing starts the engine and stores
 * the flag, disagreeing shows a second dialog, and disagreeing again closes the splash. With
 * consent, whether stored or just given, it starts WelcomeActivity after a 3.5 s delay. Consent
 * lives in KvStore under key_show_useragreement, read by consented(). Time is moved forward on the
 * main looper with idleFor, so delayed posts run at exact moments, and closing the splash before
 * the delay cancels the post.
 */
package com.zenberia.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.zenberia.BoxApplication;
import com.zenberia.app.ui.web.WebViewActivity;
import com.zenberia.app.ui.welcome.SplashActivity;
import com.zenberia.app.ui.welcome.WelcomeActivity;
import com.zenvolix.lib.FCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.KvStore;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static boolean consented() {
        // Reads false when the key was never written, so a fresh run counts as not consented.
        return KvStore.mmkv().decodeBool("key_show_useragreement", false);
    }

    private static WebViewActivity open(Intent intent) {
        // Fails early if a link started anything but WebViewActivity, then builds the page from
        // that intent.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static void after(long millis) {
        // idleFor moves the main looper's clock forward and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** On first start the privacy dialog shows; its two links open the policy pages, whose arrow goes back to it. */
    @Test
    public void withoutConsentTheSplashAsksAndItsLinksOpenThePolicies() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog text carries two clickable spans: the privacy policy first, the user
        // agreement second.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // Calling onClick directly stands in for tapping the span.
        links[0].onClick(content);
        WebViewActivity privacy = open(shadowOf(splash).getNextStartedActivity());
        // Each link passes its own title and page address; the title is compared exactly as the
        // page shows it.
        assertEquals("隐私政策", privacy.getSupportActionBar().getTitle());
        assertEquals("https://policy.example/privacy_policys_dual.html",
                shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());

        links[1].onClick(content);
        WebViewActivity agreement = open(shadowOf(splash).getNextStartedActivity());
        assertEquals("用户协议", agreement.getSupportActionBar().getTitle());
        assertEquals("https://policy.example/user_agreements_dual.html",
                shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl());

        assertFalse(agreement.isFinishing());
        // The toolbar's navigation arrow finishes the page, and the dialog is still showing
        // beneath it.
        WebTest.clickArrow(agreement.findViewById(R.id.toolbar));
        assertTrue(agreement.isFinishing());
        assertTrue(dialog.isShowing());
    }

    /** Agreeing starts the engine, keeps the consent and moves on to the welcome screen after 3.5 s. */
    @Test
    public void agreeStartsTheEngineAndMovesOnToWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_agree).performClick();

        assertFalse(dialog.isShowing());
        // The engine's context is the application, showing that agree started FCore.
        assertSame(app, FCore.get().getContext());
        assertTrue(consented());
        // At 3499 ms nothing has started; one more millisecond reaches 3500 and the welcome screen
        // starts, which pins the delay exactly.
        after(3499);
        assertNull(shadowOf(splash).getNextStartedActivity());
        after(1);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Disagreeing opens a second dialog, whose agree accepts as the first one does. */
    @Test
    public void disagreeThenAgreeAcceptsAsTheFirstDialogDoes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_disagree).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(privacy.isShowing());
        assertTrue(second.isShowing());
        // The second dialog has no tv_content, so it has no policy text or links.
        assertNull(second.findViewById(R.id.tv_content));

        second.findViewById(R.id.tv_agree).performClick();

        assertFalse(second.isShowing());
        assertSame(RuntimeEnvironment.getApplication(), FCore.get().getContext());
        assertTrue(consented());
        // The same 3500 ms delay follows agreeing in the second dialog.
        after(3500);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Disagreeing twice closes the splash without consent. */
    @Test
    public void disagreeTwiceQuits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first click hits the privacy dialog's disagree, the second the follow-up dialog's
        // disagree.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(consented());
        // Even 10 s later nothing has started, so no delayed start was posted.
        after(10000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Once consent is kept, the engine runs from the app's start and the splash moves on after its delay, asking nothing. */
    @Test
    public void withConsentTheSplashMovesOnWithoutADialog() {
        // With consent already stored, starting the app runs the engine in the host process
        // without any dialog.
        BoxApplication app = Boxes.startWithConsent();
        assertTrue(FCore.isHost());
        assertSame(app, FCore.get().getContext());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No dialog at all is shown when consent is kept.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        after(3500);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Without consent the splash waits for an answer, however long, and starts nothing. */
    @Test
    public void withoutConsentNothingStartsUntilTheUserAnswers() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A full minute passes with the dialog unanswered, and still nothing is started.
        after(60000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    /** Closing the splash before its delay ends cancels the move to the welcome screen. */
    @Test
    public void closingTheSplashCancelsTheDelayedStart() {
        // Consent is written directly, so the splash posts its delayed start without asking.
        KvStore.mmkv().encode("key_show_useragreement", true);
        org.robolectric.android.controller.ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The splash is destroyed before the 3500 ms delay runs out.
        controller.pause().stop().destroy();
        // 5000 ms is well past the delay, so a start that had not been cancelled would show up
        // here.
        after(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
