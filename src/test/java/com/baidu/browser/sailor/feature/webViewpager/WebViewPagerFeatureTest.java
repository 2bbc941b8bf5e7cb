/*
 * Builds a feature center and takes its WEBVIEWPAGER feature. It makes a pager for a sailor web
 * view and checks that the pager, the web view and the controller point at each other. It then
 * checks that releaseView clears the pager's links to both.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorFeatureCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewPagerFeatureTest {

    @Test
    public void featureCenterMakesAndReleasesTheSwipePagerOfAWebView() {
        Context context = RuntimeEnvironment.getApplication();
        BdSailorFeatureCenter center = new BdSailorFeatureCenter();
        // The feature is looked up only after initFeature has run on the center.
        center.initFeature(context);
        WebViewPagerFeature feature = (WebViewPagerFeature) center.getFeatureByName("WEBVIEWPAGER");
        BdSailorWebView webView = new BdSailorWebView(context);

        // The second argument is passed as null here.
        SailorViewPager pager = feature.createView(webView, null);

        assertSame(webView, pager.getWebView());
        assertNotNull(pager.getController());
        assertSame(pager, pager.getController().getWebViewPager());

        feature.releaseView(pager);

        assertNull(pager.getController());
        assertNull(pager.getWebView());
    }
}
