/*
 * Plain holder for one video detail. It covers author, sharing, playback, counts, follow state and
 * display text. Nested holders carry app info, a content block, a three-part title tag and named
 * text items. Fields are public and are filled in elsewhere; only contentInfo, showItems and items
 * have defaults, so the rest start out null, zero or false.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.feed.model.FeedRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDetailData {
    public String author;
    public String authorIcon;
    public String authorId;
    public String channelId;
    public String coverUrl;
    public FeedRequestInfo feedSource;
    public boolean isLiked;
    public String mNid;
    public int sourceType;
    public String sourceName;
    public String summary;
    public int playCount;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String tabId;
    public String mTitle;
    public String videoUrl;
    public AppInfo appInfo;
    public boolean hasAppInfo;
    public TagInfo titleInfo;
    public boolean isLive;
    public int likeCount;
    public String recommendTag;
    public boolean isFollowed;
    public boolean isAutoPlay;
    public String followUrl;
    public int commentCount;
    public int type;
    public int layoutType;
    /**
     * Created eagerly so readers need no null check; ContentInfo is an inner class, so each
     * instance holds a reference to its VideoDetailData.
     */
    public ContentInfo contentInfo = new ContentInfo();
    public boolean showItems = true;
    /**
     * Starts empty rather than null, so callers can iterate or append without a check.
     */
    public ArrayList<ItemInfo> items = new ArrayList<>();
    public String followText;
    public String publishTime;
    public String copyright;
    public String playCountText;
    /** Set once the share row's show event has been sent for this detail. */
    public boolean isCollected;

    static class ItemInfo {
        public String mName;
        public String text;

        public ItemInfo() {
        }
    }

    static class AppInfo {
        public boolean isClickable;
        public String iconUrl;
        public String downloadUrl;
        public int sortOrder;
        public boolean isDownloaded;
        public boolean isShown;
        public boolean isInstalled;
        public String installUrl;
        public String actionUrl;
        public String scheme;
        public String text;
        public int appType;
        public String mPkgName;
        public String mName;
        public String mAppName;
        public String mId;
        public int mType;
        public HashMap<String, String> extras;

        public AppInfo() {
        }
    }

    class ContentInfo {
        public String mContent;
        public String mIconUrl;
        public String mLinkUrl;
        public String mTitle;

        public ContentInfo() {
        }
    }

    public static class TagInfo {
        public String left;
        public String middle;
        public String right;
        public String text;
        public String extra;

        @Override
        public String toString() {
            // Joins left, middle and right, wrapping the middle in << and >>; for example, a, b
            // and c give a<<b>>c, and null parts print as null.
            return this.left + "<<" + this.middle + ">>" + this.right;
        }
    }
}
