/*
 * Lists the two player kinds, each with its process name, plugin name, plugin package, remote flag
 * and type label. isFromLetv decides whether a source URL qualifies for the Letv kind by checking
 * a host prefix and then a positive numeric id before ".html".
 */
package com.baidu.searchbox.video.plugin.videoplayer.model;

import android.text.TextUtils;

import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum VideoType {
    /**
     * Normal runs with a null process name and is not remote; Letv uses the ":letv" process and is
     * remote.
     */
    Normal(null, "com.baidu.searchbox.video.videoplayer", "com.baidu.searchbox.video.plugin.videoplayer", false, "normal"),
    Letv(":letv", "com.baidu.searchbox.video.player.letv", "com.letv.sdk.baidubrowser.video", true, "letv");

    public final static String TAG = "VideoType";

    public String mProcessName;
    public String mPluginName;
    public String mPluginPackageName;
    public boolean mIsRemote;
    public String mVideoType;

    VideoType(String processName, String pluginName, String pluginPackageName, boolean isRemote,String videoType) {
        mProcessName = processName;
        mPluginName = pluginName;
        mPluginPackageName = pluginPackageName;
        mIsRemote = isRemote;
        mVideoType = videoType;
    }

    /**
     * Copies every field except mVideoType, which stays null.
     */
    VideoType(VideoType type) {
        mProcessName = type.getProcessName();
        mPluginName = type.getPluginName();
        mPluginPackageName = type.getPluginPackageName();
        mIsRemote = type.isRemote();
    }

    public boolean isRemote() {
        return mIsRemote;
    }

    public String getPluginPackageName() {
        return mPluginPackageName;
    }

    public String getPluginName() {
        return mPluginName;
    }

    public String getProcessName() {
        return mProcessName;
    }

    public String getVideoType() {
        return mVideoType;
    }
    /*
     * 只有乐视域名且带有效 vid 的视频才使用乐视sdk。
     * 域名:
     * http://m.letv.com/ 或 http://www.letv.com/
     */
    public static boolean isFromLetv(String sourceUrl) {
        boolean isLetv = false;
        if (!TextUtils.isEmpty(sourceUrl)) {
            // A bare host such as "m.letv.com/x.html" gets the scheme added so the prefix checks
            // below can match it.
            if(!sourceUrl.startsWith("http://")) {
                sourceUrl = "http://" + sourceUrl;
            }
            if (sourceUrl.startsWith("http://m.letv.com")) {
                isLetv = true;
            } else if (sourceUrl.startsWith("http://www.letv.com")) {
                isLetv = true;
            }
            // A matching host alone is not enough; the URL also needs a valid video id.
            if (isLetv) {
                isLetv = canUseLetvSdk(sourceUrl);
            }
        }
        return isLetv;
    }

    private static boolean canUseLetvSdk(String sourceUrl) {
        boolean result = false;
        BdVideoLog.d(TAG, "sourceUrl=" + sourceUrl);
        if (!TextUtils.isEmpty(sourceUrl)) {
            // Captures the digits just before ".html"; e.g. ".../12345.html" gives vid "12345", so
            // the result is true.
            String pattern = "([0-9]*)\\.html";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(sourceUrl);
            String vid = null;
            if (m.find()) {
                vid = m.group(1);
            }
            try {
                BdVideoLog.d(TAG, "vid=" + vid);
                // No match leaves vid null, and an empty capture, a zero or a number past the long
                // range either throws or fails the > 0 test; every such case ends false.
                result = Long.parseLong(vid) > 0;
            } catch (Exception e) {
                BdVideoLog.w(TAG, "invalid vid, url=" + sourceUrl);
                BdVideoLog.warnWithThrowable(TAG, e);
            }
        }
        return result;
    }
}
