package com.baidu.searchbox.feed.model;

import com.baidu.searchbox.feed.FeedLayout;

/**
 * One card of a picture album's related list (PictureFeedResponseParser fills it from data."106".items).
 * An ad card is one with mode "ad" or feed floor type "1"; a promotion has feed floor type "2".
 */
public class FeedItem {
    public String id;
    public String title;
    public String imageUrl;
    public String cmd;
    public String mode;
    public String feedFloorType;
    public String ext;
    public String ubsParam;
    public String searchId;
    /** Set once the display of this card has been reported. */
    public boolean displayReported;

    public boolean isAd() {
        return "ad".equals(mode) || "1".equals(feedFloorType);
    }

    public boolean isPromotion() {
        return "2".equals(feedFloorType);
    }

    /** A card laid out with the hidden template takes its place but shows nothing. */
    public boolean shouldHide() {
        return FeedLayout.HIDDEN.getName().equals(mode);
    }
}
