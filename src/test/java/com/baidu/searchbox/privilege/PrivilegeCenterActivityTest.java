/*
 * Robolectric test that PrivilegeCenterActivity, given a start address in the bdsb_light_start_url
 * extra, loads exactly that address into its system WebView and registers
 * PrivilegeCenterJsInterface under JAVASCRIPT_INTERFACE_NAME.
 */
package com.baidu.searchbox.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeCenterActivityTest {

    @Test
    public void thePrivilegePageLoadsWithItsScriptInterface() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PrivilegeCenterActivity.class)
                .putExtra("bdsb_light_start_url", "https://vip.example.com/?action=index");
        PrivilegeCenterActivity activity = Robolectric.buildActivity(PrivilegeCenterActivity.class, start).setup().get();
        // The system WebView is reached through the light browser view's nested wrappers, so its
        // Robolectric shadow can report the loaded URL and the JavaScript interfaces added to it.
        WebView webView = activity.mLightBrowserView.getLightBrowserWebView().getWebView().getCurrentWebView().getSystemWebView();
        assertEquals("https://vip.example.com/?action=index", webView.getUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface(PrivilegeCenterJsInterface.JAVASCRIPT_INTERFACE_NAME));
    }
}
