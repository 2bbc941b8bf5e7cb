/*
 * Checks three things about BdSailorWebView. Loading, the URL and back navigation go through the
 * android.webkit.WebView inside its current web view. Callbacks on that WebView's client reach a
 * BdSailorWebViewClient with the sailor view passed in place of the system one. BdSailor keeps the
 * most recently created or resumed view as current until that view is destroyed. Robolectric
 * shadows record each load and let the test set canGoBack and fire client callbacks directly.
 */
package com.baidu.browser.sailor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BdSailorWebViewTest {

    /**
     * Reaches the framework WebView behind the sailor view, which is what the Robolectric shadows
     * inspect and drive.
     */
    private static WebView systemWebView(BdSailorWebView view) {
        return view.getCurrentWebView().getSystemWebView();
    }

    @Test
    public void loadingAndTheBackStackRunThroughAndroidsWebView() {
        Context context = RuntimeEnvironment.getApplication();
        BdSailorWebView view = new BdSailorWebView(context);

        view.loadUrl("https://www.baidu.com/a");

        assertEquals("https://www.baidu.com/a",
                Shadows.shadowOf(systemWebView(view)).getLastLoadedUrl());
        assertEquals("https://www.baidu.com/a", view.getUrl());

        // The shadow answers false until setCanGoBack, so the sailor view's answer follows the
        // system view's.
        assertFalse(view.canGoBack());
        Shadows.shadowOf(systemWebView(view)).setCanGoBack(true);
        assertTrue(view.canGoBack());
        view.goBack();
        assertEquals(1, Shadows.shadowOf(systemWebView(view)).getGoBackInvocations());
    }

    @Test
    public void pageEventsReachTheSailorClientWithTheSailorView() {
        BdSailorWebView view = new BdSailorWebView(RuntimeEnvironment.getApplication());
        // Arrays let the anonymous client write its results, since captured locals must stay
        // effectively final.
        final Object[] finished = new Object[2];
        final int[] error = new int[1];
        view.setWebViewClient(new BdSailorWebViewClient() {
            @Override
            public void onPageFinished(BdSailorWebView v, String url) {
                finished[0] = v;
                finished[1] = url;
            }

            @Override
            public void onReceivedError(BdSailorWebView v, int errorCode, String description,
                    String failingUrl) {
                error[0] = errorCode;
            }
        });

        // The sailor view installed its own client on the system WebView, and the test calls it as
        // the engine would.
        android.webkit.WebViewClient system = Shadows.shadowOf(systemWebView(view))
                .getWebViewClient();
        system.onReceivedError(systemWebView(view), -2, "host lookup", "https://x.invalid/");
        system.onPageFinished(systemWebView(view), "https://x.invalid/");

        // assertSame proves the callback got the wrapper view, not the framework WebView.
        assertSame(view, finished[0]);
        assertEquals("https://x.invalid/", finished[1]);
        assertEquals(-2, error[0]);
        // The sailor view keeps the last error code it was told of.
        assertEquals(-2, view.getErrorCode());

        // A new page start clears the error of the last one.
        system.onPageStarted(systemWebView(view), "https://www.baidu.com/", null);
        assertEquals(0, view.getErrorCode());
    }

    @Test
    public void theLastViewMadeIsCurrentUntilItIsDestroyed() {
        BdSailorWebView first = new BdSailorWebView(RuntimeEnvironment.getApplication());
        BdSailorWebView second = new BdSailorWebView(RuntimeEnvironment.getApplication());
        // Creation alone makes a view current, so the later one wins.
        assertSame(second, BdSailor.getInstance().getCurSailorWebView());

        // Resuming an older view makes it current again.
        first.onResume();
        assertSame(first, BdSailor.getInstance().getCurSailorWebView());

        first.destroy();
        assertTrue(first.isDestroyed());
        assertFalse(second.isDestroyed());
        // Destroying the current view leaves none current; the other live view is not made current
        // in its place.
        assertNull(BdSailor.getInstance().getCurSailorWebView());
    }
}
