/*
 * Forwards any click on its view to the item view's toggleSelection, whichever view was clicked.
 */
package com.baidu.searchbox.video.favorite;

import android.view.View;

public class VideoFavoriteItemClickListener implements View.OnClickListener {
    public final VideoFavoriteItemView itemView;

    public VideoFavoriteItemClickListener(VideoFavoriteItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.toggleSelection();
    }
}
