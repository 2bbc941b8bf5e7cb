/*
 * Touch listener that logs one UBC event for the first drag on a RecommendScrollView after the
 * view is marked ready, without consuming any touch.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

/**
 * ScrollView滑动监听，用于UBC埋点
 */
public class ScrollTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;

    public final RecommendScrollView scrollView;

    public ScrollTouchListener(final RecommendScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(43132, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The ready flag is cleared right after logging, so further moves log nothing until the
        // flag is set to true again elsewhere.
        if (MotionEvent.ACTION_MOVE == event.getAction() && RecommendScrollView.isReady(scrollView)) {
            UBC.onEvent("103");
            RecommendScrollView.setReady(scrollView, false);
        }

        // Returns false so the scroll view still receives the event and scrolls as usual.
        return false;
    }
}
