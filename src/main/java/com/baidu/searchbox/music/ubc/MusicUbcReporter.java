/*
 * Builds and sends music-player analytics through UBC. reportEvent sends event 442 as a string map
 * and adds the player type to ext for the types listed in clickEvents. endSimpleFlow and
 * endPlayerFlow attach a JSON value to a Flow and end it. Helper methods turn integer codes into
 * page, source and mode names, and reportJumpClick builds a jump-button event. Empty optional
 * fields are left out rather than sent blank.
 */
package com.baidu.searchbox.music.ubc;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicUbcReporter {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = MusicUbcReporter.class.getSimpleName();
    /**
     * Event id used by every reportEvent call.
     */
    private static final String UBC_ID = "442";

    public static String[] viewModes = {"full", "overview"};
    public static String[] sexTypes = {"female", "male", "mix"};
    private static final String CLOSE_BTN_CLK = "close_btn_clk"; //关闭按钮点击事件
    private static final String CLOSE_BOX_CLK = "close_box_clk"; //关闭选择框点击事件
    private static final String PLAY_BTN_CLK = "play_btn_clk";
    private static final String JUMP_BTN_CLK = "jump_btn_clk";
    private static final String TOGGLE_BTN_CLK = "toggle_btn_clk";
    private static final String OPTION_BTN_CLK = "option_btn_clk";
    private static final String DOWNLOAD_BTN_CLK = "download_btn_clk";    //离线缓存按钮点击事件
    private static final String MODE_BTN_CLK = "mode_btn_clk";
    private static final String PLAYER_SHOW = "player_show";        //播放器唤醒事件
    // 这些事件的 ext 中需要带上播放器类型
    public static String[] clickEvents = {PLAYER_SHOW, CLOSE_BTN_CLK, CLOSE_BOX_CLK, JUMP_BTN_CLK, MODE_BTN_CLK,
                                          DOWNLOAD_BTN_CLK, TOGGLE_BTN_CLK, PLAY_BTN_CLK, OPTION_BTN_CLK};

    /**
     * Static-only holder; never instantiated.
     */
    private MusicUbcReporter() {
    }

    /**
     * An empty or null type drops the event entirely; "from" is always "tool".
     */
    public static void reportEvent(String type, String source, String page, String value, String ext) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("from", "tool");

        eventMap.put("type", type);

        if (!TextUtils.isEmpty(source)) {
            eventMap.put("source", source);
        }

        if (!TextUtils.isEmpty(page)) {
            eventMap.put("page", page);
        }

        if (!TextUtils.isEmpty(value)) {
            eventMap.put("value", value);
        }

        // A linear scan of clickEvents decides whether ext must carry the player type.
        boolean needFillUbcCommonHead = false;
        for (String e : clickEvents) {
            if (type.equals(e)) {
                needFillUbcCommonHead = true;
                break;
            }
        }
        // If ext is not valid JSON, buildPlayerExt returns null and the ext key is omitted
        // altogether.
        if (needFillUbcCommonHead) {
            JSONObject playerExt = buildPlayerExt(ext);
            if (playerExt != null) {
               eventMap.put("ext", playerExt.toString());
            }
        } else {
            if (!TextUtils.isEmpty(ext)) {
                eventMap.put("ext", ext);
            }
        }
        UBC.onEvent(UBC_ID, eventMap);
    }

    /**
     * Parses the caller's ext, or starts empty, and sets "type" from EchoScheduler's top mode: 2
     * gives "old_player", anything else "smart_player". Any existing "type" is overwritten, e.g.
     * {"type":"x","a":1} becomes {"type":"smart_player","a":1}.
     */
    private static JSONObject buildPlayerExt(String ext) {
        JSONObject result = null;
        try {
            if (!TextUtils.isEmpty(ext)) {
                result = new JSONObject(ext);
            } else {
                result = new JSONObject();
            }
            if (EchoScheduler.getInstance().getTopMode() == 2) {
                result.put("type", "old_player");
            } else {
                result.put("type", "smart_player");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * A null flow is ignored. On a JSON error the flow is still ended, with whatever keys were
     * already added.
     */
    public static void endSimpleFlow(String source, String page, String value, Flow flow) {
        if (flow != null) {
            JSONObject ubcValue = new JSONObject();
            try {
                ubcValue.put("from", "tool");
                ubcValue.put("type", "audio_player");
                if (!TextUtils.isEmpty(source)) {
                    ubcValue.put("source", source);
                }
                if (!TextUtils.isEmpty(page)) {
                    ubcValue.put("page", page);
                }
                if (!TextUtils.isEmpty(value)) {
                    ubcValue.put("value", value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            flow.setValueWithDuration(ubcValue.toString());
            flow.end();
        }
    }

    /**
     * Like endSimpleFlow, but adds ext, stored as a JSON string inside the value, with
     * "old_player" for playerType 2 and "smart_player" otherwise. The finally block ends the flow
     * even after a JSON error.
     */
    public static void endPlayerFlow(String source, String page, String value, int playerType, Flow flow) {
        if (DEBUG) {
            Log.d("MusicUBCConstant", "\u2014\u2014> endFlow: " + flow);
        }
        if (flow != null) {
            JSONObject ubcValue = new JSONObject();
            try {
                ubcValue.put("from", "tool");
                ubcValue.put("type", "audio_player");
                if (!TextUtils.isEmpty(source)) {
                    ubcValue.put("source", source);
                }
                if (!TextUtils.isEmpty(page)) {
                    ubcValue.put("page", page);
                }
                if (!TextUtils.isEmpty(value)) {
                    ubcValue.put("value", value);
                }
                JSONObject ext = new JSONObject();
                if (playerType == 2) {
                    ext.put("type", "old_player");
                } else {
                    ext.put("type", "smart_player");
                }
                ubcValue.put("ext", ext.toString());
                if (DEBUG) {
                    Log.d("MusicUBCConstant", "\u2014\u2014> endFlow: " + ubcValue.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                flow.setValueWithDuration(ubcValue.toString());
                flow.end();
            }
        }
    }

    /**
     * Code 1 depends on live home state: mHomeState 0 gives "home", 1 or 2 gives "feed_tab", and
     * any other state or no home view gives "". Codes 2 and 3 are fixed names, and any other code
     * gives "".
     */
    public static String getPageSource(int source) {
        String sourceName = "";
        if (source == 1) {
            if (AppContextHolder.hasHomeView()) {
                // Assumes the home view is a HomeFeedView; any other type throws
                // ClassCastException.
                HomeFeedView feedView = (HomeFeedView) AppContextHolder.getHomeView();
                if (feedView.mHomeState == 0) {
                    sourceName = "home";
                } else if (feedView.mHomeState == 2
                        || feedView.mHomeState == 1) {
                    sourceName = "feed_tab";
                }
            }
        } else if (source == 2) {
            sourceName = "view_frame";
        } else if (source == 3) {
            sourceName = "RNchangting";
        }
        return sourceName;
    }

    /**
     * Maps source codes 1 to 4 to names; unknown codes give "".
     */
    public static String getSourceName(int source) {
        String sourceName = "";
        switch (source) {
            case 1:
                sourceName = "tts";
                break;
            case 2:
                sourceName = "aladdin";
                break;
            case 3:
                sourceName = "RNchangting";
                break;
            case 4:
                sourceName = "xiazai";
                break;
            default:
                break;
        }

        return sourceName;
    }

    /**
     * Only 1 and 2 have names; others give "".
     */
    public static String getModeName(int mode) {
        String modeName = "";
        switch (mode) {
            case 1:
               modeName = "minibar";
               break;
            case 2:
               modeName = "full";
               break;
            default:
               break;
        }
        return modeName;
    }

    /**
     * Mode 2 is tagged "old_player"; other modes get "smart_player", and mode 1 also gets the
     * current feed tab id. Because JUMP_BTN_CLK is in clickEvents, reportEvent passes this ext
     * through buildPlayerExt, which rewrites "type" from EchoScheduler's top mode.
     */
    public static void reportJumpClick(int mode, String from, String uid) {
        JSONObject object = new JSONObject();
        try {
            if (mode == 2) {
                object.put("type", "old_player");
            } else {
                if (mode == 1) {
                  object.put("tabid", com.baidu.searchbox.feed.tab.model.TabController.INSTANCE.getCurrentChannelId());
                }
                object.put("type", "smart_player");
            }
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage(), e);
        } finally {
            // Sent from finally, so a JSON error still reports the event. Page is
            // getSourceName(mode), so mode 1 is sent as "tts" and mode 2 as "aladdin".
            MusicUbcReporter.reportEvent(MusicUbcReporter.JUMP_BTN_CLK, from, MusicUbcReporter.getSourceName(mode),
                    uid, object.toString());
        }
    }
}
