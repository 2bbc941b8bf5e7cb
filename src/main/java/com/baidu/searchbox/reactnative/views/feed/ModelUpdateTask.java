/*
 * A Runnable that writes one feed model into the list updater RNPageView resolves at run time,
 * always at index 1. It decides whether the whole list is redisplayed from the stored position and
 * from the model the feed controller currently holds.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.Interceptable;

public class ModelUpdateTask implements Runnable {
    public static Interceptable $ic;
    public final RNPageView presenter;
    public final int position;
    public final FeedBaseModel feedBaseModel;

    public ModelUpdateTask(RNPageView presenter, int action, FeedBaseModel model) {
        this.presenter = presenter;
        // The constructor's action argument is stored as position; run only compares it with 1.
        position = action;
        feedBaseModel = model;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41223, this) != null) {
            return;
        }
        TabListUpdater listUpdater = presenter.resolveFlowAction();
        // Redisplay is forced when position is 1. Otherwise it happens only when the model differs
        // from the controller's current one. Example: position 0 with the same item as the
        // controller's gives reloadAll false.
        boolean redisplay = position == 1;
        if (!redisplay) {
            FeedBaseModel before = FeedState.getFeedContext().getFeedController().getFeedModel();
            redisplay = !FeedUtil.isSameItem(before, feedBaseModel);
        }
        // The index passed is the constant 1, not the position field, which only affects the
        // reload flag.
        listUpdater.updateItem(1, feedBaseModel, redisplay);
    }
}
