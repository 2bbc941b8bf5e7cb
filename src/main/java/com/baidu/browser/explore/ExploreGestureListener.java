/*
 * Reacts to touch gestures on the explore view's web view. A long press asks the web view what
 * lies under the finger and forwards that result to the view's listener. A single tap-up cancels
 * the current selection while checkPopMenuStatus reports true. Both callbacks read and act on
 * state held by the BdExploreView passed in.
 */
package com.baidu.browser.explore;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.abblock.BdActiveAdBlock;
import com.baidu.webkit.sdk.WebView;

import java.util.Locale;

public class ExploreGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final BdExploreView exploreView;

    public ExploreGestureListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        // Bails out before touching the web view when it is unavailable or already destroyed, so
        // getHitTestResult is never called on it in that state.
        if (!BdActiveAdBlock.isWebViewAvailable(exploreView.mContext)
                || exploreView.mNgWebView.getWebViewExt().isDestroyedExt()) {
            return;
        }
        WebView.HitTestResult result = null;
        // A NullPointerException here leaves result null, and the press is then silently ignored.
        try {
            result = exploreView.mNgWebView.getHitTestResult();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
        if (BdExploreView.DEBUG) {
            Log.i("BdExploreView", String.format(
                    Locale.getDefault(),
                    "BdExView#onLongPress(%f/%f): %s",
                    e.getX(), e.getY(), String.valueOf(result)));
        }
        if (result != null) {
            int type = result.getType();
            // The result is forwarded only when a listener is set and checkPopMenuStatus reports
            // false, and only for results whose type is 0.
            if (exploreView.mListener != null
                    && !exploreView.mNgWebView.checkPopMenuStatus()) {
                if (type == 0) {
                    exploreView.mListener.onLongPress(result);
                }
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Both paths return false, so the tap is never consumed.
        if (exploreView.mNgWebView.checkPopMenuStatus()) {
            exploreView.doSelectionCancel();
            return false;
        }
        return false;
    }
}
