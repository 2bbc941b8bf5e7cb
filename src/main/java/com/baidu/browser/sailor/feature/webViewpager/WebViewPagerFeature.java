/*
 * Feature entry that creates and drives a SailorViewPager for a web view. createView builds a
 * WebViewPagerController and returns the pager it holds. The other delegate methods accept any
 * ViewGroup but act only on a SailorViewPager. Apart from releaseView, they act only while the
 * pager still has a controller, passing on to the controller's touch handling, to its first-paint
 * hook, or to setPageTransformer.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;

public class WebViewPagerFeature extends SailorFeature implements PagerFeatureDelegate {

    /**
     * Shared as the log tag by the log calls across this package.
     */
    public final static String TAG = WebViewPagerFeature.class.getSimpleName();

    public WebViewPagerFeature(Context context) {
        super(context);
    }

    @Override
    public SailorViewPager createView(BdSailorWebView aWebView, MultiWebViewControl aMultiWebViewControl) {
        // A null web view yields a null pager, and no controller is created.
        SailorViewPager pager = null;
        if (aWebView != null) {
            WebViewPagerController controller = new WebViewPagerController(aWebView, aMultiWebViewControl);
            pager = controller.getWebViewPager();
        }
        return pager;
    }

    @Override
    public void releaseView(ViewGroup aVewPager) {
        if (aVewPager instanceof SailorViewPager) {
            SailorViewPager viewPager = (SailorViewPager)aVewPager;
            if (viewPager != null) {
                viewPager.release();
            }
        }
    }

    @Override
    public void setupPager(ViewGroup aVewPager, boolean reverseDrawingOrder,
            android.support.v4.view.ViewPager.PageTransformer transformer) {
        if (aVewPager instanceof SailorViewPager) {
            SailorViewPager viewPager = (SailorViewPager)aVewPager;
            if (viewPager != null && viewPager.getController() != null) {
                // Replaces the cover transformer that SailorViewPager installs in its constructor.
                viewPager.setPageTransformer(reverseDrawingOrder, transformer);
            }
        }
    }

    @Override
    public boolean interceptTouchEvent(ViewGroup aVewPager, MotionEvent event) {
        boolean interReturn = false;
        if (aVewPager instanceof SailorViewPager) {
            SailorViewPager viewPager = (SailorViewPager)aVewPager;
            if (viewPager != null && viewPager.getController() != null) {
                // Returns the controller's answer; false when the view is not a SailorViewPager or
                // has been released.
                interReturn = viewPager.getController().handleTouchEvent(viewPager, event);
            }
        }
        return interReturn;
    }

    @Override
    public void attachPager(ViewGroup aVewPager) {
        if (aVewPager instanceof SailorViewPager) {
            SailorViewPager viewPager = (SailorViewPager)aVewPager;
            if (viewPager != null && viewPager.getController() != null) {
                // The controller's first-paint hook runs when the pager is attached.
                viewPager.getController().onFirstPaint(viewPager);
            }
        }
    }

    @Override
    public String getName() {
        return "WEBVIEWPAGER";
    }
}
