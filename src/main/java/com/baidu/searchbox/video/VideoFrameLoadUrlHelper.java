package com.baidu.searchbox.video;

import com.baidu.searchbox.home.feed.ShortVideoDetailActivity;
import android.content.Context;

import com.baidu.searchbox.util.Utility;

/**
 * This class responsible for choose the correct frame to load a web page.
 *
 */
public final class VideoFrameLoadUrlHelper {

    /**
     * FrameType includes main browse frame, video search frame, video browse frame,
     * third-resource play frame.
     */
    public enum FrameType {
        MAIN_BROWSE, VIDEO_SEARCH, VIDEO_BROWSE, VIDEO_THIRD_RESOURCE;
    }

    /**
     * Only MAIN_BROWSE is posted to the UI thread; the other types launch their activity from the
     * caller's thread. A null type throws NullPointerException at the switch.
     */
    public static void loadUrlForFrame(FrameType type, Context context, String url) {
        switch (type) {
        case MAIN_BROWSE:
            Utility.runOnUiThread(new LoadUrlRunnable(context, url));
            break;
        case VIDEO_SEARCH:
            VideoSearchActivity.launchVideoSearchActivity(context, url);
            break;
        case VIDEO_BROWSE:
            ShortVideoDetailActivity.launchVideoBrowseActivity(context, url);
            break;
        case VIDEO_THIRD_RESOURCE:
            VideoThirdResourcePlayActivity.launchPlayActivity(context, url);
            break;
        default:
            break;
        }
    }

}
