/*
 * Relays AbsListView scroll callbacks from a CommonNaListView to two optional listeners it keeps.
 * The plain scroll listener gets every event unchanged; the scroll event listener gets the list's
 * vertical scroll offset, range and extent on each scroll, plus edge signals. Reaching the top
 * sends onScrollStart and reaching the bottom sends onScrollEnd, each carrying the current scroll
 * velocity.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.widget.AbsListView;

import com.baidu.titan.runtime.Interceptable;

public class CommonNaListScrollListener implements AbsListView.OnScrollListener {
    public static Interceptable $ic;

    public final CommonNaListView listView;

    public CommonNaListScrollListener(CommonNaListView listView){
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(46830, this, view, scrollState) != null) {
            return;
        }
        if(CommonNaListView.getScrollListener(listView) != null){
            CommonNaListView.getScrollListener(listView).onScrollStateChanged(view,scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46829, this,
                new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount, null}) != null) {
            return;
        }
        if (CommonNaListView.getScrollListener(listView) != null) {
            CommonNaListView.getScrollListener(listView).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if(CommonNaListView.getScrollEventListener(listView) != null){
            // Offset, range and extent fill the three onScrolled slots in that order, whatever the
            // receiver names those slots.
            CommonNaListView.getScrollEventListener(listView).onScrolled(CommonNaListView.getVerticalScrollOffset(listView),
                    CommonNaListView.getVerticalScrollRange(listView), CommonNaListView.getVerticalScrollExtent(listView));
        }

        // An empty list sends no edge events. When all rows fit on screen the list can scroll
        // neither way, so onScrollStart and onScrollEnd both fire in the same call.
        if(totalItemCount > 0){
            if(!listView.canScrollVertically(-1)){
                /** 滚动到头部 */
                if(CommonNaListView.getScrollEventListener(listView) != null){
                    // The float velocity is cut toward zero when cast to int, so 123.9 becomes 123
                    // and -0.5 becomes 0.
                    CommonNaListView.getScrollEventListener(listView).onScrollStart((int)listView.getCurrScrollVelocity());
                }
            }
            if(!listView.canScrollVertically(1)){
                 /** 滚动到底部 */
                if(CommonNaListView.getScrollEventListener(listView) != null){
                    CommonNaListView.getScrollEventListener(listView).onScrollEnd((int)listView.getCurrScrollVelocity());
                }
            }
        }
    }
}
