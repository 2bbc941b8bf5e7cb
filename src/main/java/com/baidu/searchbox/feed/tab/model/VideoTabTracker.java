/*
 * Enum singleton holding the video tab's current channel, position, page-selected action, type and
 * fragment, and sending its page-in UBC event through the IFeedContext. The type changes how the
 * current channel id is read back.
 */
package com.baidu.searchbox.feed.tab.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.util.FeedSessionManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责tab逻辑控制的单例
 *
 */

public enum VideoTabTracker {
    INSTANCE;
    /**
     * Starts on the default video channel.
     */
    public String mCurrentChannelId = "recommend";
    public int mCurrentPosition;
    public String mPageSelectedAction = "";
    /**
     * Value 1 makes getCurrentChannelId report the mini default channel in place of the default
     * one.
     */
    public int mType = 0;
    public static final String VIDEO_DEFAULT_CHANNEL = "recommend";
    public static final String VIDEO_MINI_DEFAULT_CHANNEL = "faxian";
    /**
     * Only stored here; no method of this enum reads it.
     */
    public Fragment mCurrentFrag;

    public String getPageSelectedAction() {
        return mPageSelectedAction;
    }

    public void setPageSelectedAction(String pageSelectedAction) {
        mPageSelectedAction = pageSelectedAction;
    }

    /**
     * Clears just the page-selected action.
     */
    public void reset() {
        setPageSelectedAction("");
    }

    /**
     * Same event "298" as the feed tab's page-in, except that the ext JSON's source is always
     * "feed". It also sets the page-selected action to "slidein".
     */
    public void ubcPageIn(String tab, boolean isRn, int count, String action, String ext) {
        HashMap<String, String> kv = new HashMap<>(9);
        kv.put("from", "feed");
        kv.put("type", tab);
        kv.put("page", "list");
        kv.put("source", isRn ? "rn" : "na");
        kv.put("pos", String.valueOf(count));
        kv.put("value", action);
        kv.put("session_id", FeedSessionManager.getInstance().getSessionId());
        kv.put("click_id", FeedSessionManager.getInstance().getToken());
        kv.put("net", NetworkUtils.getNetworkType());
        JSONObject js = new JSONObject();
        try {
            js.put("source", "feed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        kv.put("ext", js.toString());
        ubc("298", kv, ext);
        setPageSelectedAction("slidein");
    }

    private void ubc(String id, HashMap<String, String> kv, String ext) {
        IFeedContext context = FeedState.getFeedContext();
        if (context != null) {
            context.onUbcEvent(id,kv,ext);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int whichTab) {
        mCurrentPosition = whichTab;
    }

    public void setCurrentChannelId(String channelId) {
        mCurrentChannelId = channelId;
    }

    public String getCurrentChannelId() {
        // Mapping happens on read only: with mType 1 and a stored "recommend" this returns
        // "faxian", while the stored value stays "recommend"; other channels, or type 0, come back
        // as stored.
        if (TextUtils.equals(mCurrentChannelId, VIDEO_DEFAULT_CHANNEL) && mType == 1) {
            return VIDEO_MINI_DEFAULT_CHANNEL;
        }
        return mCurrentChannelId;
    }

    public void setType(int type) {
        mType = type;
    }

}
