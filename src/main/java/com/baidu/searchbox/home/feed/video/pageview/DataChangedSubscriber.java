/*
 * Rx subscriber that refreshes the whole video feed list when a list-data event arrives for this
 * page's list type.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.util.Log;

import com.baidu.searchbox.feed.event.ListTypeHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class DataChangedSubscriber implements Action1 {
    public static Interceptable $ic;
    public final VideoFeedPageView feed;

    public DataChangedSubscriber(VideoFeedPageView videoFeedPageView) {
        this.feed = videoFeedPageView;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The event object is cast without a check, so any payload other than a ListTypeHolder
        // throws ClassCastException.
        onDataChanged((ListTypeHolder) obj);
    }

    public void onDataChanged(ListTypeHolder listTypeHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20357, this, listTypeHolder) == null) {
            if (VideoFeedPageView.DEBUG) {
                Log.d("MT-PageView", "EventBUS: notifyDataChanged: main feed pre-load data is received by UI, that is to say pre-load is slowly than UI create");
            }
            // Events for other list types are ignored, as are events that arrive before the
            // adapter exists; in that case no refresh is done.
            if (this.feed.mType == listTypeHolder.type && this.feed.feedAdapter != null) {
                this.feed.feedAdapter.notifyDataSetChanged();
            }
        }
    }
}
