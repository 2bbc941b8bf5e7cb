/*
 * Static helpers that put fixed fields and caller values into JSON and send the result as a UBC
 * event, a performance-flow value, a Flow value or a form POST. Most methods catch JSONException
 * and print the stack trace rather than throw. The only shared state they read is the
 * FeedSessionManager session id and token, used by buildImgSetContext and endFlowWithSlog.
 * reportRecommendContexts parses each card's command into an Intent to collect the recommended
 * nids. endFlowWithSlog ends the Flow it is given, so it must be the last call made on that flow.
 */
package com.baidu.searchbox.discovery.picture;

import android.content.Context;
import com.baidu.searchbox.util.Utility;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureStatistics {
    /**
     * Returns true only when the item's url is exactly the marker "relative"; a null item gives
     * false.
     */
    public static boolean isRelativeItem(ShareInfo item) {
        return item != null && TextUtils.equals(item.getUrl(), "relative");
    }

    /**
     * Same check as isRelativeItem, but against the marker "end_page_ad".
     */
    public static boolean isEndPageAd(ShareInfo item) {
        return item != null && TextUtils.equals(item.getUrl(), "end_page_ad");
    }

    /**
     * context2 is a JSON string whose "nid" names the current item, and nothing is sent when that
     * nid is empty. A parse failure in context2 or in any card's context jumps to the catch, so
     * the whole event is dropped.
     */
    public static void reportRecommendContexts(Context context, String context2, FeedItemGroup itemGroup) {
        try {
            JSONObject recommendContexts = new JSONObject();
            String nid = new JSONObject(context2).optString("nid");
            if (!TextUtils.isEmpty(nid)) {
                recommendContexts.put("currentNid", nid);
                // When the group or its card list is null, the event is still sent, carrying only
                // currentNid.
                if (!(itemGroup == null || itemGroup.cards == null)) {
                    int size = itemGroup.cards.size();
                    if (size > 0) {
                        JSONArray nidList = new JSONArray();
                        // Each card adds at most one {"nid": ...} entry. Null cards, cards without
                        // cmd, intents lacking a "context" extra and contexts with an empty nid
                        // are skipped, so the list can be shorter than the cards or even empty.
                        for (int i = 0; i <= size - 1; i++) {
                            FeedItem feedItem = itemGroup.cards.get(i);
                            if (feedItem != null) {
                                JSONObject nidObject = new JSONObject();
                                if (!TextUtils.isEmpty(feedItem.cmd)) {
                                    // The card's cmd becomes an Intent whose "context" string
                                    // extra is itself JSON holding the recommended item's nid.
                                    Intent intent = Utility.parseCommand(context, feedItem.cmd);
                                    if (!(intent == null || !intent.hasExtra("context"))) {
                                        String recommendContext = intent.getStringExtra("context");
                                        if (!TextUtils.isEmpty(recommendContext)) {
                                            String recommendNid = new JSONObject(recommendContext).optString("nid");
                                            if (!TextUtils.isEmpty(recommendNid)) {
                                                nidObject.put("nid", recommendNid);
                                                nidList.put(nidObject);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list is stored as a JSON string rather than a nested array, e.g.
                        // "[{\"nid\":\"a\"}]". The key is added only when there is at least one
                        // card.
                        recommendContexts.put("recommendContexts", nidList.toString());
                    }
                }
                UBC.onEvent("158", recommendContexts.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPicSlide(int position, String nid, int count) {
        try {
            JSONObject slide = new JSONObject();
            slide.put("type", "picslide");
            slide.put("from", "feed");
            slide.put("page", "atlas");
            // position is zero-based, but the reported value is one-based: position 0 is sent as
            // 1.
            slide.put("value", position + 1);
            slide.put("nid", nid);
            slide.put("img_num", count);
            UBC.onEvent("313", slide.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAlbumDownload(String url, String slog) {
        try {
            JSONObject albumDownloadObject = new JSONObject();
            JSONObject valueObject = new JSONObject();
            albumDownloadObject.put("from", "album");
            valueObject.put("imageURL", url);
            valueObject.put("slog", slog);
            albumDownloadObject.put("value", valueObject);
            UBC.onEvent("404", albumDownloadObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This counter fires even when building the JSON payload failed.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015508");
    }

    public static void reportImgSetEvent(String context) {
        // The payload comes from buildImgSetContext, with the given string used as the page
        // context.
        UBC.onEvent("66", buildImgSetContext(context));
    }

    public static void reportLandingPage(Context context, String context2, String slog, String httpReferer) {
        String nid = "";
        try {
            // nid stays "" when context2 is not valid JSON, and the landing-page event is still
            // recorded.
            nid = new JSONObject(context2).optString("nid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PerformanceFlowUtil
                .setValue(PerformanceFlowUtil.buildEventJson("landing_page",
                        "picture_album", slog, "", "feed", nid,
                        PerformanceFlowUtil.buildNetworkInfo(context, slog, httpReferer)));
        // The value is set before endFlow so that it belongs to the flow being closed.
        PerformanceFlowUtil.endFlow();
    }

    public static void reportLike(String nid, String slog) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "feed");
            jsonObject.put("type", "like");
            jsonObject.put("nid", nid);
            jsonObject.put("ext", slog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put failed, so the payload may be missing the later fields.
        UBC.onEvent("383", jsonObject.toString());
    }

    public static void submitFeedRequest(String nid, String ext) {
        Context context = AppContextHolder.getAppContext();
        // The base URL from AppConfig is passed through UrlProcessor before it is used.
        String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getLikeUrl());
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("nid", nid);
            jsonObject.put("type", "1");
            jsonObject.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> hashMap = new HashMap<>();
        // The request body is a single form field "data" that holds the JSON string.
        hashMap.put("data", jsonObject.toString());
        PictureReportCallback callback = new PictureReportCallback();
        // The POST runs asynchronously, and its outcome is handled by PictureReportCallback.
        HttpManager.getDefault(AppContextHolder.getAppContext())
                .postFormRequest().url(url)
                .cookieManager(new SearchBoxCookieManager(true, false))
                .params(hashMap).build().executeAsyncOnUIBack(callback);
    }

    /**
     * start is a System.currentTimeMillis timestamp. Nothing is reported when the item or its
     * rawJson is null.
     */
    public static void reportReadTime(FeedItemGroup item, long start, int endRatio, boolean complete) {
        if (item != null && item.rawJson != null) {
            // Elapsed time is in whole seconds, truncated: 12,900 ms gives 12.
            long readTime = (System.currentTimeMillis() - start) / 1000;
            JSONObject object = new JSONObject();
            JSONObject child = new JSONObject();
            try {
                child.put("locid", item.mNid);
                child.put("srchid", item.rawJson.optString("srchid"));
                // The start time is also converted to seconds, so it matches read_time.
                child.put("stime", start / 1000);
                child.put("read_time", readTime);
                child.put("step_length", endRatio);
                // The boolean is sent as the string "1" or "0".
                child.put("is_complete", complete ? "1" : "0");
                child.put("sitename", item.source);
                // The item's full raw JSON is embedded as a string under "extra".
                child.put("extra", item.rawJson.toString());
                object.put("anti_cheat", child);
                UBC.onEvent("403", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reportSiteClick(String nid, String siteName, String slog) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "feed");
            jsonObject.put("type", "siteclk");
            jsonObject.put("page", "guide");
            jsonObject.put("nid", nid);
            jsonObject.put("slog", slog);
            jsonObject.put("sitename", siteName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("384", jsonObject.toString());
    }

    public static void endFlowWithSlog(Flow flow, String slog, String pageName) {
        // An empty slog or "-1" falls back to the imgSet context keyed by pageName. Any other slog
        // is sent together with the session id and click id.
        if (TextUtils.isEmpty(slog) || "-1".equals(slog)) {
            flow.setValueWithDuration(buildImgSetContext(pageName));
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("slog", slog);
                object.put("session_id", FeedSessionManager.getInstance().getSessionId());
                object.put("click_id", FeedSessionManager.getInstance().getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow.setValueWithDuration(object.toString());
        }
        // The flow is ended in both branches, after its value has been set with duration.
        flow.end();
    }

    /**
     * Returns a JSON string such as
     * {"page":"imgSet","context":pageName,"session_id":…,"click_id":…}. Both reportImgSetEvent and
     * endFlowWithSlog use it.
     */
    public static String buildImgSetContext(String pageName) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", "imgSet");
            object.put("context", pageName);
            object.put("session_id", FeedSessionManager.getInstance().getSessionId());
            object.put("click_id", FeedSessionManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
