/*
 * Passes each cache-status event from the RxBus subscription that PictureFragment registers in
 * onCreate on to that fragment's onFeedEvent.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.feed.hybrid.download.CacheStatusEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FeedEventSubscriber implements Action1 {
    public static Interceptable $ic;
    public final PictureFragment owner;

    public FeedEventSubscriber(PictureFragment pictureFragment) {
        this.owner = pictureFragment;
    }

    @Override
    public void call(Object obj) {
        onFeedEvent((CacheStatusEvent) obj);
    }

    public void onFeedEvent(CacheStatusEvent cacheStatusEvent) {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and invokeL returns a non-null result, the hook has
        // taken the call and the fragment is not notified.
        if (!(interceptable == null || interceptable.invokeL(5468, this, cacheStatusEvent) == null)) {
            return;
        }
        this.owner.onFeedEvent(cacheStatusEvent);
    }
}
