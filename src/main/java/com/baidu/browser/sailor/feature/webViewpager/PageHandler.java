package com.baidu.browser.sailor.feature.webViewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Runs on the given looper and reaches controller state only through the controller's static
 * accessors.
 */
public class PageHandler extends Handler {

    public final WebViewPagerController controller;

    public PageHandler(WebViewPagerController aController, Looper aLooper) {
        super(aLooper);
        controller = aController;
    }

    @Override
    public void handleMessage(Message msg) {
        int targetPageIndex = -1;
        BdWebView webView = null;
        BdWebView currentWebView = null;
        Bitmap bitmap = null;
        // Late messages are dropped once the snapshot holder, the pager or the web view is gone.
        if (WebViewPagerController.getSnapshotHolder(controller) == null
                || WebViewPagerController.getPagerOf(controller) == null
                || WebViewPagerController.getWebView(controller) == null) {
            return;
        }
        switch (msg.what) {
            case 257: // 展示快照翻页
                // Acts only in state 0; state 1 is set below once the pager is shown.
                if (controller.getWebViewPagerState() == 0) {
                    if (WebViewPagerController.isMultiTouch(controller)) {
                        controller.resetController();
                    } else {
                        if (WebViewPagerController.getPagerOf(controller) != null) {
                            // The adapter is set before setCurrentItem, so the index refers to the
                            // snapshot page list.
                            WebViewPagerController.getPagerOf(controller).setAdapter(controller.getSnapshotAdapter());
                            WebViewPagerController.getPagerOf(controller).getAdapter().notifyDataSetChanged();
                        }
                        if (WebViewPagerController.getLastSelectedPage(controller) != -1) {
                            if (WebViewPagerController.getPagerOf(controller) != null) {
                                WebViewPagerController.getPagerOf(controller).setCurrentItem(
                                        WebViewPagerController.getLastSelectedPage(controller));
                            }
                            BdLog.d(WebViewPagerFeature.TAG, " mActiveItemIndex = " + WebViewPagerController
                                    .getLastSelectedPage(controller));
                            WebViewPagerController.applyPagerVisibility(controller, View.VISIBLE);
                            WebViewPagerController.applyWebViewPagerState(controller, 1);

                            // With steps still pending, a 258 message is posted after 80 ms to
                            // move one page toward them.
                            if (WebViewPagerController.getPendingSteps(controller) != 0) {
                                BdLog.d(WebViewPagerFeature.TAG,
                                        " visible  Step1 = " + WebViewPagerController.getPendingSteps(controller));
                                WebViewPagerController.getHandler(controller).sendMessageDelayed(WebViewPagerController
                                        .getHandler(controller).obtainMessage(258),
                                        80L);
                            }
                        } else {
                            // With no selected page (-1), this falls back to goBackOrForwardOf
                            // with false.
                            WebViewPagerController.goBackOrForwardOf(controller, false);
                        }
                    }
                }
                break;
            case 258: // 向待翻页方向滚动一页
                // The sign of the pending steps picks the direction. Example: last selected 3 and
                // steps -2 give target 2. Zero steps leave -1, which the range check rejects.
                if (WebViewPagerController.getPendingSteps(controller) < 0) {
                    targetPageIndex = WebViewPagerController.getLastSelectedPage(controller) - 1;
                } else if (WebViewPagerController.getPendingSteps(controller) > 0) {
                    targetPageIndex = WebViewPagerController.getLastSelectedPage(controller) + 1;
                }
                int pageCount = WebViewPagerController.getSnapshotHolder(controller).getPageCount();
                BdLog.d(WebViewPagerFeature.TAG, " count = " + pageCount + " targetIndex = " + targetPageIndex);
                // A target outside 0..pageCount-1 is skipped, so nothing scrolls past either end.
                if (targetPageIndex >= 0 && targetPageIndex < pageCount
                        && WebViewPagerController.getPagerOf(controller) != null) {
                    WebViewPagerController.getPagerOf(controller).a(targetPageIndex, true);
                }
                break;
            case 259: // 首次绘制完成或正在导航后重置
                if (1 == controller.getWebViewPagerState()) {
                    if (!WebViewPagerController.isFirstPaintDone(controller)
                            && !WebViewPagerController.isNavigating(controller)) {
                        // Re-posts itself with no delay until first paint or navigation, polling
                        // on every looper pass while the state stays 1.
                        WebViewPagerController.getHandler(controller)
                                .sendMessage(WebViewPagerController.getHandler(controller)
                                        .obtainMessage(259));
                        return;
                    } else {
                        BdLog.d(WebViewPagerFeature.TAG, " after first paint");
                        controller.resetController();
                    }
                }
                break;
            case 262: // 截图超时
                // A timeout only matters while still in state 0; once the pager is shown it is
                // ignored.
                if (controller.getWebViewPagerState() == 0) {
                    BdLog.d(WebViewPagerFeature.TAG, " capture timeout");
                    WebViewPagerController.goBackOrForwardOf(controller, false);
                }
                break;
            case 261:
                WebViewPagerController.goBackOrForwardOf(controller, false);
                break;
            case 272:
                BdLog.d(WebViewPagerFeature.TAG, " visible  Step = " + WebViewPagerController.getScrollDirection(controller));
                WebViewPagerController.goBackOrForwardOf(controller, true);
                break;
            case 263:
                if (1 == controller.getWebViewPagerState()) {
                    controller.resetController();
                }
                break;
            case 264: // 通知前进后退动画开始
                targetPageIndex = msg.arg1;
                if (WebViewPagerController.getWebView(controller) != null) {
                    BdSailorWebViewClientExt webviewClientExt =
                            WebViewPagerController.getWebView(controller).getWebViewExt().getWebViewClientExt();
                    if (webviewClientExt != null) {
                        currentWebView =
                                WebViewPagerController.getWebView(controller).getCurrentWebView();
                        // The callback fires only for a live current web view whose scrollY is not
                        // negative.
                        if (currentWebView != null && !currentWebView.isDestroyed()) {
                            if (currentWebView.getWebView().getScrollY() >= 0) {
                                webviewClientExt.onGoBackOrForwardAnimationStart(
                                        WebViewPagerController.getWebView(controller), targetPageIndex);
                            }
                        }
                    }
                }
                break;
            case 265: // 通知前进后退动画结束
                targetPageIndex = msg.arg1;
                if (WebViewPagerController.getWebView(controller) != null) {
                    BdSailorWebViewClientExt webviewClientExt =
                            WebViewPagerController.getWebView(controller).getWebViewExt().getWebViewClientExt();
                    if (webviewClientExt != null) {
                        currentWebView = WebViewPagerController.getWebView(controller).getCurrentWebView();
                        if (currentWebView != null && !currentWebView.isDestroyed()) {
                            if (currentWebView.getWebView().getScrollY() >= 0) {
                                webviewClientExt.onGoBackOrForwardAnimationFinish(
                                        WebViewPagerController.getWebView(controller), targetPageIndex);
                            }
                        }
                    }
                }
                break;
            case 260: // 截取WebView并设置到arg1对应的页
                // msg.obj must be a BdWebView, or the cast throws.
                webView = (BdWebView) msg.obj;
                bitmap = WebViewPagerController.captureWebViewOf(controller, webView);
                WebViewPagerController.applySnapshot(controller, bitmap, msg.arg1, 0);
                break;
            case 273: // 截取WebView并设置到arg1和arg2对应的页
                webView = (BdWebView) msg.obj;
                bitmap = WebViewPagerController.captureWebViewOf(controller, webView);
                // The same bitmap instance is applied to both pages, each with flags 0.
                WebViewPagerController.applySnapshot(controller, bitmap, msg.arg1, 0);
                WebViewPagerController.applySnapshot(controller, bitmap, msg.arg2, 0);
                break;
            default:
                break;
        }
    }
}
