/*
 * Checks how AdBlockFeature applies its four rule kinds to a page's resource requests. setUp
 * starts BdSailor, waits for the AsyncTask pool to drain, installs an empty AdBlockRules and
 * enables the feature. openPage fires onPageStarted on the system client so the feature learns the
 * page address. A non-null shouldInterceptRequest result means the resource is blocked, and null
 * lets it load.
 */
package com.baidu.browser.sailor.feature.adblock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebViewClient;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.BdSailorPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class AdBlockFeatureTest {
    private Context context;
    private AdBlockRules rules;

    @Before
    public void setUp() throws InterruptedException {
        context = RuntimeEnvironment.getApplication();
        BdSailor.getInstance().init(context, null);
        AdBlockFeature adBlock = (AdBlockFeature) BdSailorPlatform.getFeatureCenter()
                .getFeatureByName(AdBlockFeature.NAME);
        // The rules the feature loads itself at start must not replace these later.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The wait is capped at 10 s; after that the test goes on whether or not the pool has
        // drained.
        long deadline = System.currentTimeMillis() + 10000;
        // Both running and queued tasks count, so a task still waiting in the queue also holds the
        // test back.
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        rules = new AdBlockRules();
        AdBlockFeature.setRules(adBlock, rules);
        BdSailor.getInstance().enableFeature(AdBlockFeature.NAME);
    }

    private WebViewClient openPage(BdSailorWebView view, String url) {
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        // White-list rules are matched against the page address given here, not against the
        // resource URL.
        client.onPageStarted(page, url, null);
        return client;
    }

    @Test
    public void baseRulesSpareWhiteListedPagesWhileForcedRulesDoNotAndExcludedResourcesAlwaysLoad() {
        // Rules are regular expressions, which is why the dots are escaped.
        rules.addDefaultRule("/ad/");
        rules.addForcedRule("popup\\.example/");
        rules.addExcludedRule("popup\\.example/allowed");
        rules.addWhiteListRule("trusted\\.example");
        BdSailorWebView view = new BdSailorWebView(context);
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();

        WebViewClient client = openPage(view, "https://news.example/a.html");
        // On an unlisted page, "/ad/" matches the default rule, so the request is blocked.
        assertNotNull(client.shouldInterceptRequest(page, "https://cdn.example/ad/1.js"));
        // This URL matches both the forced rule and the excluded rule, and the excluded rule wins.
        assertNull(client.shouldInterceptRequest(page, "https://popup.example/allowed.js"));

        client = openPage(view, "https://trusted.example/a.html");
        // A white-listed page is spared the default rule.
        assertNull(client.shouldInterceptRequest(page, "https://cdn.example/ad/1.js"));
        // Forced rules still block on a white-listed page.
        assertNotNull(client.shouldInterceptRequest(page, "https://popup.example/x.js"));
    }
}
