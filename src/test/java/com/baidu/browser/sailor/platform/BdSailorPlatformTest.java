/*
 * End-to-end checks of the sailor platform after setUp starts BdSailor with the test application.
 * JS objects registered on each page's system WebView are called by reflection through
 * jsExec(action, args, callback). They answer by loading a javascript:callback(...) URL, so each
 * call is followed by a main-looper idle. Other tests cover ad blocking only while ADBLOCK2 is on,
 * the error page and its reload, the host-driven location path, the connectivity broadcast
 * reaching subscribers of event 400, and the anti-hijack page writing the https preference.
 */
package com.baidu.browser.sailor.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.feature.adblock.AdBlockFeature;
import com.baidu.browser.sailor.feature.adblock.AdBlockRules;
import com.baidu.browser.sailor.feature.antihijack.AntiHijackManager;
import com.baidu.browser.sailor.feature.antihijack.JsUtilsInterface;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class BdSailorPlatformTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BdSailor.getInstance().init(context, null);
    }

    @Test
    public void pageJsObjectAnswersThroughThePagesCallback() throws Exception {
        // An unknown JS feature name yields null.
        assertNull(BdSailorPlatform.getFeatureCenter().getJsFeatureByName("bd_unknown"));
        BdSailorWebView view = new BdSailorWebView(context);
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();
        // Every new sailor view gets a bd_daymode object on its system WebView.
        Object dayMode = Shadows.shadowOf(page).getJavascriptInterface("bd_daymode");
        assertNotNull(dayMode);

        Method jsExec = dayMode.getClass().getMethod("jsExec", String.class, String.class,
                String.class);
        // setAccessible lets the reflective call go through even if the object's class is not
        // public.
        jsExec.setAccessible(true);
        // Calls action getDayMode with null arguments and asks for the answer through the page
        // function onMode.
        jsExec.invoke(dayMode, "getDayMode", null, "onMode");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The answer is loaded into the page as a call of the named callback, here reporting day
        // mode.
        assertEquals("javascript:onMode('day')", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void adBlockAnswersMatchedResourcesOfAPageOnlyWhileSwitchedOn() throws Exception {
        AdBlockFeature adBlock = (AdBlockFeature) BdSailorPlatform.getFeatureCenter()
                .getFeatureByName("ADBLOCK2");
        // Lets the rules the feature loads at start finish first, so they cannot replace the
        // test's rules afterward.
        awaitBackgroundTasks();
        AdBlockRules rules = new AdBlockRules();
        // A regular expression, with the dot escaped, matched against the resource URL.
        rules.addForcedRule("ads\\.example/");
        AdBlockFeature.setRules(adBlock, rules);
        BdSailorWebView view = new BdSailorWebView(context);
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();
        WebViewClient pageClient = Shadows.shadowOf(page).getWebViewClient();
        // Page start gives the feature the page address that its rules are judged against.
        pageClient.onPageStarted(page, "https://news.example/a.html", null);

        BdSailor.getInstance().disableFeature("ADBLOCK2");
        // While the feature is off, even a matching URL is let through.
        assertNull(pageClient.shouldInterceptRequest(page, "https://ads.example/banner.js"));

        BdSailor.getInstance().enableFeature("ADBLOCK2");
        WebResourceResponse blocked =
                pageClient.shouldInterceptRequest(page, "https://ads.example/banner.js");
        assertNotNull(blocked);
        // A blocked resource is answered with the body "<div/>" instead of the real file.
        assertEquals("<div/>", read(blocked.getData()));
        // A URL that matches no rule still loads.
        assertNull(pageClient.shouldInterceptRequest(page, "https://cdn.example/app.js"));
    }

    @Test
    public void aFailedPageShowsTheErrorPageWhoseReloadTriesTheAddressAgain() throws Exception {
        BdSailorWebView view = new BdSailorWebView(context);
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();
        // Error code -2 makes the view load its error page through loadDataWithBaseURL.
        Shadows.shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host not found",
                "https://gone.example/a");

        assertEquals(-2, view.getErrorCode());
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data
                .contains("The page could not be loaded."));

        Object errorPage = Shadows.shadowOf(page).getJavascriptInterface("_bdbrowser_errorpage");
        Method jsExec = errorPage.getClass().getMethod("jsExec", String.class, String.class,
                String.class);
        jsExec.setAccessible(true);
        // The error page's reload action loads the failing address again.
        jsExec.invoke(errorPage, "onErrorPageReload", "", "");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://gone.example/a", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /** A page that asks for the location has the host locate it; its bd_location then answers it. */
    @Test
    public void aPageAskingForTheLocationGetsWhereTheHostFoundIt() throws Exception {
        // The engine and the location manager start again with this test's application.
        ReflectionHelpers.setStaticField(BrowserInitializer.class, "sInstance", null);
        // Clearing both singletons makes the engine and the location manager start again bound to
        // this test's application.
        ReflectionHelpers.setStaticField(SearchBoxLocationManager.class, "sInstance", null);
        BrowserInitializer.getInstance(context).init();
        // The permission and an enabled GPS provider let the host get a fix.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BdSailorWebView view = new BdSailorWebView(context);
        android.webkit.WebView page = view.getCurrentWebView().getSystemWebView();

        Shadows.shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://map.example", (origin, allow, retain) -> { });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.5);
        fix.setLongitude(116.25);
        fix.setTime(System.currentTimeMillis());
        // The fix at 39.5, 116.25 is delivered to the host's listener, and the idle processes it.
        Shadows.shadowOf(system).simulateLocation(fix);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Object location = Shadows.shadowOf(page).getJavascriptInterface("bd_location");
        Method jsExec = location.getClass().getMethod("jsExec", String.class, String.class,
                String.class);
        jsExec.setAccessible(true);
        // Action get with callback onLocation answers with "latitude,longitude", giving
        // '39.5,116.25'.
        jsExec.invoke(location, "get", "", "onLocation");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onLocation('39.5,116.25')", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void networkChangeReachesEventSubscribers() {
        // The sentinel shows whether any arg1 arrived, whatever its value.
        final int[] received = {Integer.MIN_VALUE};
        SailorFeature listener = new SailorFeature(context) {
            @Override
            public void onSailorEventReceived(int event, BdSailorEventArgs<?> args) {
                received[0] = args.arg1;
            }
        };
        listener.enable();
        // The connectivity broadcast below arrives at subscribers as event 400.
        BdSailorPlatform.getEventCenter().subscribeEvent(400, listener);

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(received[0] != Integer.MIN_VALUE);
        // The event center is reached through a static accessor, so the listener is removed before
        // the next test runs.
        BdSailorPlatform.getEventCenter().cancelSubscribeEvent(400, listener);
    }

    /** The rules the feature loads itself at start must not replace the test's rules later. */
    private static void awaitBackgroundTasks() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The wait is capped at 10 s, after which the test goes on regardless.
        long deadline = System.currentTimeMillis() + 10000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int n;
        // Reading stops when read returns 0 or -1, and the bytes are decoded as UTF-8.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The anti-hijack page's useHttps reaches the search box's https switch through the host client. */
    @Test
    public void theAntiHijackPageSwitchesTheSearchBoxToHttps() throws Exception {
        AntiHijackManager manager = AntiHijackManager.getInstance(context);
        // Sets up the anti-hijack web view, whose Bdbox_android_utils object is used below.
        AntiHijackManager.prepareWebView(manager);
        Object utils = Shadows.shadowOf(manager.webView.getCurrentWebView().getSystemWebView())
                .getJavascriptInterface("Bdbox_android_utils");
        ((JsUtilsInterface) utils).useHttps("{\"use\":true}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DefaultPrefs.getInstance().getBoolean("key_box_use_https", false));
    }
}
