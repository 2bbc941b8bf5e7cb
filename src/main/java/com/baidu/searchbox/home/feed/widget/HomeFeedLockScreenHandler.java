/*
 * Reacts to lock-screen events delivered as WeakCallbackHolder. For every event it first queues a
 * task that records the lock-screen TTS status. It then acts on the event state. State 0 restores
 * the feed listeners. State 2 also returns the feed to its first tab and runs the caller's
 * callback. Any other state gets only the queued task.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedLockScreenHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedLockScreenHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        handleLockScreenState((WeakCallbackHolder) object);
    }

    public void handleLockScreenState(WeakCallbackHolder event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22193, this, event) != null) {
            return;
        }
        // The task is queued before the state branch, so it runs for every state. It reads
        // event.state from this same event object when it executes.
        TaskExecutor.execute(new HomeFeedLockScreenTtsTask(this, event), "resetLockScreenTTSState");
        if (event.state == 0) {
            this.homeFeedView.restoreFeedListeners();
        } else if (event.state == 2) {
            // The tab controller and the pager are both reset to position 0, with channel "1", so
            // that the selection and the visible page agree. setCurrentItem is passed false, so
            // the jump is not animated.
            TabController.INSTANCE.setCurrentPosition(0);
            TabController.INSTANCE.setCurrentChannelId("1");
            this.homeFeedView.feedPagerContainer.getViewPager().setCurrentItem(0, false);
            this.homeFeedView.restoreFeedListeners();
            // The callback is held weakly and runs only if it has not been collected. It runs
            // after the listeners are restored.
            if (event.callbackRef != null) {
                WeakCallbackHolder.Callback callback = event.callbackRef.get();
                if (callback != null) {
                    callback.call();
                }
            }
        }
    }
}
