/*
 * Lets a CommonNaLayout react to events from its list view. A start-of-scroll signal may begin a
 * layout fling with direction -1, each scroll asks the layout to update through onListScroll, and
 * the end signal is ignored.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class CommonNaListLayoutListener implements CommonNaListView.ScrollEventListener {
    public static Interceptable $ic;

    public final CommonNaLayout layout;

    public CommonNaListLayoutListener(CommonNaLayout layout){
        this.layout = layout;
    }

    @Override
    public void onScrollStart(int velocity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(46826, this, velocity) != null) {
            return;
        }
        // All four must hold: no fling already running, list scrolling enabled, the layout's
        // scroll state equal to its list state, and a list at least as tall as the layout.
        if(!CommonNaLayout.isFlinging(layout) && CommonNaLayout.isListScrollEnabled(layout) &&
                CommonNaLayout.getScrollState(layout) == CommonNaLayout.getListState()
                && CommonNaLayout.getListView(layout).getHeight() >= CommonNaLayout.getLayoutHeight(layout)){
            // A recycler view of zero height blocks the fling; unlike the recycler path, no
            // minimum velocity is checked here.
            if(CommonNaLayout.getRecyclerView(layout).getHeight() != 0){
                if(CommonNaLayout.DEBUG){
                    Log.d(CommonNaLayout.TAG,"calc ListView Velocity: %d"+velocity);
                }
                // The direction is set first and the fling then starts with the raw velocity; the
                // recycler path uses direction 1 instead.
                CommonNaLayout.setFlingDirection(layout, -1);
                CommonNaLayout.fling(layout, velocity);
            }
        }
    }

    @Override
    public void onScrollEnd(int velocity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(46825, this, velocity) != null) {
            return;
        }
        //ListView 滑动到底部不处理
    }

    @Override
    public void onScrolled(int dx, int dy, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46827, this,
                new Object[]{dx, dy, offset, null}) != null) {
            return;
        }
        // The three arguments are not used; only the notification itself matters.
        CommonNaLayout.onListScroll(layout);
    }
}
