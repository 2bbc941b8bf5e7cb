/*
 * Lets a CommonNaLayout react to its recycler view. A start-of-scroll signal may begin a layout
 * fling with direction 1, and each scroll records whether dx is positive, reports dx to an
 * optional change listener and asks the layout to update through onRecyclerScroll.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class CommonNaRecyclerScrollListener implements CommonNaRecyclerView.RecyclerScrollCallback {
    public static Interceptable $ic;

    public final CommonNaLayout layout;
    public final CommonNaRecyclerView recyclerView;

    public CommonNaRecyclerScrollListener(CommonNaLayout layout, CommonNaRecyclerView recyclerView){
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStart(int velocity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(46822, this, velocity) != null) {
            return;
        }
        // The scroll state is refreshed first, so the comparison below uses a current value.
        CommonNaLayout.checkScrollState(layout);
        // Requires no fling already running, the layout in its recycler state, and a recycler view
        // at least as tall as the layout.
        if(!CommonNaLayout.isFlinging(layout) &&
                CommonNaLayout.getScrollState(layout) == CommonNaLayout.getRecyclerState()
                && recyclerView.getHeight() >= CommonNaLayout.getLayoutHeight(layout))
        {
            // A fling also needs a list view of nonzero height and a speed above the layout's
            // minimum in either direction: with a minimum of 50, -120 flings and 30 does not.
            if(CommonNaLayout.getListView(layout).getHeight() != 0 &&
                    Math.abs(velocity) > CommonNaLayout.getMinFlingVelocity(layout)){
                if(CommonNaLayout.DEBUG){
                    Log.d(CommonNaLayout.TAG,"fetch Recyclerview Velocity: " + velocity);
                }
                CommonNaLayout.setFlingDirection(layout, 1);
                CommonNaLayout.fling(layout, velocity);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46823, this,
                new Object[]{dx, dy, offset, null}) != null) {
            return;
        }
        // Only the sign of dx is kept here; dy and offset are not used.
        CommonNaLayout.setRecyclerScrolled(layout,dx > 0);
        if(CommonNaLayout.getScrollChangeListener(layout) != null){
            CommonNaLayout.getScrollChangeListener(layout).onScrollChanged(dx);
        }
        CommonNaLayout.onRecyclerScroll(layout);
    }
}
