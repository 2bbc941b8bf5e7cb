/*
 * Carries out the actions behind the overlay buttons of the mini video detail activity: opening
 * the author's page, following or unfollowing the author, and opening the more-recommendations
 * target. Each branch reads the activity's current feed item and, when its extra is a
 * MiniDetailResponse, takes the author or config from it. Logging uses the activity's video id,
 * vid and source parameter. Button types not handled here, such as the menu type sent by the
 * over-container listener, fall to the default branch and are ignored.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.util.Utility;

public class ButtonClickHandler implements MiniVideoDetailOverContainer.OnButtonClickListener {
    public final MiniVideoDetailNaActivity activity;

    public ButtonClickHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(MiniVideoDetailOverContainer.ButtonType type) {
        switch (type) {
            case TYPE_BJH:
                // The instanceof check also rejects a null extra, so the cast below cannot fail;
                // with no author data, neither the scheme call nor the author log runs.
                if (MiniVideoDetailNaActivity.getFeedItem(activity) != null
                        && MiniVideoDetailNaActivity.getFeedItem(activity).extra instanceof MiniDetailResponse) {
                    MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                    if (response != null && response.data != null && response.data.author != null) {
                        Utility.invokeSchemeOrCmd(activity, response.data.author.cmd, "inside");
                        String mid = response.data.author.mId;
                        MiniVideoStatistics.logAuthor(mid == null ? "" : mid, MiniVideoDetailNaActivity.getVideoId(activity),
                                MiniVideoDetailNaActivity.getVid(activity), activity.getSourceParam());
                    }
                }
                break;
            case TYPE_FOLLOW_ADD:
                // The follow request goes out before the log, and the log runs even when no author
                // id is found, sending an empty string in that case.
                MiniVideoDetailNaActivity.applyFollow(activity, MiniVideoDetailNaActivity.getFeedItem(activity), true);
                String feedAddMid = null;
                if (MiniVideoDetailNaActivity.getFeedItem(activity) != null
                        && MiniVideoDetailNaActivity.getFeedItem(activity).extra instanceof MiniDetailResponse) {
                    MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                    if (response != null && response.data != null && response.data.author != null) {
                        feedAddMid = response.data.author.mId;
                    }
                }
                MiniVideoStatistics.logFollowAuthor(feedAddMid == null ? "" : feedAddMid, MiniVideoDetailNaActivity.getVideoId(activity),
                        MiniVideoDetailNaActivity.getVid(activity), activity.getSourceParam());
                break;
            case TYPE_FOLLOW_DELETE:
                // Unfollowing is not logged here.
                MiniVideoDetailNaActivity.applyFollow(activity, MiniVideoDetailNaActivity.getFeedItem(activity), false);
                break;
            case TYPE_TURN_MORE:
                if (MiniVideoDetailNaActivity.getFeedItem(activity) != null
                        && MiniVideoDetailNaActivity.getFeedItem(activity).extra instanceof MiniDetailResponse) {
                    MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                    if (response != null && response.data != null && response.data.conf != null) {
                        MiniDetailResponse.ConfigInfo config = response.data.conf;
                        Utility.invokeSchemeOrCmd(activity, config.buttonCmd, "inside");
                    }
                    // The click is logged whenever the extra is a response, even when the config
                    // is missing and no command was invoked.
                    MiniVideoStatistics.logMoreRecClick(MiniVideoDetailNaActivity.getVideoId(activity),
                            MiniVideoDetailNaActivity.getVid(activity), activity.getSourceParam());
                }
                break;
            default:
                break;
        }
    }
}
