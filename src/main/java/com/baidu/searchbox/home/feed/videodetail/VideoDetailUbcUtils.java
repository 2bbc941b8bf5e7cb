/*
 * Builds and sends analytics for the video landing page through UBC. There are three kinds of
 * output: a landing flow split into numbered slots, one shared performance flow split into named
 * event slots, and one-off events posted with UBC.onEvent. Static state carries over between
 * calls: pdValue (set by parsePd), the firstRec flag, slotIndex, and the performance flow with its
 * open slot name. Most payloads start from an incoming ext JSON string whose "ext_log" field is
 * parsed again and enriched, usually by fillCommonExt. The performance calls only act after
 * getPerformanceFlow has created the flow and until endFlow clears it.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailUbcUtils {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Taken from the "pd" key of ext_log by parsePd and copied into payloads when firstRec is
     * false; after clearPd it is null, and JSONObject.put with a null value leaves the key out.
     */
    public static String pdValue;
    /**
     * Name of the slot currently open in performanceFlow, so addEvent and endPerformanceSlot know
     * which slot to close; it is written only while holding the class lock.
     */
    public static volatile String currentSlot;
    /**
     * When false, payloads are marked with isRec=1 and pd; it also picks the type and value suffix
     * in buildPerformanceValue.
     */
    public static boolean firstRec = false;
    /**
     * Numbers the landing-flow slots; startVideoSlot and endVideoSlot read the same value, so a
     * start/end pair always names the same slot.
     */
    public static int slotIndex;
    /**
     * Volatile so that the double-checked creation in getPerformanceFlow publishes a fully set
     * reference to other threads.
     */
    public static volatile Flow performanceFlow;

    /**
     * Every call begins a new flow; the caller keeps it and passes it to startVideoSlot,
     * endVideoSlot and finishFlow.
     */
    public static Flow getLandingFlow() {
        return UBC.beginFlow("346");
    }

    /**
     * The next slot opened will be named video_landing_0.
     */
    public static void resetSlotIndex() {
        slotIndex = 0;
    }

    /**
     * Opens "video_landing_" plus slotIndex without changing the index; for example, with
     * slotIndex 2 this opens video_landing_2, and the matching endVideoSlot closes it and moves on
     * to 3. A null flow is ignored.
     */
    public static void startVideoSlot(Flow flow, String vid, String clkType) {
        if (flow != null) {
            flow.startSlot("video_landing_" + slotIndex, buildClickExt(vid, clkType));
        }
    }

    public static void endVideoSlot(Flow flow) {
        if (flow != null) {
            flow.endSlot("video_landing_" + slotIndex);
            // Incremented only after the slot is closed, so the next startVideoSlot opens a fresh
            // name instead of reusing the one just ended.
            slotIndex++;
        }
    }

    /**
     * Attaches the slog value built from ext and page, then ends the flow; a null flow is ignored.
     */
    public static void finishFlow(Flow flow, String ext, String page) {
        if (flow != null) {
            flow.setValueWithDuration(buildSlog(ext, page));
            flow.end();
        }
    }

    //ubc_performance
    public static Flow getPerformanceFlow() {
        // Double-checked locking: the unlocked check is the fast path, and the check under the
        // lock stops two threads from each beginning a flow.
        if (performanceFlow == null) {
            synchronized (VideoDetailUbcUtils.class) {
                if (performanceFlow == null) {
                    performanceFlow = UBC.beginFlow("478");
                    // A first slot is opened right away so that the first addEvent always has an
                    // open slot to close.
                    performanceFlow.startSlot("initFrame", null);
                    currentSlot = "initFrame";
                }
            }
        }
        return performanceFlow;
    }

    /**
     * Closes the open slot and opens one named event, so slots follow each other with no gap;
     * initFrame followed by addEvent("a") and addEvent("b") records initFrame, a and b. Does
     * nothing before getPerformanceFlow or after endFlow.
     */
    public static void addEvent(String event) {
        synchronized (VideoDetailUbcUtils.class) {
            if (performanceFlow != null) {
                performanceFlow.endSlot(currentSlot);
                performanceFlow.startSlot(event, null);
                currentSlot = event;
            }
        }
    }

    /**
     * Closes the open slot without ending the flow; endFlow must still be called. An empty
     * extValue leaves the flow with no value.
     */
    public static void endPerformanceSlot(String extValue) {
        synchronized (VideoDetailUbcUtils.class) {
            if (performanceFlow != null) {
                performanceFlow.endSlot(currentSlot);
                currentSlot = null;
                if (!TextUtils.isEmpty(extValue)) {
                    performanceFlow.setValueWithDuration(buildPerformanceValue(extValue));
                }
                if (DEBUG) {
                    Log.d("VideoDetailUbcUtils", "PerformanceFlowUtil Value: " + extValue);
                }
            }
        }
    }

    /**
     * Ends the flow and drops it, so the next getPerformanceFlow starts a new one from initFrame.
     */
    public static void endFlow() {
        synchronized (VideoDetailUbcUtils.class) {
            if (performanceFlow != null) {
                performanceFlow.end();
                resetPerformanceFlow();
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("VideoDetailUbcUtils", "PerformanceFlowUtil End Flow");
                }
            }
        }
    }

    /**
     * Only drops the reference; the flow is not ended here, which is why endFlow calls end()
     * first.
     */
    public static void resetPerformanceFlow() {
        synchronized (VideoDetailUbcUtils.class) {
            if (performanceFlow != null) {
                performanceFlow = null;
            }
        }
    }



    /**
     * Slot extension carrying the network code and vid; isRec is added only while firstRec is
     * false, and an empty clkType is left out.
     */
    private static JSONObject buildClickExt(String vid, String clkType) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("netType", getNetType());
            ext.put("vid", vid);
            if (!firstRec) {
                ext.put("isRec", 1);
            }
            if (!TextUtils.isEmpty(clkType)) {
                ext.put("clkType", clkType);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return ext;
    }

    /**
     * Result has the shape {"slog": "<string>"}: slog is stored as serialized text, and the ext
     * inside it is serialized again. An empty page becomes "sv".
     */
    private static String buildSlog(String ext, String page) {
        JSONObject json = new JSONObject();
        JSONObject slog = new JSONObject();
        try {
            slog.put("from", "feed");
            slog.put("type", "na");
            slog.put("page", TextUtils.isEmpty(page) ? "sv" : page);
            if (!TextUtils.isEmpty(ext)) {
                // If ext is not JSON, or its ext_log is missing (optString gives ""), the
                // constructor throws. The exception skips the later json.put, so the whole method
                // returns "{}".
                JSONObject jsonObject = new JSONObject(ext);
                String ext_log = jsonObject.optString("ext_log");
                JSONObject extLog = new JSONObject(ext_log);
                extLog.put("logFrom", "video_landing");
                extLog.put("clickID", FeedSessionManager.getInstance().getToken());
                // This looks for a nested "ext_log" inside the already-unwrapped extLog; pd is
                // added only when that nested value is absent or empty.
                if (TextUtils.isEmpty(extLog.optString("ext_log"))) {
                    extLog.put("pd", pdValue);
                }
                slog.put("ext", extLog.toString());
            }
            json.put("slog", slog.toString());
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * With firstRec true, type is first_rec_show and value is pdValue unchanged; otherwise type is
     * rec_profile and "_rec" is appended, so pd "feed" gives "feed_rec".
     */
    private static String buildPerformanceValue(String extStr) {
        JSONObject json = new JSONObject();
        try {
            json.put("from", "video");
            json.put("type", firstRec ? "first_rec_show" : "rec_profile");
            json.put("page", "video_landing");
            json.put("source", "na");
            json.put("value", pdValue + (firstRec ? "" : "_rec"));
            json.put("network", getNetworkValue());
            // When extStr is non-empty but unparsable, the exception leaves out ext while the
            // fields set before it remain.
            if (!TextUtils.isEmpty(extStr)) {
                JSONObject jsonObject = new JSONObject(extStr);
                String vid = jsonObject.optString("vid");
                String extLogStr = jsonObject.optString("ext_log");
                JSONObject extLog = new JSONObject(extLogStr);
                fillCommonExt(extLog, vid);
                json.put("ext", extLog.toString());
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }


    /**
     * An empty page defaults to shortVideo. A bad ext only drops the "ext" key; the event is still
     * sent.
     */
    public static void sendListShow(String ext, String curVid, String page){
        Map<String, String> map = new HashMap<>();
        map.put("from", "video");
        map.put("type", "list_show");
        map.put("source", "na");
        map.put("page", TextUtils.isEmpty(page) ? "shortVideo" : page);
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                String extLogStr = jsonObject.optString("ext_log");
                JSONObject extLog = new JSONObject(extLogStr);
                fillCommonExt(extLog, curVid);
                map.put("ext", extLog.toString());
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        UBC.onEvent("71", map);
    }

    /**
     * Each known stage sets message "3" and its own description. 303 also tags the event with the
     * click token, and 302 sends tag as errorCode. Any other stage sends empty strings and
     * Integer.MIN_VALUE. The event is submitted under "333" on a "landing" stats object.
     */
    public static void sendErrorEvent(int stage, int tag) {

        final ReportEvent re = new ReportEvent();
        String tip = "";
        String tag2 = "";
        String message = "";
        int code = Integer.MIN_VALUE;
        re.type = stage;
        switch (stage) {
            case 303:
                message = String.valueOf(3);
                tip = "video_offline";
                tag2 = FeedSessionManager.getInstance().getToken();
                break;
            case 304:
                message = String.valueOf(3);
                tip = "load_recommend_fail";
                break;
            case 302:
                message = String.valueOf(3);
                tip = "network_error";
                code = tag;
                break;
        }
        re.description = tip;
        re.tag = tag2;
        re.errorCode = code;
        re.message = message;
        ReliabilityStatsManager.createStats("landing").addException(re).submitLastException("333").end();
    }

    /**
     * Carries no error code, since only stage 302 reads the tag.
     */
    public static void sendErrorType(int errorType) {
        sendErrorEvent(errorType, Integer.MIN_VALUE);
    }

    /**
     * Returns the enriched ext_log as a string, or "" when ext is empty or any parse step throws.
     */
    public static String buildRecExt(String type, String ext, FeedBaseModel model, String clkType, int durationMsec, int playDuration) {
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                String vid = jsonObject.optString("vid");
                String extLogStr = jsonObject.optString("ext_log");
                JSONObject extLog = new JSONObject(extLogStr);
                extLog.put("netType", getNetType());
                extLog.put("curVid", vid);
                if (!firstRec) {
                    extLog.put("pd", pdValue);
                    extLog.put("isRec", 1);
                }
                if (model != null && model.itemData != null) {
                    List<FeedItemDataNews.Image> image = null;
                    // Only news items carry an image list; for other item types image stays null
                    // and no image key is written.
                    if (model.itemData instanceof FeedItemDataNews) {
                        image = ((FeedItemDataNews) model.itemData).images;
                    }
                    extLog.put("title", model.itemData.title);
                    if (image != null && image.size() > 0) {
                        // Writes the URL of the first image, or "" when that entry is null.
                        extLog.put("image", image == null || image.isEmpty() || image.get(0) == null ? "" : image.get(0).image);
                    }
                    // Ad items are marked vType "2" and everything else "0". ad_ext is copied only
                    // for an ad in a rec_show event with a non-empty adExt.
                    String vType = "0";
                    if (FeedAdValidator.isAdItem(model)) {
                        vType = "2";
                    }
                    extLog.put("vType", vType);
                    if ("2".equals(vType) && "rec_show".equals(type) && !TextUtils.isEmpty(model.adExt)) {
                        extLog.put("ad_ext", model.adExt);
                    }
                }
                if ("rec_clk".equals(type)) {
                    // Integer division gives whole seconds, so a playDuration of 4500 ms is
                    // recorded as "4".
                    extLog.put("curDur", String.valueOf(playDuration / 1000));
                    extLog.put("clkType", clkType);
                }
                if (model != null) {
                    extLog.put("rec_type", model.recType);
                }
                return extLog.toString();
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private static boolean isTemplateEvent(String type) {
        return "rec_templateShow".equals(type) || "rec_templateClick".equals(type);
    }

    /**
     * The value parameter is read as JSON and its "value" key is used. Empty input, non-JSON input
     * or a missing key all give "video_landing".
     */
    private static String extractTemplateValue(String ext) {
        String value = "video_landing";
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                if (jsonObject.has("value")) {
                    value = jsonObject.optString("value");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static void sendVideoEvent(String type, String ext, String[] keys, String value, String curVid) {
        sendVideoEventWithSource(type, ext, keys, value, curVid, "na");
    }

    /**
     * The top-level fields depend on the type group. Template events get network, page and the
     * extracted value. author, upvote, downvote and follow_author use curVid (or video_landing) as
     * value. The share and shorttolong types get page and a numeric network code but no value.
     * Every other type gets value video_landing.
     */
    public static void sendVideoEventWithSource(String type, String ext, String[] keys, String value, String curVid, String logSource) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "video");
        map.put("type", type);
        map.put("source", logSource);
        if (isTemplateEvent(type)) {
            map.put("network", getNetworkValue());
            map.put("page", "video_landing");
            map.put("value", extractTemplateValue(value));
        } else if ("author".equals(type) || "upvote".equals(type) || "downvote".equals(type) || "follow_author".equals(type)) {
            String defaultValue = TextUtils.isEmpty(curVid) ? "video_landing" : curVid;
            map.put("value", defaultValue);
        } else if ("share_show".equals(type) || "shorttolong_show".equals(type) || "shorttolong_clk".equals(type) || "share_click".equals(type)) {
            map.put("page", "video_landing");
            map.put("network", FeedUtil.getNetType());
        } else {
            map.put("value", "video_landing");
        }
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                String extLogStr = jsonObject.optString("ext_log");
                String vid = jsonObject.optString("vid");
                JSONObject extLog = new JSONObject(extLogStr);
                fillCommonExt(extLog, vid);
                // keys is read by position for each type. For example, tag_clk with {"name","3"}
                // records tagName=name and tagPos=3. An array that is too short only skips these
                // fields, and ext is still sent.
                if ("collapse_clk".equals(type) && keys != null && keys.length > 1) {
                    extLog.put("switchType", keys[0]);
                    extLog.put("tags", keys[1]);
                } else if ("tag_clk".equals(type) && keys != null && keys.length > 1) {
                    extLog.put("tagName", keys[0]);
                    extLog.put("tagPos", keys[1]);
                } else if ("link_clk".equals(type) && keys != null && keys.length > 1) {
                    extLog.put("txtName", keys[0]);
                    extLog.put("txtUrl", keys[1]);
                } else if ("author".equals(type) && keys != null && keys.length > 1) {
                    extLog.put("authorID", keys[0]);
                    extLog.put("clkType", keys[1]);
                } else if (("more_rec_show".equals(type) || "more_rec_clk".equals(type)) && keys != null && keys.length > 0) {
                    extLog.put("showNum", keys[0]);
                } else if ("upvote".equals(type) && keys != null && keys.length > 0) {
                    extLog.put("isValid", keys[0]);
                } else if ("downvote".equals(type) && keys != null && keys.length > 0) {
                    extLog.put("isValid", keys[0]);
                } else if ("follow_author".equals(type) && keys != null && keys.length > 1) {
                    extLog.put("authorID", keys[0]);
                    extLog.put("clkType", keys[1]);
                } else if (("recommendShow".equals(type) || "recommendClk".equals(type)) && keys != null && keys.length > 1) {
                    extLog.put("txtName", keys[0]);
                    extLog.put("txtUrl", keys[1]);
                } else if ("rec_templateClick".equals(type) && keys != null && keys.length > 0) {
                    extLog.put("clkType", keys[0]);
                }
                map.put("ext", extLog.toString());
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        UBC.onEvent("464", map);
    }

    /**
     * Passing a null value means template events fall back to "video_landing".
     */
    public static void sendVideoEventSimple(String type, String ext, String[] keys, String curVid ) {
        sendVideoEvent(type, ext, keys, null, curVid);
    }

    /**
     * Scans clarityUrl in order, so the last entry keyed "sd" wins. If an entry is not an object,
     * getJSONObject throws and the url found so far is returned. The result is "" when nothing
     * matches.
     */
    public static String extractSdUrl(String playUrl) {
        String url = "";
        if (!TextUtils.isEmpty(playUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(playUrl);
                String ext = jsonObject.optString("ext");
                JSONObject extJson = new JSONObject(ext);
                JSONArray jsonArray = extJson.optJSONArray("clarityUrl");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        if (jsonObj != null && "sd".equals(jsonObj.optString("key"))) {
                            url = jsonObj.optString("url");
                        }
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    /**
     * pdValue changes only when ext_log parses. If the parsed ext_log has no pd, optString
     * replaces any earlier pd with "". On a parse failure the old value is kept.
     */
    public static void parsePd(String extStr) {
        JSONObject extLog = null;
        if (!TextUtils.isEmpty(extStr)) {
            try {
                JSONObject jsonObject = new JSONObject(extStr);
                String ext_log = jsonObject.optString("ext_log");
                extLog = new JSONObject(ext_log);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            if (extLog != null) {
                pdValue = extLog.optString("pd");
            }
        }
    }

    public static String getPd() {
        return pdValue;
    }

    public static void clearPd() {
        pdValue = null;
    }

    public static void setFirstRec(boolean isFirstRec) {
        firstRec = isFirstRec;
    }

    /**
     * Throws JSONException to the caller and does nothing for a null object. Writes pd and isRec
     * only while firstRec is false.
     */
    private static void fillCommonExt(JSONObject ext, String vid) throws JSONException {
        if (ext != null) {
            ext.put("logFrom", "video_landing");
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
            ext.put("netType", getNetType());
            ext.put("vid", vid);
            if (!firstRec) {
                ext.put("pd", pdValue);
                ext.put("isRec", 1);
            }
        }
    }

    // Maps the network type to the numeric code used in the logs.
    public static String getNetType() {
        // Any other type, including an unknown or missing connection, maps to "0".
        String netType = NetworkUtils.getNetworkType();
        return "wifi".equals(netType) ? "1" :
                "2g".equals(netType) ? "2" :
                        "3g".equals(netType) ? "3" :
                                "4g".equals(netType) ? "4" : "0";
    }

    /**
     * Unlike getNetType, this keeps the type as a name and folds "no" and "unknown" into "other".
     */
    private static String getNetworkValue() {
        String netType = NetworkUtils.getNetworkType();
        if (netType.equals("no") || netType.equals("unknown")) {
            netType = "other";
        }
        return netType;
    }

    /**
     * action is sent as the source text, and the token is stored under the lowercase key clickid.
     */
    public static void sendTabVideoEvent(int action, String tooltip) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "tab_video");
        map.put("source", String.valueOf(action));
        map.put("page", "video");
        map.put("from", "video");
        JSONObject ext = new JSONObject();
        try {
            ext.put("clickid", FeedSessionManager.getInstance().getToken());
            ext.put("tooltip", tooltip);
        } catch (JSONException ignored) {
        }
        map.put("ext", ext.toString());
        UBC.onEvent("498", map);
    }

    /**
     * Nothing is sent for an empty pd.
     */
    public static void sendVideoChannelEvent(String pd){
        if (!TextUtils.isEmpty(pd)) {
            Map<String, String> map = new HashMap<>();
            map.put("from", "video");
            map.put("page", "videoChannel");
            map.put("network", getNetworkValue());
            JSONObject json = new JSONObject();
            try {
                json.put("clickid", FeedSessionManager.getInstance().getToken());
                json.put("pd", pd);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            map.put("ext", json.toString());
            UBC.onEvent("554", map);
        }
    }

    public static void sendLotteryEvent(String page, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "video");
        map.put("type", "lottery");
        map.put("page", page);
        map.put("value", value);
        // frame_source is added only for the videoChannel page.
        if ("videoChannel".equals(page)){
            map.put("frame_source", "video");
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        map.put("ext", ext.toString());
        UBC.onEvent("547", map);
    }

}
