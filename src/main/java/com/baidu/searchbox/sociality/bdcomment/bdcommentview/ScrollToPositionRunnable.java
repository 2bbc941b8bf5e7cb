/*
 * When run, scrolls the comment list so the row at the stored position sits flush against the top
 * edge, with an offset of 0 pixels.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.titan.runtime.Interceptable;

public class ScrollToPositionRunnable implements Runnable {
    public static Interceptable $ic;
    public final CommentListView listView;
    public final int position;

    public ScrollToPositionRunnable(CommentListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook for this id skips the scroll.
        if (interceptable != null && interceptable.invokeV(46804, this) != null) {
            return;
        }
        listView.setSelectionFromTop(position, 0);
    }
}
