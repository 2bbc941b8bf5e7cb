/*
 * Turns clicks on views of the mini video over-container into ButtonType callbacks on the
 * container's button click listener, choosing the type by the clicked view's id. Nothing is sent
 * when the container has no listener, and ids it does not recognize are ignored.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.view.View;

import com.baidu.searchbox.R;

public class OverContainerClickListener implements View.OnClickListener {
    public final MiniVideoDetailOverContainer container;

    public OverContainerClickListener(MiniVideoDetailOverContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (container.mButtonClickListener != null) {
            int id = v.getId();
            if (id == R.id.turn_more_img) {
                container.mButtonClickListener.onButtonClick(MiniVideoDetailOverContainer.ButtonType.TYPE_TURN_MORE);
            } else if (id == R.id.video_detail_author_delete_attention) {
                if (container.mButtonClickListener != null) {
                    container.mButtonClickListener.onButtonClick(MiniVideoDetailOverContainer.ButtonType.TYPE_FOLLOW_DELETE);
                }
            } else if (id == R.id.video_detail_author_add_attention) {
                if (container.mButtonClickListener != null) {
                    container.mButtonClickListener.onButtonClick(MiniVideoDetailOverContainer.ButtonType.TYPE_FOLLOW_ADD);
                }
            } else if (id == R.id.author_name || id == R.id.author_avatar) {
                container.mButtonClickListener.onButtonClick(MiniVideoDetailOverContainer.ButtonType.TYPE_BJH);
            } else if (id == R.id.picture_menu_button) {
                // TYPE_MENU is forwarded here, while the button click handler in this package
                // drops it through its default branch.
                container.mButtonClickListener.onButtonClick(MiniVideoDetailOverContainer.ButtonType.TYPE_MENU);
            }
        }
    }
}
