/*
 * Builds the statistics parameter map for a bottom bar item click on the mini video detail
 * activity, chosen by the item id. Each handled id sets a fixed "page" value, maybe "value" and
 * "type" entries, and an "ext" entry holding a JSON string of ids. These ids come either from the
 * activity itself or from the comment metadata in the current feed item's MiniDetailResponse.
 * Unlisted ids give an empty map, and menu items give null.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuStatsProvider implements StatParamsProvider {
    public final MiniVideoDetailNaActivity activity;

    public MenuStatsProvider(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> buildToolbarParams(final BottomBarInfo info) {
        // A fresh map is built on each call and returned even when no case matches, so an unknown
        // id yields an empty map rather than null.
        HashMap<String, String> map = new HashMap<String, String>();
        switch (info.getItemId()) {
            case 1: {
                map.put("page", "mini_video_landing");
                // A JSONException is only printed; the map still keeps its "page" entry but has no
                // "ext" entry.
                try {
                    JSONObject containerObject = new JSONObject();
                    containerObject.put("nid", activity.getNid());
                    containerObject.put("vid", MiniVideoDetailNaActivity.getVid(activity));
                    map.put("ext", containerObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // comment icon
            case 7: {
                map.put("page", "comment_module");
                map.put("value", "svideo");
                map.put("type", "icon_clk");
                try {
                    JSONObject containerObject = new JSONObject();
                    // When the feed item, its extra, data, meta or comment is null, no id is added
                    // and "ext" is written as the empty object "{}". The values nid and topicID
                    // are added together or not at all.
                    if (MiniVideoDetailNaActivity.getFeedItem(activity) != null
                            && MiniVideoDetailNaActivity.getFeedItem(activity).extra != null) {
                        MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                        if (response.data != null && response.data.meta != null
                                && response.data.meta.comment != null) {
                            containerObject.put("nid", response.data.meta.comment.mNid);
                            containerObject.put("topicID", response.data.meta.comment.mTopicId);
                        }
                    }
                    map.put("ext", containerObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 9:
                // Beyond the nid and vid that id 1 records, this id also puts the activity's stat
                // source under "tabid" and sets type to "clk".
                map.put("page", "svideolanding");
                map.put("type", "clk");
                try {
                    JSONObject containerObject = new JSONObject();
                    containerObject.put("nid", activity.getNid());
                    containerObject.put("vid", MiniVideoDetailNaActivity.getVid(activity));
                    containerObject.put("tabid", activity.getStatSource());
                    map.put("ext", containerObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // comment input box
            case 10: {
                // The branch builds the same "ext" as the comment icon case and differs only in
                // type, "input_box_clk" instead of "icon_clk", so both branches must be changed
                // together to keep the two events comparable.
                map.put("page", "comment_module");
                map.put("value", "svideo");
                map.put("type", "input_box_clk");
                try {
                    JSONObject containerObject = new JSONObject();
                    if (MiniVideoDetailNaActivity.getFeedItem(activity) != null
                            && MiniVideoDetailNaActivity.getFeedItem(activity).extra != null) {
                        MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                        if (response.data != null && response.data.meta != null
                                && response.data.meta.comment != null) {
                            containerObject.put("nid", response.data.meta.comment.mNid);
                            containerObject.put("topicID", response.data.meta.comment.mTopicId);
                        }
                    }
                    map.put("ext", containerObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        return map;
    }

    @Override
    public HashMap<String, String> buildMenuParams(final CommonMenuItem item) {
        // Menu items get no parameters from this provider: null is returned for every item, unlike
        // the map that buildToolbarParams always returns.
        return null;
    }
}
