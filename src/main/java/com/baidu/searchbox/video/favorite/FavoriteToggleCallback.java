/*
 * Receives the result of a favorite add-or-remove request for one list item and updates that
 * item's favorite flag and its button. Each of the three outcomes first cancels the pending
 * resetRunnable on the button container and makes the container clickable again, so the button can
 * be used once any answer arrives. A network failure or a missing response only shows the
 * no-network toast. A response carrying data flips the item's state and restyles the button.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;

import java.util.List;

/**
 * The listener supplies both the item whose flag is toggled and the outer view whose container,
 * icon and text are restyled. It must be non-null, since every handler dereferences it.
 */
public class FavoriteToggleCallback extends ResponseCallback2.ResponseCallbackAdapter<VideoFavoriteResponse> {
    public final VideoFavoriteItemView.FavoriteToggleListener listener;

    public FavoriteToggleCallback(VideoFavoriteItemView.FavoriteToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(int statusCode, List headers,
            VideoFavoriteResponse response) {
        // Delegates so that all success handling lives in handleFavoriteResult, which is public
        // and can also be called directly.
        handleFavoriteResult(statusCode, headers, response);
    }

    @Override
    public void handleNetException(int exceptionCode) {
        listener.outerView.addOrRemoveContainer.removeCallbacks(listener.outerView.resetRunnable);
        listener.outerView.addOrRemoveContainer.setClickable(true);
        Utility.showToast(listener.outerView.getContext(), listener.outerView.getContext().getResources()
                .getString(R.string.video_favorite_no_network_tip));
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        listener.outerView.addOrRemoveContainer.removeCallbacks(listener.outerView.resetRunnable);
        listener.outerView.addOrRemoveContainer.setClickable(true);
        Utility.showToast(listener.outerView.getContext(), listener.outerView.getContext().getResources()
                .getString(R.string.video_favorite_no_network_tip));
    }


    public void handleFavoriteResult(int statusCode, List headers, VideoFavoriteResponse response) {
        listener.outerView.addOrRemoveContainer.removeCallbacks(listener.outerView.resetRunnable);
        listener.outerView.addOrRemoveContainer.setClickable(true);
        // Without data, the flag and the look stay as they were and no toast appears. Otherwise
        // the current flag decides the branch: 1 becomes 0 with the unadded look, and any other
        // value, including the initial -1, becomes 1 with the added look.
        if(response != null && response.getData() != null){
            //当前已在添加中--取消addfavorite
            if(listener.item.getIsFavorite() == 1) {
                listener.item.setIsFavorite(0);
                listener.outerView.addOrRemoveContainer.setBackgroundResource(R.drawable.video_add_favorite_container);
                listener.outerView.addOrRemoveIcon.setImageResource(R.drawable.video_unadd_favorite_icon);
                listener.outerView.addOrRemoveText.setText(R.string.video_unadd_favorite);
                listener.outerView.addOrRemoveText.setTextColor(
                        listener.outerView.getResources().getColor(R.color.video_favorite_unadded_text_color));
            }else {
                //当前不在添加中--添加
                listener.item.setIsFavorite(1);
                // Only adding shows a success toast; removing changes the button silently.
                Utility.showToast(listener.outerView.getContext(), listener.outerView.getContext().getResources()
                        .getString(R.string.video_added_favorite_success));

                listener.outerView.addOrRemoveContainer.setBackgroundResource(R.drawable.
                        video_remove_favorite_container);
                listener.outerView.addOrRemoveIcon.setImageResource(R.drawable.video_added_favorite_icon);
                listener.outerView.addOrRemoveText.setText(R.string.video_added_favorite);
                listener.outerView.addOrRemoveText.setTextColor(
                        listener.outerView.getResources().getColor(R.color.video_favorite_added_text_color));
            }
        }
    }
}
