/*
 * Drives a swipe-to-navigate gesture on a web view by showing a two-page snapshot pager over it.
 * Touches enter through handleTouchEvent and feed a gesture detector. Its move handling calls
 * canScrollPager, which commits to a horizontal drag once history allows it, fills the pages
 * through prepareWebViewSnapshot and moves the state from 2 to 0. Page selection, flings and
 * touch-up then lead to goBackOrForward and resetController, which navigate the web view and
 * return the state to 2. The pieces share the state value, the step fields pendingSteps and
 * scrollDirection, and a main-looper handler that carries numbered messages this class posts but
 * does not handle itself.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.webkit.sdk.WebSettings;

import java.lang.reflect.Field;

/**
 * Implements the pager's page-change callbacks, so selection and scroll-state changes from the
 * snapshot pager come back here; the constructor also registers this object as the pager's
 * controller.
 */
public class WebViewPagerController implements ViewPager.OnPageChangeListener {

    public static final String TAG = WebViewPagerController.class.getSimpleName();
    /**
     * Bound to the main looper, so every message posted here is handled on the UI thread, even
     * when it is posted from a capture thread.
     */
    private Handler handler;

    /**
     * Set by onFling to -1 for back or +1 for forward, with 0 meaning no fling; goBackOrForward
     * reads it only when scrollDirection is 0, and resetController clears it.
     */
    private int pendingSteps = 0;

    /**
     * Set by onFirstPaint and cleared when goBackOrForward runs with fromHeader true.
     */
    private boolean firstPaintDone = false;
    /**
     * True when the neighbouring page comes from another tab's web view in platformTabs rather
     * than from this web view's own history.
     */
    private boolean useBackgroundPage = false;
    /**
     * True only while goBack or goForward is running, so code reached during that call can detect
     * it through isNavigating.
     */
    private boolean navigating = false;
    /**
     * Set once canScrollPager commits to a horizontal swipe and cleared on each ACTION_DOWN;
     * onFling ignores flings while it is false.
     */
    protected boolean gestureActive = false;

    /**
     * Copy of the last down event, replayed once into the pager in state 1 so the pager sees where
     * the gesture began.
     */
    private MotionEvent lastDownEvent;
    /**
     * Synthetic ACTION_CANCEL event sent to the web view at most once per gesture in state 0;
     * handleTouchEvent recognises it by identity and drops it.
     */
    private MotionEvent cancelEvent;
    private boolean multiTouch = false;

    private int pagingTouchSlop;
    private int downX;
    private int downY;

    private BackForwardGestureDetector gestureDetector;
    private GestureListener gestureListener;

    private SailorViewPager webViewPager;
    private boolean gestureBackEnabled;
    private PageList snapshotHolder;
    private ViewPagerAdapter snapshotAdapter;
    /**
     * Page the pager starts on: 1 for a back swipe, 0 for a forward swipe, -1 when idle;
     * onPageSelected compares against it to find the direction.
     */
    private int lastSelectedPage = -1;
    // 2 is the state the controller starts in and returns to on reset
    private int webViewPagerState = 2;

    /**
     * Direction from the pager's page selection (-1 or 1); it takes priority over pendingSteps in
     * goBackOrForward.
     */
    private int scrollDirection = 0;
    private MultiWebViewControl platformTabs;
    private BdSailorWebView webView;

    /**
     * With a null web view the constructor returns at once and leaves every field null or at its
     * default.
     */
    public WebViewPagerController(BdSailorWebView aWebView, MultiWebViewControl aPlatformTabs) {
        if (aWebView == null) {
            return;
        }
        webView = aWebView;
        platformTabs = aPlatformTabs;
        snapshotHolder = new PageList();
        snapshotAdapter = new ViewPagerAdapter(snapshotHolder);
        Context context = webView.getContext();
        webViewPager = new SailorViewPager(context, this, webView);
        if (webViewPager != null) {
            webViewPager.setController(this);
        }

        ViewConfiguration configuration = ViewConfiguration.get(context);
        pagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration) ;
        // Gesture paging needs both async support and a loaded webkit; cached pictures are turned
        // on only when page cache is enabled as well.
        gestureBackEnabled = AsyncExecutor.isSupported() && BdZeusUtil.isWebkitLoaded();
        boolean cachePictureEnabled;
        if (gestureBackEnabled && WebSettings.getPageCacheEnabled() ) {
            cachePictureEnabled = true;
        } else {
            cachePictureEnabled = false;
        }
        if (webView != null) {
            webView.getCurrentWebView().setCachePictureEnabled(cachePictureEnabled);
        }

        gestureListener = new GestureListener();
        gestureDetector = new BackForwardGestureDetector(context,
                gestureListener);

        BdLog.d(WebViewPagerFeature.TAG, " gestureBackForward enable = "
                + gestureBackEnabled);

        handler = new PageHandler(this, Looper.getMainLooper());
    }

    /**
     * Removes each message code this class posts, plus 258, so nothing queued earlier runs after a
     * reset or destroy.
     */
    private void clearPendingMessages() {
        if (handler != null) {
            handler.removeMessages(261);
            handler.removeMessages(257);
            handler.removeMessages(258);
            handler.removeMessages(259);
            handler.removeMessages(260);
            handler.removeMessages(262);
            handler.removeMessages(264);
            handler.removeMessages(265);

            handler.removeMessages(263);
            handler.removeMessages(272);
            handler.removeMessages(273);
        }
    }

    protected void onFirstPaint(ViewGroup webView) {
        BdLog.d(WebViewPagerFeature.TAG, " BdWebViewPagerController onFirstPaint = ");
        firstPaintDone = true;
    }

    /**
     * Returns true when the controller consumes the event. A multi-pointer event sets multiTouch
     * and is left to the view. With the gesture setting off, nothing is consumed. Otherwise the
     * event goes to the detector, and the state decides the rest: state 0 consumes it and cancels
     * the web view's own handling once, state 1 forwards it to the pager, and state 2 returns
     * false.
     */
    protected boolean handleTouchEvent(ViewGroup view, MotionEvent event) {
        if (!(view instanceof SailorViewPager)) {
            return false;
        }
        boolean result = false;
        // multiTouch lasts only for one gesture, since it is cleared at each down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            multiTouch = false;
        }
        if (event.getPointerCount() > 1) {
            multiTouch = true;
            return result;
        }
        SailorViewPager aWebViewPager = (SailorViewPager) view;
        if (aWebViewPager == null || aWebViewPager.getWebView() == null) {
            BdLog.d(WebViewPagerFeature.TAG, " onTouchEvent return by null");
            return result;
        }
        if (webView != null && webView.getSettings().isGestrueBackForwardEnabled()) {
            // The cancel event this method sends to the web view may come back here, so it is not
            // fed to the detector a second time.
            if (event != cancelEvent) {
                gestureDetector.onTouchEvent(event);
            } else {
                return result;
            }
        } else {
            return result;
        }

        if (gestureBackEnabled) {
            int currState = getWebViewPagerState();
            if (currState == 0) {
                // cancelEvent is cleared on each ACTION_DOWN, so the cancel is sent once per
                // gesture, on the first event seen in state 0.
                if (cancelEvent == null) {
                    cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    BdLog.d(WebViewPagerFeature.TAG, "send cancel = "
                            + cancelEvent.getAction());
                    webView.onTouchEvent(cancelEvent);
                }
                result = true;
            } else if (currState == 1) {
                BdLog.d(WebViewPagerFeature.TAG, " mWebViewPager onTouchEvent");
                // When a saved down event exists, only that event reaches the pager and the
                // current event is not forwarded.
                if (lastDownEvent != null) {
                    webViewPager.onTouchEvent(lastDownEvent);
                    lastDownEvent = null;
                    result = true;
                } else {
                    result = webViewPager.onTouchEvent(event);
                }
            } else if (2 != currState) {
                result = true;
            }
        }
        return result;
    }

    public SailorViewPager getWebViewPager() {
        return webViewPager;
    }

    /**
     * Posts message 265 at the front of the queue, with the step passed as its first argument.
     */
    public void scheduleSnapshotCleanup(int selectItem) {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(265, selectItem, 0));
    }

    protected int getWebViewPagerState() {
        return webViewPagerState;
    }

    /**
     * Only onFling does real work; the other callbacks return false or just log.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float startX = e1.getX();
            // The sign of the horizontal travel picks the direction: a start at x=100 and an end
            // at x=400 gives 300, so pendingSteps becomes -1 (back). Zero travel counts as
            // forward.
            int direction = (int) (e2.getX() - startX);
            int currState = getWebViewPagerState();
            if (webView == null || !gestureActive) {
                return false;
            }
            if (direction > 0) {
                pendingSteps = -1;
            } else {
                pendingSteps = 1;
            }
            // pendingSteps has already been set even when the state is not 0; the fling only
            // reports itself handled in state 0.
            if (currState != 0) {
                return false;
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            BdLog.d(WebViewPagerFeature.TAG, " onLongPress ");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            BdLog.d(WebViewPagerFeature.TAG, " onShowPress ");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            BdLog.d(WebViewPagerFeature.TAG, " onSingleTapUp ");
            return false;
        }
    }

    private class BackForwardGestureDetector extends GestureDetector {
        public BackForwardGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
            super(context, listener);

            configureFlingVelocity();
        }

        // Raises GestureDetector's private minimum fling velocity through reflection
        private void configureFlingVelocity() {
            // GestureDetector compares fling speed in pixels per second against this field. If the
            // reflection fails, the exception is printed and the default stays in place.
            int minFlingVelocity = 800;
            try {
                // The field is declared on GestureDetector itself, and getDeclaredField does not
                // search inherited fields, so the lookup starts from this subclass's superclass.
                Class<?> clazz =
                        ((GestureDetector) this).getClass().getSuperclass();
                Field field = clazz.getDeclaredField("mMinimumFlingVelocity");
                field.setAccessible(true);
                field.set((GestureDetector) this, minFlingVelocity);
                BdLog.d(WebViewPagerFeature.TAG,
                        "BdWebGestureDetector: set mMinimumFlingVelocity=" + field.getInt((GestureDetector) this));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The base detector sees every event first, including ACTION_UP, so a fling is
            // detected before the controller logic below runs.
            boolean defaultReturn = super.onTouchEvent(ev);

            float x = ev.getX();
            float y = ev.getY();
            int distanceX = (int) (x - downX);
            int distanceY = (int) (y - downY);
            // A drag counts as horizontal only when half its x distance is greater than its y
            // distance and it is past the paging slop. With dx=60, dy=20 and slop=16, 30>20 gives
            // true; with dy=30, 30>30 gives false.
            boolean widthGreater = Math.abs(distanceX) / 2 > Math.abs(distanceY)
                    && Math.abs(distanceX) > pagingTouchSlop;

            int action = ev.getAction();

            if (webView == null) {
                return false;
            }
            webView.getCurrentWebView();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    // The framework reuses MotionEvent objects, so a copy is kept for the later
                    // replay.
                    lastDownEvent = MotionEvent.obtain(ev);
                    gestureActive = false;
                    cancelEvent = null;
                    break;
                case MotionEvent.ACTION_UP:
                    // A handled fling on release skips the reset or navigation below.
                    if (defaultReturn) {
                        break;
                    }
                    int currState = getWebViewPagerState();
                    BdLog.d(WebViewPagerFeature.TAG, " touch up/cancel getWebViewPagerState = "
                            + currState);
                    if (currState == 0) {
                        resetController();
                    } else if (currState == 2
                            && gestureActive && !multiTouch) {
                        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(261));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Because canScrollPager sets gestureActive when it commits, it is tried on
                    // each move until the first commit and not afterwards.
                    if (widthGreater && !gestureActive) {
                        canScrollPager(distanceX);
                    }
                    break;
                default:
                    break;
            }
            return defaultReturn;
        }
    }

    /**
     * Makes sure pages 0 and 1 both exist, creating any that are missing and releasing the
     * snapshots already held by existing ones.
     */
    private void makeSnapshotItems() {
        for (int i = 0; i < 2; i++) {
            SnapshotPage aSnapshotPage = snapshotHolder.getPage(i);
            if (aSnapshotPage == null) {
                aSnapshotPage = new SnapshotPage(webViewPager.getContext());
                snapshotHolder.addPage(aSnapshotPage, i);
                BdLog.d(WebViewPagerFeature.TAG, " makeSnapshotItems index " + i);
            } else {
                aSnapshotPage.releaseSnapshot(true);
            }
        }
    }

    /**
     * Posts message 264 first with the direction, plus message 262 one second later; a reset
     * before then removes 262 through clearPendingMessages.
     */
    public void scheduleSnapshotUpdate(int selectItem) {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(264, selectItem, 0));
        handler.sendMessageDelayed(handler.obtainMessage(262),
                1000L);
    }

    /**
     * Can run off the main thread, as the looper check below shows. After destroy the holder or
     * handler is null, so the bitmap is recycled because no page will take it. When every page
     * holds a snapshot, message 257 is posted to the front of the queue.
     */
    void updateSnapshot(final Bitmap bitmap, int index, int mTitlebarVisibleHeight) {

        final PageList holder = snapshotHolder;
        final Handler aHandler = handler;
        if (holder == null || aHandler == null) {
            if (bitmap != null) {
                BdLog.d(WebViewPagerFeature.TAG, " release mReadyBitmap on updateBitmap");
                bitmap.recycle();
            }
            return;
        }
        SnapshotPage aSnapshotPage = holder.getPage(index);
        if (aSnapshotPage != null) {
            // Page 0 also gets its cover shown.
            if (index == 0) {
                aSnapshotPage.setCoverVisible(true);
            }
            aSnapshotPage.setSnapshot(bitmap, mTitlebarVisibleHeight);

            // A missing bitmap ends the gesture. On the main thread it navigates and resets
            // directly; on any other thread it only posts 261 to the main-looper handler.
            if (bitmap == null) {
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    aHandler.sendMessageAtFrontOfQueue(aHandler.obtainMessage(261));
                } else {
                    goBackOrForward(false);
                }
            }
        }
        BdLog.d(WebViewPagerFeature.TAG, " snapShot finish index " + index);

        // The loop stops at the first page without a snapshot. For example, with two pages where
        // page 1 is empty, 257 is not posted. With zero pages, finish stays true.
        boolean finish = true;
        final int count = holder.getPageCount();
        for (int i = 0; i < count; i++) {
            SnapshotPage aPage = holder.getPage(i);
            finish = aPage.hasSnapshot();
            if (!finish) {
                break;
            }
        }
        if (finish) {
            aHandler.sendMessageAtFrontOfQueue(aHandler.obtainMessage(257));
        }

    }

    /**
     * Starts a new thread for each call and hands it the picture, page index and title-bar offset.
     */
    private void renderPicture(final Picture aPicture, final int index, int mTitlebarVisibleHeight) {
        new Thread(new PictureCaptureTask(this, aPicture, index, mTitlebarVisibleHeight)).start();
    }

    /**
     * Draws the web view into an RGB_565 bitmap of its measured size. A detached web view that is
     * not the current one is attached to the host at index 0 so it can be drawn, and the finally
     * block detaches it again. Returns null on zero size, on an exception, or when drawing takes
     * over 400 ms, in which case the bitmap is recycled.
     */
    Bitmap captureWebView(final BdWebView aWebView) {

        Bitmap localBitmap = null;
        boolean needRemove = false;
        try {
            long startTime = System.currentTimeMillis();
            ViewParent p = aWebView.getParent();
            BdWebView currWebview = webView.getCurrentWebView();
            if (p == null && platformTabs != null
                    && aWebView != currWebview) {
                BdLog.d(WebViewPagerFeature.TAG, " aWebView parent is null");
                platformTabs.getHost().addWebView(aWebView, 0);
                needRemove = true;
            }
            ViewGroup parent = aWebView.getWebView();
            int width = parent.getMeasuredWidth();
            int height = parent.getMeasuredHeight();

            if (width > 0 && height > 0) {
                Bitmap drawnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas localCanvas = new Canvas(drawnBitmap);
                // x moves by -scrollX, and y by min(0, -scrollY). With scrollY=300 the content
                // shifts up 300; with an overscroll of scrollY=-50, min(0, 50) is 0, so there is
                // no downward shift.
                localCanvas.translate(-parent.getScrollX(), Math.min(0, -parent.getScrollY()));
                parent.draw(localCanvas);
                long endTime = System.currentTimeMillis();
                BdLog.d(WebViewPagerFeature.TAG, " draw Bitmap consume = "
                        + (endTime - startTime));
                if (endTime - startTime > 400) {
                    drawnBitmap.recycle();
                    return null;
                }
                localBitmap = drawnBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (needRemove && platformTabs != null) {
                platformTabs.getHost().detachWebView(aWebView);
            }
        }

        return localBitmap;
    }

    /**
     * Fills the two pages for a swipe in the given direction and returns true once work is queued.
     * A back swipe starts on page 1 and puts the previous entry on page 0; a forward swipe mirrors
     * this. When the inner web view has no matching history but the outer one does, the
     * neighbouring tab's web view from platformTabs is captured instead. Returns false when
     * nothing was prepared.
     */
    private boolean prepareWebViewSnapshot(SailorViewPager webViewPager, int direction) {
        if (webViewPager == null) {
            BdLog.d(WebViewPagerFeature.TAG, " prepareWebViewSnapshot aWebViewPager == null");
            return false;
        }
        BdSailorWebView aWebView = webViewPager.getWebView();
        BdWebView bdCurrenWebView = aWebView.getCurrentWebView();
        if (bdCurrenWebView == null || bdCurrenWebView.isDestroyed()) {
            BdLog.d(WebViewPagerFeature.TAG, " prepareWebViewSnapshot webview destoryed");
            return false;
        }
        BdSailorWebBackForwardList backForwardList =
                aWebView.copyBackForwardList();
        int index = backForwardList.getCurrentIndex();
        // Works only while the pager is hidden, so a pager that is already showing is never
        // refilled.
        if (webViewPager.getVisibility() == View.INVISIBLE) {
            bdCurrenWebView.getWebChromeClient().hideMagnifier(bdCurrenWebView, 0, 0);
            if (direction < 0 && aWebView.canGoBack()) {
                lastSelectedPage = 1;
                useBackgroundPage = false;
                index -= 1;
                BdWebHistoryItem item = backForwardList.getItemAtIndex(index);
                if (item != null) {
                    // A valid history picture in the same orientation is rendered onto page 0, and
                    // the live view is captured onto page 1. Without one, only a page-ready
                    // message is posted.
                    if (bdCurrenWebView.canGoBack()) {
                        Picture aPicture = item.getSnapshot();
                        if (PictureUtils.isPictureValid(aPicture) && isSizeOrientationMatch(bdCurrenWebView, aPicture)) {
                            makeSnapshotItems();
                            int titleBarOffset = 0;
                            // Hidden but locked title bar: the saved visible title height becomes
                            // a negative pixel offset, for example 60 px gives -60. When the title
                            // bar can show, is unlocked and the saved height is 0, the full
                            // title-bar height is used instead.
                            if (!aWebView.isTitlebarShowing() && aWebView.isTitlebarLock() && item.getVisibleTitleHeight() > 0) {
                                titleBarOffset = -AsyncExecutor.toPixels(aWebView.getContext(),
                                        item.getVisibleTitleHeight());
                            }
                            renderPicture(aPicture, 0,
                                    (aWebView.isTitlebarCanShow() && !aWebView.isTitlebarLock()
                                            && item.getVisibleTitleHeight() == 0) ? aWebView.getTitlebarHeight() : titleBarOffset);
                            requestSnapshot(bdCurrenWebView, 1);
                            return true;
                        } else {
                            makeSnapshotItems();
                            postPageReady(bdCurrenWebView, 1, 0);
                            return true;
                        }
                    } else if (platformTabs != null) {
                        int platformIndex = platformTabs.getCurrentIndex();
                        MultiWebViewControl.HistoryEntry entry = platformTabs.getEntry(platformIndex - 1);
                        if (entry != null) {
                            BdWebView backWebView = entry.webView;
                            if (backWebView != null && !backWebView.isDestroyed()) {
                                useBackgroundPage = true;
                                makeSnapshotItems();

                                requestSnapshot(backWebView, 0);
                                requestSnapshot(bdCurrenWebView, 1);
                                return true;
                            }
                        }
                    }
                }
            } else if (direction > 0 && aWebView.canGoForward()) {
                // This mirrors the back branch: the current view goes on page 0 and the next entry
                // on page 1.
                lastSelectedPage = 0;
                useBackgroundPage = false;
                index += 1;
                BdWebHistoryItem item = backForwardList.getItemAtIndex(index);
                if (item != null) {
                    if (bdCurrenWebView.canGoForward()) {
                        Picture aPicture = item.getSnapshot();
                        if (PictureUtils.isPictureValid(aPicture) && isSizeOrientationMatch(bdCurrenWebView, aPicture)) {
                            makeSnapshotItems();
                            int titleBarOffset = 0;
                            if (!aWebView.isTitlebarShowing() && aWebView.isTitlebarLock() && item.getVisibleTitleHeight() > 0) {
                                titleBarOffset = -AsyncExecutor.toPixels(aWebView.getContext(),
                                        item.getVisibleTitleHeight());
                            }
                            renderPicture(aPicture, 1,
                                    (aWebView.isTitlebarCanShow() && !aWebView.isTitlebarLock()
                                            && item.getVisibleTitleHeight() == 0) ? aWebView.getTitlebarHeight() : titleBarOffset);
                            requestSnapshot(bdCurrenWebView, 0);
                            return true;
                        } else {
                            makeSnapshotItems();
                            postPageReady(bdCurrenWebView, 0, 1);
                            return true;
                        }
                    } else if (platformTabs != null) {
                        int platformIndex = platformTabs.getCurrentIndex();
                        MultiWebViewControl.HistoryEntry entry = platformTabs.getEntry(platformIndex + 1);
                        if (entry != null) {
                            BdWebView frontWebView = entry.webView;
                            if (frontWebView != null && !frontWebView.isDestroyed()) {
                                useBackgroundPage = true;
                                makeSnapshotItems();
                                requestSnapshot(bdCurrenWebView, 0);
                                requestSnapshot(frontWebView, 1);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches when both the picture and the view are portrait (height > width) or both are not; a
     * square counts as not portrait. A 1080x1920 picture against a 1080x1700 view matches; a
     * 1920x1080 picture against the same view does not.
     */
    private boolean isSizeOrientationMatch(BdWebView aWebView, Picture pictrue) {
        if (aWebView == null || pictrue == null) {
            return false;
        }
        boolean picHeightGreater = pictrue.getHeight() > pictrue.getWidth();
        boolean webviewHeightGreater = aWebView.getMeasuredHeight() > aWebView.getMeasuredWidth();
        if (picHeightGreater && webviewHeightGreater || !picHeightGreater && !webviewHeightGreater) {
            return true;
        }
        return false;
    }

    /**
     * Navigates one step using scrollDirection, or pendingSteps when scrollDirection is 0, and
     * does nothing when both are 0. With fromHeader true it also clears firstPaintDone and skips
     * the reset.
     */
    void goBackOrForward(boolean fromHeader) {
        int step = 0;
        if (scrollDirection != 0) {
            step = scrollDirection;
            BdLog.d(WebViewPagerFeature.TAG, " Touch goBackOrForward steps = "
                    + scrollDirection);
        } else if (pendingSteps != 0) {
            step = pendingSteps;
            BdLog.d(WebViewPagerFeature.TAG, " goBackOrForward steps = " + pendingSteps);
        }
        BdLog.d(WebViewPagerFeature.TAG, " step = " + step);
        if (step != 0) {
            if (fromHeader) {
                this.firstPaintDone = false;
            }
            if (step > 0) {
                navigating = true;
                webView.goForward();
                navigating = false;
            } else if (step < 0) {
                navigating = true;
                webView.goBack();
                navigating = false;
            }
        }

        if (!fromHeader) {
            resetController();
        }
    }

    /**
     * Posts message 260 in normal queue order, with the page index as its first argument and the
     * web view as its object, so capture requests run in the order they were made.
     */
    private void requestSnapshot(final BdWebView webView, final int index) {
        handler.sendMessage(handler.obtainMessage(260, index, 0, webView));
    }

    /**
     * Posts message 273 with the page index, the page to select and the web view.
     */
    private void postPageReady(final BdWebView aWebView, int index, int selectItem) {
        handler.sendMessage(handler.obtainMessage(273, index, selectItem, aWebView));
    }

    /**
     * In state 0 it returns true at once. Otherwise the drag direction must match the history:
     * dragging right (positive) needs canGoBack, and dragging left needs canGoForward. It commits
     * only in state 2 with touch mode 6, by setting gestureActive, filling the pages, entering
     * state 0, stopping the load and scheduling the update.
     */
    private boolean canScrollPager(int distanceX) {
        if (getWebViewPagerState() == 0) {
            return true;
        }
        if (webViewPager == null) {
            return false;
        }

        BdSailorWebView localSailorWebView = webViewPager.getWebView();
        BdWebView localWebView = localSailorWebView.getCurrentWebView();
        if (localWebView == null || localWebView.isDestroyed()) {
            BdLog.d(WebViewPagerFeature.TAG, " onTouchEvent webview destoryed");
            return false;
        }

        int mTouchMode = localWebView.getTouchMode();
        if (distanceX == 0 || distanceX > 0 && !localSailorWebView.canGoBack() || distanceX < 0
                && !localSailorWebView.canGoForward()) {
            return false;
        }

        if (getWebViewPagerState() == 2
                && mTouchMode == 6) {
            int flag = 0;
            if (distanceX > 0) {
                flag = -1;
            } else {
                flag = 1;
            }
            gestureActive = true;
            if (gestureBackEnabled) {
                if (prepareWebViewSnapshot(webViewPager, flag)) {
                    setWebViewPagerState(0);
                    localSailorWebView.stopLoading();
                    BdLog.d(WebViewPagerFeature.TAG, " prepareWebViewSnapshot ");
                    scheduleSnapshotUpdate(flag);
                    return true;
                }
                // In state 2 this reset only removes message 263, since the rest of
                // resetController runs only when the state is not 2.
                resetController();
            }
        }
        return false;
    }

    /**
     * A selected page below the starting page means back: a back swipe starts on 1, so landing on
     * 0 gives -1. Selecting the starting page again posts nothing.
     */
    @Override
    public void onPageSelected(int item) {
        BdLog.d(WebViewPagerFeature.TAG, " onPageSelected = " + item);
        if (item != lastSelectedPage) {
            if (item < lastSelectedPage) {
                scrollDirection = -1;
            } else {
                scrollDirection = 1;
            }
            handler.sendMessage(handler.obtainMessage(272));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        BdLog.d(TAG, " onPageScrolled position = " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        BdLog.d(WebViewPagerFeature.TAG, " onPageScrollStateChanged state = " + state);
        // State 0 is the pager's idle state. Message 259 is posted at once and 263 after two
        // seconds; resetController removes a pending 263.
        if (state == 0) {
            handler.sendMessageDelayed(handler.obtainMessage(263),
                    2000L);
            handler.sendMessage(handler.obtainMessage(259));
        }
    }

    public ViewPagerAdapter getSnapshotAdapter() {
        return snapshotAdapter;
    }

    void setPagerVisibility(int visibility) {
        if (webViewPager != null) {
            webViewPager.setVisibility(visibility);
        }
    }

    /**
     * Clears queued messages while the handler is still set, then drops every reference and
     * releases all held snapshots.
     */
    public void destroy() {
        clearPendingMessages();
        lastDownEvent = null;
        cancelEvent = null;
        snapshotAdapter = null;
        webViewPager = null;
        handler = null;
        webView = null;
        platformTabs = null;
        gestureDetector = null;
        gestureListener = null;
        if (snapshotHolder != null) {
            snapshotHolder.releaseSnapshots(-1);
        }
        snapshotHolder = null;
    }

    /**
     * Values outside 0 to 2 are ignored, so the state stays at one of those three.
     */
    void setWebViewPagerState(int aState) {
        if (aState == 0 || aState == 1
                || aState == 2) {
            webViewPagerState = aState;
        }
    }

    /**
     * Always removes message 263; the rest runs only when the state is not 2. It needs the
     * handler, pager and holder, which are set from construction with a web view until destroy.
     */
    protected void resetController() {
        handler.removeMessages(263);
        int currentState = getWebViewPagerState();
        if (2 != currentState) {
            BdLog.d(WebViewPagerFeature.TAG, " controller reset");
            clearPendingMessages();
            setPagerVisibility(View.INVISIBLE);
            setWebViewPagerState(2);
            webViewPager.setAdapter(null);
            webViewPager.resetPagerState();
            snapshotHolder.releaseSnapshots(-1);

            lastSelectedPage = -1;

            // Here a non-zero pendingSteps overrides scrollDirection, the reverse of the order
            // goBackOrForward uses.
            int tempStep = 0;
            if (scrollDirection != 0) {
                tempStep = scrollDirection;
            }
            scrollDirection = 0;

            if (pendingSteps != 0) {
                tempStep = pendingSteps;
            }
            pendingSteps = 0;

            navigating = false;
            multiTouch = false;
            // Posted after clearPendingMessages, so this cleanup message survives the reset.
            scheduleSnapshotCleanup(tempStep);

            BdLog.d(WebViewPagerFeature.TAG, " controller reset end");
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public PageList getSnapshotHolder() {
        return snapshotHolder;
    }

    public int getLastSelectedPage() {
        return lastSelectedPage;
    }

    public boolean isGestureActive() {
        return gestureActive;
    }

    public int getPagingTouchSlop() {
        return pagingTouchSlop;
    }

    public int getPendingSteps() {
        return pendingSteps;
    }

    public boolean isFirstPaintDone() {
        return firstPaintDone;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public BdSailorWebView getWebView() {
        return webView;
    }

    public boolean isUseBackgroundPage() {
        return useBackgroundPage;
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    public int getDownX() {
        return downX;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public int getDownY() {
        return downY;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    /**
     * The event stored here is replayed once by handleTouchEvent while in state 1.
     */
    public void setLastDownEvent(MotionEvent lastDownEvent) {
        this.lastDownEvent = lastDownEvent;
    }

    public void setCancelEvent(MotionEvent cancelEvent) {
        this.cancelEvent = cancelEvent;
    }

    public boolean isMultiTouch() {
        return multiTouch;
    }

    public void setGestureActive(boolean gestureActive) {
        this.gestureActive = gestureActive;
    }
}
