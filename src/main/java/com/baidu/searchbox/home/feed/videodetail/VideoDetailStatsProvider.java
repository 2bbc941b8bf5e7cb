/*
 * Supplies statistics parameters for the video detail page's bottom toolbar, read from the
 * activity's type and share info. Two toolbar item ids yield the same comment_module parameters
 * and differ only in type, icon_clk or input_box_clk. Every other id yields an empty map, and menu
 * items yield null.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailStatsProvider implements StatParamsProvider {
    public final VideoDetailNaActivity activity;

    public VideoDetailStatsProvider(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> buildToolbarParams(BottomBarInfo item) {
        HashMap<String, String> appbarParams = new HashMap<>();
        switch (item.getItemId()) {
            case 7:
                appbarParams.put("page", "comment_module");
                // The value is "star" for celebrity pages and "video" otherwise.
                appbarParams.put("value", "celebrity".equals(activity.mType) ? "star" : "video");
                appbarParams.put("type", "icon_clk");
                try {
                    JSONObject ext = new JSONObject();
                    // ext carries the detail's summary under "nid" and its videoUrl under
                    // "topicID". Without share info or detail it stays an empty object, so "ext"
                    // is still put, as "{}".
                    if(activity.shareInfo != null && activity.shareInfo.detail != null) {
                        ext.put("nid", activity.shareInfo.detail.summary);
                        ext.put("topicID", activity.shareInfo.detail.videoUrl);
                    }
                    appbarParams.put("ext", ext.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                appbarParams.put("page", "comment_module");
                appbarParams.put("value", "celebrity".equals(activity.mType) ? "star" : "video");
                appbarParams.put("type", "input_box_clk");
                try {
                    JSONObject ext = new JSONObject();
                    if(activity.shareInfo != null && activity.shareInfo.detail != null) {
                        ext.put("nid", activity.shareInfo.detail.summary);
                        ext.put("topicID", activity.shareInfo.detail.videoUrl);
                    }
                    appbarParams.put("ext", ext.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return appbarParams;
    }

    @Override
    public HashMap<String, String> buildMenuParams(CommonMenuItem item) {
        return null;
    }
}
