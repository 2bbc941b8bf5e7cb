/*
 * Gesture listener for LightBrowserWebView that works from the pop-menu status of mNgWebView. A
 * single tap while that menu is open cancels the text selection. A long press sends the hit-test
 * result to the view's listener for some hit types, or enters selection mode, but only while no
 * such menu is open.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.android.common.util.APIUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public class WebViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static Interceptable $ic;
    public final LightBrowserWebView webView;

    public WebViewGestureListener(LightBrowserWebView webView) {
        this.webView = webView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent e) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(26778, this, e)) != null) {
            return invokeL.booleanValue;
        }
        // Both branches return false, so the tap is never consumed; only the selection cancel
        // differs.
        if (this.webView.mNgWebView.checkPopMenuStatus()) {
            this.webView.doSelectionCancel();
            return false;
        }
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent e) {
        WebView.HitTestResult hitTestResult;
        Interceptable interceptable = $ic;
        // A destroyed web view ignores the long press completely.
        if ((interceptable == null || interceptable.invokeL(26777, this, e) == null) && !this.webView.mNgWebView.isDestroyed()) {
            try {
                // A NullPointerException from getHitTestResult is treated as no result, so the
                // press is ignored.
                hitTestResult = this.webView.mNgWebView.getHitTestResult();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                hitTestResult = null;
            }
            if (hitTestResult != null) {
                int type = hitTestResult.getType();
                // The listener is called only for hit types 6, 5 or 8, and only when a listener is
                // set and no pop menu is open.
                if (this.webView.mListener != null && !this.webView.mNgWebView.checkPopMenuStatus() && (type == 6 || type == 5 || type == 8)) {
                    this.webView.mListener.onLongPress(hitTestResult);
                } else if (!this.webView.mNgWebView.checkPopMenuStatus() && !APIUtils.hasICS() && type == 0) {
                    this.webView.setSelectionMode();
                }
            }
        }
    }
}
