package com.baidu.searchbox;

import android.content.DialogInterface;

/**
 * Confirms the deletion of the chosen favourite videos, then leaves edit mode.
 */
public class VideoFavoriteDeleteListener implements DialogInterface.OnClickListener {
    public final VideoFavoriteListActivity activity;

    public VideoFavoriteDeleteListener(VideoFavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.favoriteManager.deleteSelected();
        activity.favoriteManager.exitEditMode();
        activity.exitEditMode();
    }
}
