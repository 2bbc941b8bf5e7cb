/*
 * Re-enables clicks on an item view's add-or-remove container when run, and does nothing if that
 * container is null.
 */
package com.baidu.searchbox.video.favorite;

public class ItemClickableResetTask implements Runnable {
    public final VideoFavoriteItemView itemView;

    public ItemClickableResetTask(VideoFavoriteItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        if (itemView.addOrRemoveContainer != null) {
            itemView.addOrRemoveContainer.setClickable(true);
        }
    }
}
