/*
 * Player control callback for a tab-video ad view. The value passed to onUrlChanged is stored as
 * the view's play mode. On "FULL_MODE", it closes any open ad menu and posts a ModeState event on
 * the bus. onShare opens the feed item's share page, and the other callbacks take no action beyond
 * the $ic hook.
 */
package com.baidu.searchbox.feed.template;

import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.android.app.event.BusRegistry;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;

public class VideoPlayerCallback implements VideoPlayer2.VideoControlListener {
    public static Interceptable $ic;
    /**
     * View that owns the play mode, the ad component and the delegate used below.
     */
    public final FeedTabVideoAdVideoView view;

    public VideoPlayerCallback(FeedTabVideoAdVideoView view) {
        this.view = view;
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onVolumeChanged(int newVolume) {
        Interceptable interceptable = $ic;
        // Volume changes need no handling here.
        if (interceptable == null || interceptable.invokeI(14232, this, newVolume) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onOrientationChanged(int orientation) {
        Interceptable interceptable = $ic;
        // Orientation changes need no handling here.
        if (interceptable == null || interceptable.invokeI(14233, this, orientation) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onUrlChanged(String newUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14234, this, newUrl) == null) {
            // The value is stored on every call, before the check, so any non-full value also
            // replaces the stored play mode.
            this.view.playMode = newUrl;
            if ("FULL_MODE".equals(this.view.playMode)) {
                // The ad component can be a download bar or a TabVideoAdHolder, and both close
                // their dropdown menus; any other type is only logged in debug builds.
                if (this.view.mAdComponent != null) {
                    if (this.view.mAdComponent instanceof TabVideoAdDownloadBar) {
                        ((TabVideoAdDownloadBar) this.view.mAdComponent).dismissMenu();
                    } else if (this.view.mAdComponent instanceof TabVideoAdHolder) {
                        ((TabVideoAdHolder) this.view.mAdComponent).dismissMenu();
                    } else if (FeedTabVideoAdVideoView.DEBUG) {
                        Log.e("FeedTabVideoAdVideoView", "Operate view holder class type is not valid!");
                    }
                }
                // The event is posted in full mode even when there is no ad component.
                ModeState event = new ModeState();
                event.mode = "FULL_MODE";
                BusRegistry.getInstance().post(event);
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onClose() {
        Interceptable interceptable = $ic;
        // Closing needs no handling here.
        if (interceptable == null || interceptable.invokeV(14231, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onResume() {
        Interceptable interceptable = $ic;
        // Resuming needs no handling here.
        if (interceptable == null || interceptable.invokeV(14235, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onShare() {
        FeedInteractionInfo info;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14236, this) == null) {
            // The share page opens only when the delegate, its model, the item data and its bar
            // all exist; otherwise nothing happens.
            if (this.view.delegate != null && this.view.delegate.feedModel != null && this.view.delegate.feedModel.itemData != null && (info = this.view.delegate.feedModel.itemData.bar) != null) {
                FeedState.getFeedContext().openPage(this.view.getContext(), info.share.url, info.share.iconUrl, info.share.title);
            }
        }
    }
}
