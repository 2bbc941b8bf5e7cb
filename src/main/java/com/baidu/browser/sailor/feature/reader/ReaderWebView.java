/*
 * A reader-mode web view that compares its vertical scroll, scaled by the current zoom, against
 * stored body and page heights to decide when its ReaderModeManager should load the next page and
 * when to append it. Callers set the heights and readerState from outside, and onScrollChanged
 * reads them on each scroll and moves readerState forward. The manager is called only when it is
 * non-null, and the checks run only while scrollDetected is false.
 */
package com.baidu.browser.sailor.feature.reader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.webkit.sdk.WebSettings;

@SuppressLint("SetJavaScriptEnabled")
public class ReaderWebView extends BdWebView {
    /**
     * Unscaled height of the reader body; every comparison multiplies it by getScale first.
     */
    public int bodyContentHeight = 0;
    public ReaderState readerState = ReaderState.READER_NONE;
    /**
     * onScrollChanged does its work only while this is false, so scroll-driven loading stays off
     * until setScrollDetected(false) is called.
     */
    public boolean scrollDetected = true;

    /**
     * Height of one reader page in unscaled units; the scroll checks cap it at three view heights
     * before scaling.
     */
    public int pageHeight = 0;
    public ReaderModeManager readerShowManager = null;

    /**
     * Within this class, scrolling only moves the state to SCROLL_CAN_LOAD_NEXT or
     * SCROLL_TO_BOTTOM, and reset moves it back to NONE; every other value is set from outside
     * through setReaderShowWebViewState.
     */
    public enum ReaderState {
        READER_NONE,
        READER_SCROLL_CAN_LOAD_NEXT,
        READER_SCROLL_TO_BOTTOM,
        READER_HAS_CALL_LOAD_NEXT,
        READER_HAS_CALL_APPEND_NEXT,
        READER_NEXT_LOAD_OK,
        READER_HAS_APPEND_FINISHED,
        READER_HAS_LAST_PAGE,
        READER_HAS_LOAD_ERROR,
        READER_HAS_LOAD_STOPED
    }

    public ReaderWebView(Context context, ReaderModeManager mgr) {
        super(context);
        configureSettings(getSettings());
        readerShowManager = mgr;
    }

    private void configureSettings(WebSettings ws) {}

    /**
     * Leaves scrollDetected and the manager as they are.
     */
    public void reset() {
        setBodyContentHeight(0);
        pageHeight = 0;
        readerState = ReaderState.READER_NONE;
    }

    public void updateUserAgent() {
        getSettings().setUserAgentString(BdSailor.getInstance().getSailorSettings().getUserAgent());
    }

    public void disableImages() {
        WebSettings ws = getSettings();
        ws.setImagesEnabled(false);
        ws.setLoadsImagesAutomatically(false);
    }

    public boolean isAtContentEnd() {
        // Uses the engine's own content height rather than bodyContentHeight: at scale 1.5 a
        // height of 1000 becomes 1500, so scrollY 700 in an 800-pixel view counts as the end.
        int contentHeight = (int) (getContentHeight() * getScale());
        int scrollY = this.getWebView().getScrollY();
        int height = this.getHeight();
        return (scrollY + height) >= contentHeight;
    }

    public boolean canScrollPage() {
        boolean canScroll = true;
        int curScrollY = this.getWebView().getScrollY();
        if (curScrollY > 0) {
            return canScroll;
        }
        // Past the early return, the result is false only at scrollY 0 with the view at least as
        // tall as the scaled body height.
        final int currentContentHeight = (int) (getBodyContentHeight() * getScale());
        final int height = this.getHeight();
        if (curScrollY != 0 || height < currentContentHeight) {
            return canScroll;
        }

        ReaderUtils.logDebug("isReaderPageCanScroll page can't  scroll");
        canScroll = false;
        return canScroll;
    }

    public boolean isScrolledToBottom() {
        final float scale = getScale();
        int currentContentHeight = (int) (getBodyContentHeight() * scale);
        int curScrollY = this.getWebView().getScrollY();
        final int height = this.getHeight();
        int pHeight = getPageHeight();
        // With an 800-pixel view and a page height of 3000 at scale 1, pHeight is capped to 2400
        // and the margin is min(400, 2400) = 400, so this is true once scrollY + 800 reaches the
        // body height minus 400.
        if (pHeight > (height * 3)) {
            pHeight = (height * 3);
        }
        int pageHeight = (int) (pHeight * scale);
        int threshold = (int) (height * 0.5);
        int adjustment = (threshold <= pageHeight) ? threshold : pageHeight;
        final boolean pageBottom = (curScrollY + height) >= (currentContentHeight - adjustment);
        ReaderUtils.logDebug("isScrolledToBottom left:" + (curScrollY + height) + " right:" + (currentContentHeight - adjustment));
        if (pageBottom) {
            ReaderUtils.logDebug("isScrolledToBottom true");
        } else {
            ReaderUtils.logDebug("isScrolledToBottom false");
        }
        return pageBottom;
    }

    public boolean canAppendNextPage() {
        // A recorded bottom state answers without recomputing the geometry.
        return (readerState == ReaderState.READER_SCROLL_TO_BOTTOM) || isScrolledToBottom();
    }

    public int getBodyContentHeight() {
        return bodyContentHeight;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public ReaderState getReaderShowWebViewState() {
        return readerState;
    }

    public boolean getScrollDetected() {
        return scrollDetected;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        boolean scrolledDetected = getScrollDetected();
        // Runs only with detection off and a vertical change; a horizontal-only scroll leaves t
        // equal to oldt.
        if (!scrolledDetected && t != oldt) {
            final float scale = getScale();
            int currentContentHeight = (int) (getBodyContentHeight() * scale);
            int curScrollY = this.getWebView().getScrollY();
            final int height = this.getHeight();
            int pHeight = getPageHeight();
            if (pHeight > (height * 3)) {
                pHeight = (height * 3);
            }
            int pageHeight = (int) (pHeight * scale);

            ReaderUtils.logDebug("getContentHeight:" + getContentHeight() + " getBodyContentHeight():" + getBodyContentHeight());
            ReaderUtils
                    .logDebug("scaledPageHeight:" + pageHeight + " scaledContentHeight:" + currentContentHeight + "　curScrollY：" + curScrollY + " height:" + height);

            // Content shorter than one capped page triggers nothing.
            if (currentContentHeight < pageHeight) {
                ReaderUtils.logDebug("contentHeight < pageHeight return ");
                return;
            }

            ReaderUtils.logDebug("onscrollChanged mState :" + readerState + " scaledPageHeight:" + pageHeight + " scaledContentHeight:" + currentContentHeight);

            // First, looser threshold: within one scaled page of the end. Requiring READER_NONE
            // makes the load request fire once until the state returns to NONE.
            final boolean pageBottom = curScrollY + height >= (currentContentHeight - pageHeight);
            if (pageBottom && readerState == ReaderState.READER_NONE) {
                ReaderUtils.logDebug("scroll to load next page.");
                setReaderShowWebViewState(ReaderState.READER_SCROLL_CAN_LOAD_NEXT);
                if (readerShowManager != null) {
                    readerShowManager.loadNextPageFromState();
                }
            }

            final int diff = (int) (0.5 * height);
            int adjustment;
            if (diff <= pageHeight) {
                adjustment = diff;
            } else {
                adjustment = pageHeight;
            }
            // Second, tighter threshold: half the view height or the page height, whichever is
            // smaller; a height of 800 and a page of 600 give 400.
            final boolean pageBottomHalf = curScrollY + height >= (currentContentHeight - adjustment);

            if (readerState != ReaderState.READER_SCROLL_TO_BOTTOM && pageBottomHalf) {
                ReaderUtils.logDebug("scroll to bottom append next.");
                // A page that has already loaded is appended right away. The state is read again
                // afterwards, and unless it is then HAS_CALL_APPEND_NEXT it becomes
                // SCROLL_TO_BOTTOM, which canAppendNextPage later reports.
                if (readerState == ReaderState.READER_NEXT_LOAD_OK && readerShowManager != null) {
                    readerShowManager.appendNextPage();
                }

                if (readerState != ReaderState.READER_HAS_CALL_APPEND_NEXT) {
                    setReaderShowWebViewState(ReaderState.READER_SCROLL_TO_BOTTOM);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ReaderUtils.logDebug("onSizeChanged h:" + h + " oldh:" + oldh);
        // Skips the first layout, where oldh is 0, and runs ContentHeightUpdater one second after
        // a real resize.
        if (oldh != 0) {
            postDelayed(new ContentHeightUpdater(this), 1000L);
        }
    }

    public void setBodyContentHeight(int bodyContentHeight) {
        this.bodyContentHeight = bodyContentHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setReaderShowManager(ReaderModeManager readerShowManager) {
        this.readerShowManager = readerShowManager;
    }

    public void setReaderShowWebViewState(ReaderState aState) {
        ReaderUtils.logDebug("setReaderShowWebViewState: aState:" + aState);
        readerState = aState;
    }

    public void setScrollDetected(boolean scrollDetected) {
        this.scrollDetected = scrollDetected;
    }
}
