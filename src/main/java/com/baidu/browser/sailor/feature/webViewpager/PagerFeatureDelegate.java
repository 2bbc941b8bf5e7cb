package com.baidu.browser.sailor.feature.webViewpager;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl;

/**
 * What a web view host asks of the swipe back/forward pager: make one for a web view, set it up,
 * attach it, let it look at touches, and release it.
 */
public interface PagerFeatureDelegate {

    ViewGroup createView(BdSailorWebView webView, MultiWebViewControl multiWebViewControl);

    void releaseView(ViewGroup viewPager);

    void setupPager(ViewGroup viewPager, boolean reverseDrawingOrder,
            ViewPager.PageTransformer transformer);

    boolean interceptTouchEvent(ViewGroup viewPager, MotionEvent event);

    void attachPager(ViewGroup viewPager);
}
