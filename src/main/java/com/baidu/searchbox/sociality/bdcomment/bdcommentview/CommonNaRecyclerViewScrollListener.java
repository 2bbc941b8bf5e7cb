/*
 * Watches a RecyclerView and reports to the scroll event listener of the CommonNaRecyclerView
 * given at construction. Whenever a scroll leaves the view unable to move further down, it sends
 * onScrollStart with the current velocity, and after every scroll it sends the vertical offset,
 * range and extent.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.support.v7.widget.RecyclerView;

import com.baidu.titan.runtime.Interceptable;

public class CommonNaRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public static Interceptable $ic;

    /**
     * The callbacks' RecyclerView parameter shares this field's name, so this.recyclerView must be
     * written to reach the stored view.
     */
    public final CommonNaRecyclerView recyclerView;

    public CommonNaRecyclerViewScrollListener(CommonNaRecyclerView recyclerView){
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(46832, this, recyclerView, state) != null) {
            return;
        }
        // The body only defers to the base class.
        super.onScrollStateChanged(recyclerView,state);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,int dx, int dy) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46833, this,
                new Object[]{recyclerView, dx, dy, null}) != null) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);

        // Direction 1 asks about scrolling down, so a false result means the bottom has been
        // reached.
        if(!recyclerView.canScrollVertically(1)){
            if(CommonNaRecyclerView.getScrollEventListener(this.recyclerView) != null){
                // The velocity is truncated when cast to int, for example 87.6 becomes 87.
                int velocity = (int)CommonNaRecyclerView.getScrollVelocity(this.recyclerView);
                CommonNaRecyclerView.getScrollEventListener(this.recyclerView).onScrollStart(velocity);
            }
        }
        if(CommonNaRecyclerView.getScrollEventListener(this.recyclerView) != null)
            CommonNaRecyclerView.getScrollEventListener(this.recyclerView).onScrolled(this.recyclerView.computeVerticalScrollOffset(),
                    this.recyclerView.computeVerticalScrollRange(),this.recyclerView.computeVerticalScrollExtent());
    }

}
