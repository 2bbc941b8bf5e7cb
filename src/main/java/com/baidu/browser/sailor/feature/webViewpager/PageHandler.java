/*
 * Handler on the given looper that turns integer message codes into steps of the snapshot paging
 * flow of a WebViewPagerController: showing the snapshot pager, stepping it one page toward
 * pending navigation, resetting after first paint, running go back or forward, telling the web
 * view client extension that an animation started or finished, and capturing web view bitmaps into
 * pages. Every message is dropped unless the controller has a snapshot holder, a pager and a web
 * view. Pager state 0 and 1 decide which codes act; 257 moves state 0 to 1 and may queue 258 after
 * 80 ms.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.webkit.BdWebView;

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
        // Checked before the switch, so no case runs against a missing holder, pager or web view;
        // a message that arrives while any of them is null is discarded, not retried.
        if (controller.getSnapshotHolder() == null
                || controller.getWebViewPager() == null
                || controller.getWebView() == null) {
            return;
        }
        switch (msg.what) {
            case 257: // 展示快照翻页
                // Acts only while the pager state is 0; a late 257 that arrives after the pager is
                // shown is ignored.
                if (controller.getWebViewPagerState() == 0) {
                    // A multi-touch gesture cancels the snapshot flip, so the controller is reset
                    // instead of showing the pager.
                    if (controller.isMultiTouch()) {
                        controller.resetController();
                    } else {
                        if (controller.getWebViewPager() != null) {
                            // Binding the snapshot adapter again and notifying it makes the pager
                            // rebuild its pages from the current snapshot list before an item is
                            // selected.
                            controller.getWebViewPager().setAdapter(controller.getSnapshotAdapter());
                            controller.getWebViewPager().getAdapter().notifyDataSetChanged();
                        }
                        // A value of -1 means no page was selected; the pager then stays hidden
                        // and navigation runs directly through goBackOrForward(false).
                        if (controller.getLastSelectedPage() != -1) {
                            if (controller.getWebViewPager() != null) {
                                controller.getWebViewPager().setCurrentItem(
                                        controller.getLastSelectedPage());
                            }
                            BdLog.d(WebViewPagerFeature.TAG, " mActiveItemIndex = " + controller.getLastSelectedPage());
                            controller.setPagerVisibility(View.VISIBLE);
                            // State 1 marks the pager as on screen; cases 259 and 263 reset only
                            // in this state.
                            controller.setWebViewPagerState(1);

                            // Nonzero pending steps queue one 258 after 80 ms, which scrolls one
                            // page toward the pending direction.
                            if (controller.getPendingSteps() != 0) {
                                BdLog.d(WebViewPagerFeature.TAG,
                                        " visible  Step1 = " + controller.getPendingSteps());
                                controller.getHandler().sendMessageDelayed(controller.getHandler().obtainMessage(258),
                                        80L);
                            }
                        } else {
                            controller.goBackOrForward(false);
                        }
                    }
                }
                break;
            case 258: // 向待翻页方向滚动一页
                // The sign of the pending steps picks the direction, and zero leaves the target at
                // -1, which the range check rejects. Example: last selected 3 with steps -2 gives
                // target 2.
                if (controller.getPendingSteps() < 0) {
                    targetPageIndex = controller.getLastSelectedPage() - 1;
                } else if (controller.getPendingSteps() > 0) {
                    targetPageIndex = controller.getLastSelectedPage() + 1;
                }
                int pageCount = controller.getSnapshotHolder().getPageCount();
                BdLog.d(WebViewPagerFeature.TAG, " count = " + pageCount + " targetIndex = " + targetPageIndex);
                // A target outside 0 to pageCount - 1 is skipped, so stepping past the first or
                // last snapshot does nothing.
                if (targetPageIndex >= 0 && targetPageIndex < pageCount
                        && controller.getWebViewPager() != null) {
                    controller.getWebViewPager().setCurrentItem(targetPageIndex, true);
                }
                break;
            case 259: // 首次绘制完成或正在导航后重置
                if (1 == controller.getWebViewPagerState()) {
                    // Until the page has painted or a navigation is under way, 259 is re-sent with
                    // no delay, polling once per pass of the looper.
                    if (!controller.isFirstPaintDone()
                            && !controller.isNavigating()) {
                        controller.getHandler()
                                .sendMessage(controller.getHandler()
                                        .obtainMessage(259));
                        return;
                    } else {
                        BdLog.d(WebViewPagerFeature.TAG, " after first paint");
                        controller.resetController();
                    }
                }
                break;
            case 262: // 截图超时
                // A capture timeout matters only before the pager is shown; navigation then goes
                // ahead without snapshots.
                if (controller.getWebViewPagerState() == 0) {
                    BdLog.d(WebViewPagerFeature.TAG, " capture timeout");
                    controller.goBackOrForward(false);
                }
                break;
            case 261:
                controller.goBackOrForward(false);
                break;
            case 272:
                BdLog.d(WebViewPagerFeature.TAG, " visible  Step = " + controller.getScrollDirection());
                // Same call as 261, but with true.
                controller.goBackOrForward(true);
                break;
            case 263:
                // Resets only while the pager is on screen.
                if (1 == controller.getWebViewPagerState()) {
                    controller.resetController();
                }
                break;
            case 264: // 通知前进后退动画开始
                // arg1 carries the page index that is handed to the client extension.
                targetPageIndex = msg.arg1;
                if (controller.getWebView() != null) {
                    BdSailorWebViewClientExt webviewClientExt =
                            controller.getWebView().getWebViewExt().getWebViewClientExt();
                    if (webviewClientExt != null) {
                        currentWebView =
                                controller.getWebView().getCurrentWebView();
                        if (currentWebView != null && !currentWebView.isDestroyed()) {
                            // The extension hears of the animation only when the current web view
                            // exists, is not destroyed and has a scroll Y of zero or more.
                            if (currentWebView.getWebView().getScrollY() >= 0) {
                                webviewClientExt.onGoBackOrForwardAnimationStart(
                                        controller.getWebView(), targetPageIndex);
                            }
                        }
                    }
                }
                break;
            case 265: // 通知前进后退动画结束
                targetPageIndex = msg.arg1;
                if (controller.getWebView() != null) {
                    BdSailorWebViewClientExt webviewClientExt =
                            controller.getWebView().getWebViewExt().getWebViewClientExt();
                    if (webviewClientExt != null) {
                        currentWebView = controller.getWebView().getCurrentWebView();
                        if (currentWebView != null && !currentWebView.isDestroyed()) {
                            if (currentWebView.getWebView().getScrollY() >= 0) {
                                webviewClientExt.onGoBackOrForwardAnimationFinish(
                                        controller.getWebView(), targetPageIndex);
                            }
                        }
                    }
                }
                break;
            case 260: // 截取WebView并设置到arg1对应的页
                // obj must be a BdWebView, or the cast throws on the looper thread; the capture
                // goes to page arg1 with flags 0.
                webView = (BdWebView) msg.obj;
                bitmap = controller.captureWebView(webView);
                controller.updateSnapshot(bitmap, msg.arg1, 0);
                break;
            case 273: // 截取WebView并设置到arg1和arg2对应的页
                webView = (BdWebView) msg.obj;
                bitmap = controller.captureWebView(webView);
                // A single capture fills both page arg1 and page arg2 with the same Bitmap object.
                controller.updateSnapshot(bitmap, msg.arg1, 0);
                controller.updateSnapshot(bitmap, msg.arg2, 0);
                break;
            default:
                break;
        }
    }
}
