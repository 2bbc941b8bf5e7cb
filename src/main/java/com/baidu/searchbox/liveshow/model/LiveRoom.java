/*
 * Plain data holder for a live room: its stream and share URLs, viewer counts, anchor, category
 * tree and playback list. The helper methods derive live state, error state, layout mode and
 * replay availability from liveFlag, errCode, roomType and category.
 */
package com.baidu.searchbox.liveshow.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRoom {
    /** liveFlag = 1 表示正在直播，liveFlag = 0 表示直播已结束*/
    public String liveFlag;
    public String coverUrl;
    public String liveTitle;
    public String shareUrl;
    public String roomTitle;
    public String roomName;
    public int[] scoreRanges;
    public int onlineViewers;
    public int totalViewers;
    public int likeCount;
    public LiveMessage lastMessage;
    public String tagline;
    public String shareIconUrl;
    public String bgColor;
    public String notice;
    public ArrayList<UserBrief> userList;
    public String scheme;
    public String hlsUrl;
    public String location;
    public String roomLink;
    public String announcement;
    public String startTime;
    public String appLink;
    public String coverImage;
    public String reportFlag;
    public String chatRule;
    public String menuUrl;
    public String rankUrl;
    public String sponsorUrl;
    public int pageCount;
    public String cdnUrl;
    public String flvUrl;
    /**
     * playbacks starts empty, but userList has no initializer and stays null until set.
     */
    public ArrayList<VideoItem> playbacks = new ArrayList<>();
    public String anchorName;
    public String anchorID;
    public int status;
    public String giftUrl;
    public long updateTime;
    public int shareType;
    public long createTime;
    public String shortUrl;
    public String qrUrl;
    public Category category;
    public Author author;
    public int errCode;
    public String roomId;
    /**
     * Defaults to 1, so a new room counts as single mode until roomType is changed.
     */
    public int roomType = 1;

    public static class UserBrief {
        public String uid;
        public String nickName;
        public String avatarUrl;
        public String name;
        public String backgroundUrl;

        public UserBrief() {
        }
    }

    public static class Category {
        public String label;
        public String title;
        public String categoryIcon;
        public String categoryColor;
        public String categoryBg;
        public String categoryUrl;
        public String categoryDesc;
        public String categoryStatus;

        /**
         * Sections hold tag lists, and each Tag repeats its sectionOrder so it can be matched back
         * to a section.
         */
        public List<Section> sectionList;

        public Category() {
        }
    }

    public static class Section {
        public List<Tag> tagList;
        public int sectionOrder;

        public Section() {
        }
    }

    public static class Tag {
        public int tagType;
        public int tagLevel;
        public String tagName;
        public String tagColor;
        public String tagIcon;
        public boolean tagSelected;
        public int sectionOrder;

        public Tag() {
        }
    }

    public static class Author {
        public String uid;
        public String avatarUrl;
        public String backgroundUrl;
        public String name;
        public String nickName;
        public String fansCount;
        public String followCount;
        public String authorLevel;
        public String appID;
        public String honorIcon;
        public String honorTitle;

        public Author() {
        }
    }

    public static class VideoItem {
        public String url;
        public String title;
        public String duration;
        public VideoInfo videoInfo;
        public String id;

        public VideoItem() {
        }
    }

    public static class VideoInfo {
        public String videoFormat;
        public String videoThumb;
        public String duration;
        public String videoSource;
        public String title;

        public VideoInfo() {
        }
    }

    public boolean isLive() {
        // Anything but exactly "0" counts as live: null or "" gives true, "1" gives true, and "0"
        // gives false.
        return TextUtils.isEmpty(liveFlag) || !liveFlag.equals("0");
    }

    public boolean hasError() {
        // Any non-zero code is an error, including negative values.
        return errCode != 0;
    }

    public boolean isSingleMode() {
        return roomType == 1;
    }

    public boolean isDualMode() {
        // A roomType that is neither 1 nor 2, such as 3, makes both isSingleMode and isDualMode
        // return false.
        return roomType == 2;
    }

    public boolean isReplayEnabled() {
        // Needs a non-null category whose categoryStatus is exactly "1"; TextUtils.equals also
        // returns false for a null status.
        return category != null && TextUtils.equals(category.categoryStatus, "1");
    }
}
