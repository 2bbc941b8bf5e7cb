/*
 * Hosts snapshot pages in a ViewPager that is tied to one WebViewPagerController and one
 * BdSailorWebView. It draws page changes with CoverPageTransformer, which ViewPager calls for each
 * page as it scrolls. Touch events reach the pager with their x pushed one paging touch slop
 * further along the drag. When a real gesture ends, the controller is reset before the pager sees
 * the final event.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.browser.sailor.BdSailorWebView;

@SuppressLint("ViewConstructor")
public class SailorViewPager extends ViewPager {

    /**
     * X of the last ACTION_DOWN, used to pick which way the slop shift goes; resetPagerState sets
     * it back to 0.
     */
    public int downX;

    public int touchSlop;

    public WebViewPagerController controller;

    public BdSailorWebView webView;

    public SailorViewPager(Context aContext, WebViewPagerController aController, BdSailorWebView aWebView) {
        super(aContext);
        controller = aController;
        webView = aWebView;
        setPageTransformer(false, new CoverPageTransformer());
        // Paging slop from the system configuration, scaled for the display; added to or
        // subtracted from the x of every event after the down.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(aContext));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 销毁控制器并断开对控制器和WebView的引用
     */
    public void release() {
        // Needs a controller to be set; afterwards both references are null, so getController()
        // returns null.
        getController().destroy();
        webView = null;
        controller = null;
    }

    public void setController(WebViewPagerController aController) {
        controller = aController;
    }

    /**
     * Back to the start of a gesture: no touch is remembered and the pages are not scrolled.
     */
    public void resetPagerState() {
        downX = 0;
        scrollTo(0, 0);
    }

    public WebViewPagerController getController() {
        return controller;
    }

    public BdSailorWebView getWebView() {
        return webView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @SuppressWarnings({ "deprecation" })
    public class CoverPageTransformer implements android.support.v4.view.ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            try {
                int pageWidth = view.getWidth();
                if (position < -1) { // [-Infinity,-1)，//当前页左侧，完全看不到的页面
                    view.setAlpha(0);

                } else if (position <= 0) { // [-1,0]，//滑动时：当前页，第一页，从不完全可见到完全可见
                    if (view instanceof SnapshotPage) {
                        SnapshotPage page = (SnapshotPage)(view);
                        // The cover fades in as the page moves left: alpha 0 while it is current,
                        // 1 once it is a full width off screen.
                        page.setCoverPlaneAlpha(-position);
                    }

                    // The division happens before the multiply, so width 900 gives 600 and width
                    // 100 gives 66. At position -0.5 with width 900 the page gets +300, undoing
                    // part of the pager's -450, so it trails the drag.
                    float trigglerOffset = pageWidth / 3 * 2;
                    view.setTranslationX(trigglerOffset * -position);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        view.setTranslationZ(0);
                    }

                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setAlpha(1);

                } else if (position <= 1) { // (0,1]，右页保持原位并置于上层，形成层叠效果

                    view.setTranslationX(0);
                    view.setAlpha(1);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Raised elevation draws the incoming right page above the left page it
                        // slides over.
                        view.setTranslationZ(35.0f);
                    }

                    view.setScaleX(MAX_SCALE);
                    view.setScaleY(MAX_SCALE);

                } else {
// 当前页右边更远的页面，因为看不到，所以透明度为0
                    view.setAlpha(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 按翻页触摸阈值沿滑动方向偏移事件的横坐标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        int offsetX = (int)(x - downX);
        // A shifted copy goes to the pager and the caller's event is left as it was; the copy is
        // recycled once super has handled it.
        MotionEvent retEvent = MotionEvent.obtain(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int)event.getX();
                break;
            default:
                // Example: downX 200 and x 260 give offsetX 60, so x becomes 260 + touchSlop; an
                // offset of zero or less moves x left by touchSlop.
                if (offsetX > 0) {// 向右滑
                    retEvent.setLocation(x + touchSlop, y);
                } else {
                    retEvent.setLocation(x - touchSlop, y);
                }
                break;
        }

        // Fake drags are skipped, so the controller is reset only when a real finger gesture ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFakeDragging()) {
            if (controller != null) {
                controller.resetController();
            }
        }
        boolean handled = super.onTouchEvent(retEvent);
        retEvent.recycle();
        return handled;
    }
}
