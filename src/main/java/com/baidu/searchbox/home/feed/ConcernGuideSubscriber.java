/*
 * Handles ConcernGuideEvent values from an Rx stream for one FeedDetailActivity. It reacts only to
 * a "comment" event raised by that activity's exact class, and then runs the activity's pending
 * follow JavaScript callback with an empty argument.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.data.ConcernGuideEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ConcernGuideSubscriber implements Action1 {
    public static Interceptable $ic;

    public final FeedDetailActivity activity;

    public ConcernGuideSubscriber(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        onConcernGuide((ConcernGuideEvent) obj);
    }

    public void onConcernGuide(ConcernGuideEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22463, this, event) != null) {
            return;
        }
        // equals on Class matches only the exact runtime class, so an event raised by a subclass
        // or another activity is ignored.
        if (event != null
                && event.getClazzOfInvoker() != null
                && event.getClazzOfInvoker().equals(activity.getClass())
                && !TextUtils.isEmpty(event.getType())) {
            // With no follow callback stored on the activity, the event is dropped.
            if (event.getType().equals("comment")
                    && !TextUtils.isEmpty(activity.mFollowCallBack)) {
                activity.onJsCallback(activity.mFollowCallBack, "");
            }
        }
    }
}
