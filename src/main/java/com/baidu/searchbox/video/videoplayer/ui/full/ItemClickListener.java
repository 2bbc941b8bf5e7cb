/*
 * Click handler for one clarity button bound to one video source: it applies the source's priority
 * as the network limit, may rewrite the source URL, switches the owner's player to that source,
 * then marks the button selected and updates the clarity label.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.utils.BdNetLimitUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

/**
 * Play video source when quality item clicked.
 */
public class ItemClickListener implements View.OnClickListener {

    public final BdVideoControlView owner;

    public final VideoSourceList.VideoSource videoItem;

    public ItemClickListener(BdVideoControlView owner, VideoSourceList.VideoSource videoItem) {
        this.owner = owner;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(View v) {
        BdNetLimitUtils.setLimit(videoItem.getPriority());

        String url = videoItem.getUrl();
        // The URL goes through the coordinator's processUrl only when a SIM card is present;
        // otherwise the item's own URL is used unchanged.
        if (BdNetUtils.hasSimCard()) {
            String processedUrl = PlayerCoordinator.getListener().processUrl(url);
            if (!TextUtils.equals(processedUrl, url)) {
                BaseVPlayer mCurrentVPlayer = VPlayerManager.getPlayer();
                // A rewritten URL flags the current player, when one exists, as having a changed
                // URL.
                if (mCurrentVPlayer != null) {
                    mCurrentVPlayer.setUrlChanged(true);
                }
            }
            url = processedUrl;
            // write the processed url back to the item
            videoItem.setUrl(url);
        }

        BdVideoControlView.getPlayerOf(owner).getPlayer().switchSource(videoItem);
        // The clicked view is cast to Button, so this listener may only be attached to buttons.
        BdVideoControlView.selectClarityButton(owner, (Button) v);
        BdVideoControlView.getSeekBarHolderOf(owner).setClarityText(videoItem.getTitle());
    }
}
