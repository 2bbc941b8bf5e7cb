/*
 * Builds and sends ad tracking logs: form-encoded DA logs, error logs, gzipped event logs, and GET
 * requests to each feed item's click or show monitor URLs. EventLogBuilder and DaLogBuilder
 * collect fields into a JSON payload, and the static senders serialize that payload into the
 * request body. sendDaLog and reportElog start from the shared COMMOM_POST_BODY prefix, which is
 * built on first use, then append per-call device, network and version fields. All requests run
 * asynchronously through HttpManager. When the device is offline, sendDaLog hands the body to
 * saveLocalLog, while the other senders send nothing.
 */
package com.baidu.searchbox.feed.net;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.GetRequest;
import com.baidu.searchbox.http.request.PostStringRequest;
import com.baidu.searchbox.util.io.GzipUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sending AD logs to log servers directly.
 */
public class ADRequester {
    /**
     * Turns on the strict checks: a key set twice, invalid sbox JSON and an empty or unknown
     * business all throw only when this is true, and are logged or replaced otherwise.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Collects event-log fields into one JSON object, which uploadEventLog gzips and posts; every
     * setter returns this so calls can be chained.
     */
    public static class EventLogBuilder {
        public final JSONObject payload = new JSONObject();

        public static JSONObject getPayload(EventLogBuilder builder) {
            return builder.payload;
        }

        /**
         * Stamps the payload at construction with the current time in milliseconds as a string, so
         * building the builder early records that earlier moment.
         */
        public EventLogBuilder() {
            putString("timestamp", String.valueOf(System.currentTimeMillis()));
        }

        public EventLogBuilder setFrom(String from) {
            return putString("from", from);
        }

        public EventLogBuilder setPos(int pos) {
            return putObject("pos", pos);
        }

        public EventLogBuilder setExt(String ext) {
            return putString("ext", ext);
        }

        public EventLogBuilder setSessionId(String sessionId) {
            return putString("session_id", sessionId);
        }

        public EventLogBuilder setActionId(String actionId) {
            return putString("action_id", actionId);
        }

        public EventLogBuilder setClickId(String clickId) {
            return putString("click_id", clickId);
        }

        public EventLogBuilder setItemId(String itemId) {
            return putString("item_id", itemId);
        }

        public EventLogBuilder setSourceId(String sourceId) {
            return putString("source_id", sourceId);
        }

        /**
         * Wraps a single item object holding pos, id, ext and source_id in a one-element JSON
         * array under "item"; if filling the object fails, the array is still stored, possibly
         * empty.
         */
        public EventLogBuilder setItem(int pos, String id, String ext, String sourceId) {
            JSONArray array = new JSONArray();
            JSONObject item = new JSONObject();
            try {
                item.put("pos", pos);
                item.put("id", id);
                item.put("ext", ext);
                item.put("source_id", sourceId);
                array.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return putObject("item", array);
        }

        private EventLogBuilder putString(String key, String value) {
            return put(key, value);
        }

        private EventLogBuilder putObject(String key, Object value) {
            return put(key, value);
        }

        /**
         * Shared by every setter. In debug builds a key may be set only once per builder; in
         * release builds a second call overwrites the earlier value.
         */
        private <T> EventLogBuilder put(String key, T value) {
            if (DEBUG && payload.has(key)) {
                throw new IllegalArgumentException("Key " + key + " has been set!");
            }
            try {
                payload.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    /**
     * Each constant carries its own digit as the wire value; toRefreshType maps strings back to
     * these constants.
     */
    public enum RefreshType {
        _0("0"),
        _1("1"),
        _2("2"),
        _3("3"),
        _4("4"),
        _5("5"),
        _6("6"),
        _7("7");

        public final String type;

        RefreshType(String type) {
            this.type = type;
        }
    }

    /**
     * The type strings are the codes sent for each discard reason, so they must not be renumbered.
     */
    public enum AdsAbandonType {
        /**
         * 请求失败
         */
        REQUEST_ERROR("1"),

        /**
         * 下拉加速掉的广告
         */
        SMOOTH_FAST("4"),

        /**
         * 广告展示失败
         */
        FAIL("6"),

        /**
         * 广告客户端数据错误, 客户端丢弃
         */
        CLIENT_DATA_ERROR("7"),

        /**
         * 重复ad丢弃新ad
         */
        DUP_DISCARD_NEW("9"),

        /**
         * 重复ad丢弃旧ad
         */
        DUP_DISCARD_OLD("11");

        public final String type;

        AdsAbandonType(String type) {
            this.type = type;
        }
    }

    /**
     * Wire codes for the network type, filled in by getNetType from the feed context's NetType.
     */
    public enum NetADType {
        NONE("0"),
        WIFI("1"),
        _2G("2"),
        _3G("3"),
        _4G("4");

        public final String type;

        NetADType(String type) {
            this.type = type;
        }
    }

    /**
     * The type strings are the da_page values sent in DA logs; getPageTypeByBusiness returns three
     * of them.
     */
    public enum PageType {
        // 信息流首页
        DA_PAGE_SEARCHBOX("HOMEPAGE"),
        // 视频频道页
        DA_PAGE_VIDEO_CHAN("VIDEOLIST"),
        // 视频LP页
        DA_PAGE_VIDEO_LP("VIDEOADDETAIL"),
        // 视频落地页
        DA_PAGE_VIDEO_LANDING("NAVIDEO"),
        // 图片相关页
        DA_PAGE_PICTURE_RELATIVE("PICTURERELATIVE"),
        // 图集结束页
        DA_PAGE_IMG_SET_END("IMGSETEND"),
        // 下载频道页面
        DA_PAGE_DOWNLOAD_PG("DOWNLOADPG");

        public final String type;

        PageType(String type) {
            this.type = type;
        }
    }

    /**
     * The type strings become da_type through setActionType, and they have to match the codes the
     * log server expects.
     */
    public enum ActionType {
        /**
         * 点击
         */
        CLICK("2"),

        /**
         * 广告展现
         */
        SHOW("3"),

        /**
         * 广告丢弃
         */
        DISCARD("5"),

        /**
         * 广告展示失败
         */
        FAIL("6"),

        /**
         * 关闭
         */
        CLOSE("7"),

        /**
         * 落标按钮
         */
        VIDEO_LP_BT("12"),

        /**
         * 频道更多
         */
        CHAN_MORE("22"),

        /**
         * 深度链接
         */
        DEEP_LINK("706");

        public final String type;

        ActionType(String type) {
            this.type = type;
        }
    }

    /**
     * The area strings are meant for setArea, which takes a plain string, so callers pass
     * DaArea.X.area.
     */
    public enum DaArea {
        IMAGE("image"),
        BUTTON("button"),
        OPEN_BUTTON("openbtn"),
        DOWNLOAD_BUTTON("downloadbtn");

        public final String area;

        DaArea(String area) {
            this.area = area;
        }
    }

    public static class AdResponse {
        public String errorCode;
    }


    /**
     * Builds the ad parameters of a DA log.
     */
    public static class DaLogBuilder {
        /**
         * Holds the ad fields that sendDaLog URL-encodes as a whole into the "ad" form parameter.
         */
        public final JSONObject payload = new JSONObject();

        public static JSONObject getPayload(DaLogBuilder builder) {
            return builder.payload;
        }

        /**
         * origin_time is in whole seconds, unlike EventLogBuilder's millisecond timestamp; for
         * example 12345 ms becomes "12" through integer division.
         */
        public DaLogBuilder() {
            putString("origin_time", String.valueOf(System.currentTimeMillis() / 1000));
        }

        private DaLogBuilder putString(String key, String value) {
            return put(key, value);
        }

        private DaLogBuilder putObject(String key, Object value) {
            return put(key, value);
        }

        /**
         * Same once-per-key rule as EventLogBuilder.put: duplicates throw in debug builds and
         * overwrite in release builds.
         */
        private <T> DaLogBuilder put(String key, T value) {
            if (DEBUG && payload.has(key)) {
                throw new IllegalArgumentException("Key " + key + " has been set!");
            }
            try {
                payload.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public DaLogBuilder setMenu1(String menu1) {
            return putString("da_menu1", menu1);
        }

        /**
         * Stores the enum's type string under da_page, so it conflicts with setPageName on the
         * same builder.
         */
        public DaLogBuilder setPageType(PageType pageType) {
            return setPageName(pageType.type);
        }

        public DaLogBuilder setPageName(String pageName) {
            return putString("da_page", pageName);
        }

        public DaLogBuilder setType(String type) {
            return putString("da_type", type);
        }

        public DaLogBuilder setActionType(ActionType actionType) {
            return setType(actionType.type);
        }

        public DaLogBuilder setExtraParam(String extraParam) {
            return putString("extra_param", extraParam);
        }

        /**
         * A null argument leaves the payload unchanged. Text that is not valid JSON throws in
         * debug builds; otherwise it is printed and no sbox_extra_param key is added.
         */
        public DaLogBuilder setSboxExtraParam(String sboxExtraParam) {
            if (sboxExtraParam != null) {
                try {
                    putObject("sbox_extra_param", new JSONObject(sboxExtraParam));
                } catch (JSONException e) {
                    if (DEBUG) {
                        throw new IllegalArgumentException(e);
                    }

                    e.printStackTrace();
                }
            }

            return this;
        }

        public DaLogBuilder setArea(String area) {
            return putString("da_area", area);
        }

        /**
         * Writes da_menu1 just like setMenu1, so in debug builds only one of the two may be called
         * per builder.
         */
        public DaLogBuilder setMenu1Text(String menu1Text) {
            return putString("da_menu1", menu1Text);
        }

        public DaLogBuilder setLocate(String locate) {
            return putString("da_locate", locate);
        }

        public DaLogBuilder setExt1(String ext1) {
            return putString("da_ext1", ext1);
        }

        public DaLogBuilder setExt2(String ext2) {
            return putString("da_ext2", ext2);
        }

        public DaLogBuilder setExt3(String ext3) {
            return putString("da_ext3", ext3);
        }

        /**
         * Writes da_locate, da_freshType and sometimes sbox_extra_param, so it cannot be combined
         * with setLocate or setSboxExtraParam in debug builds. info.refreshState must be non-null,
         * because toRefreshType switches on it.
         */
        public DaLogBuilder setFloorInfo(FeedItemData.ExtraInfo info) {
            if(info != null) {
                putString("da_locate", info.floor);
                putString("da_freshType", ADRequester.toRefreshType(info.refreshState).type);
                if(!TextUtils.isEmpty(info.extraParams)) {
                    // If the extra params fail to parse, obj stays null and is still passed to
                    // putObject.
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(info.extraParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    putObject("sbox_extra_param", obj);
                }
            }
            return this;
        }
    }

    /**
     * Cached shared prefix of every form body; it stays empty until initCommonPostBody runs, which
     * each sender triggers when it finds the prefix empty.
     */
    public static String COMMOM_POST_BODY = "";

    /**
     * Selects which monitor URL reportAdAction uses: clickUrl for CLICK, showUrl for SHOW.
     */
    public enum ADActionType {
        CLICK,
        SHOW
    }

    /**
     * A null argument throws NullPointerException, since a switch on a null String does. "6" and
     * any unlisted value map to _6; for example "9" gives RefreshType._6.
     */
    public static RefreshType toRefreshType(String refreshType) {
        switch (refreshType) {
            case "0":
                return RefreshType._0;
            case "1":
                return RefreshType._1;
            case "2":
                return RefreshType._2;
            case "3":
                return RefreshType._3;
            case "4":
                return RefreshType._4;
            case "5":
                return RefreshType._5;
            case "7":
                return RefreshType._7;
            case "6":
            default:
                return RefreshType._6;
        }
    }

    /**
     * Appends key=value with an '&' separator only after the first pair, without encoding
     * anything, so callers must encode values first. For example, an empty builder with ("a","1")
     * then ("b","2") gives "a=1&b=2".
     */
    public static StringBuilder createPostBody(StringBuilder builder, String key, String value) {
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(key).append('=').append(value);
        return builder;
    }

    /**
     * Device fields go into the body raw, with no URL encoding, and the result is kept in
     * COMMOM_POST_BODY for later calls.
     */
    private static void initCommonPostBody() {
        StringBuilder builder = new StringBuilder();

        createPostBody(builder, "productId", "8");
        createPostBody(builder, "_client_type", "2");
        createPostBody(builder, "_os_type", "2");
        createPostBody(builder, "_os_version", FeedState.getFeedContext().getOSVersion());
        createPostBody(builder, "model", FeedState.getFeedContext().getPhoneModel());

        COMMOM_POST_BODY = builder.toString();
    }

    /**
     * Any NetType other than 2G, 3G, 4G or WIFI, including unknown ones, is reported as NONE
     * ("0").
     */
    private static String getNetType() {
        IFeedContext.NetType netType = FeedState.getFeedContext().getNetType();
        String netTypeVal;
        switch (netType) {
            case _2G:
                netTypeVal = NetADType._2G.type;
                break;
            case _3G:
                netTypeVal = NetADType._3G.type;
                break;
            case _4G:
                netTypeVal = NetADType._4G.type;
                break;
            case WIFI:
                netTypeVal = NetADType.WIFI.type;
                break;
            default:
                netTypeVal = NetADType.NONE.type;
                break;
        }
        return netTypeVal;
    }

    /**
     * Target host for sendDaLog. setOnlineUrl switches it between the online and test hosts, and
     * isOnLineUrl compares against the online one.
     */
    public static String URL = "https://als.example/clog/clog";

    public static boolean isOnLineUrl() {
        return "https://als.example/clog/clog".equals(URL);
    }

    public static void setOnlineUrl(boolean isOnLine) {
        URL = isOnLine ? "https://als.example/clog/clog" : "https://alstest.example/clog/clog";
    }

    /**
     * 上报广告点击/展现监测链接
     */
    public static void reportAdAction(FeedItemData feed, ADActionType actionType) {
        // Does nothing unless the feed has at least one monitor entry.
        if (feed != null
                && feed.extraData != null
                && feed.extraData.monitorList != null
                && feed.extraData.monitorList.size() > 0) {
            ArrayList<FeedItemData.AdMonitor> adMonitors = feed.extraData.monitorList;
            for (int i = 0; i < adMonitors.size(); i++) {
                FeedItemData.AdMonitor monitor = adMonitors.get(i);
                String url;
                if (actionType == ADActionType.CLICK) {
                    url = monitor.clickUrl;
                } else if (actionType == ADActionType.SHOW) {
                    // A show is reported at most once per monitor, because reported is set before
                    // the URL is checked and before the network check. A monitor with an empty or
                    // bad showUrl, or one reached while offline, is therefore never retried.
                    // Clicks have no such flag and are sent on every call.
                    if (monitor.reported) {
                        continue;
                    }
                    url = monitor.showUrl;
                    monitor.reported = true;
                } else {
                    continue;
                }
                try {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }

                    // HttpUrl.parse returns null for text that is not a valid http or https URL;
                    // such monitors are skipped, as are any that throw while parsing.
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    if (httpUrl == null) {
                        continue;
                    }
                } catch (Exception exp) {
                    continue;
                }
                GetRequest.GetRequestBuilder builder = HttpManager.getDefault(FeedState.getAppContext()).getRequest();
                // The cookie manager comes from the feed context and is passed with both flags
                // false.
                builder.cookieManager(FeedState.getFeedContext().getCookieManager(false, false));
                builder.url(url).build();
                GetRequest request = builder.build();
                // Offline reports are dropped rather than queued, unlike sendDaLog, which saves
                // its body locally.
                if (NetworkUtils.isNetworkConnected(FeedState.getAppContext())) {
                    request.executeAsync(new AdActionCallback(actionType, monitor));
                }
            }
        }
    }

    /**
     * Sends an error log to the fixed elog endpoint only when the network is connected; when
     * offline, the call does nothing at all.
     */
    public static void reportElog(long startTime, String errorMsg, String appKey, String duration, String size) {
        if (NetworkUtils.isNetworkConnected(FeedState.getAppContext())) {
            if (TextUtils.isEmpty(COMMOM_POST_BODY)) {
                initCommonPostBody();
            }
            StringBuilder builder = new StringBuilder(COMMOM_POST_BODY);

            createPostBody(builder, "cuid", FeedState.getFeedContext().getPhoneCUID());
            createPostBody(builder, "net_type", getNetType());
            createPostBody(builder, "_client_version", FeedState.getFeedContext().getClientVersion());

            // c_id: 1006      c_type: every
            createPostBody(builder, "c_id", "1006");
            createPostBody(builder, "c_type", "every");

            // The caller-supplied values are URL-encoded here, and a null or empty value is sent
            // as an empty string; startTime is numeric and is appended as-is.
            createPostBody(builder, "f1", urlEncode(appKey));
            createPostBody(builder, "f2", urlEncode(duration));
            createPostBody(builder, "f15", String.valueOf(startTime));
            createPostBody(builder, "f16", urlEncode(errorMsg));
            createPostBody(builder, "f17", urlEncode(size));

            String content = builder.toString();
            PostStringRequest request = HttpManager.getDefault(FeedState.getAppContext())
                    .postStringRequest()
                    .url("https://als.example/elog/plog")
                    .mediaType("application/x-www-form-urlencoded")
                    .content(content)
                    .build();
            request.executeAsync(new AdPrefetchCallback());
        }
    }

    /**
     * Returns "" for null or empty input and also if UTF-8 is reported as unsupported, so the
     * result is never null.
     */
    private static String urlEncode(String str) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                result = URLEncoder.encode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Body order is the common prefix, then cuid, net_type and _client_version, then the JSON
     * payload encoded as a single "ad" value.
     */
    public static void sendDaLog(DaLogBuilder logBuilder) {
        if (TextUtils.isEmpty(COMMOM_POST_BODY)) {
            initCommonPostBody();
        }
        StringBuilder builder = new StringBuilder(COMMOM_POST_BODY);

        createPostBody(builder, "cuid", FeedState.getFeedContext().getPhoneCUID());
        createPostBody(builder, "net_type", getNetType());
        createPostBody(builder, "_client_version", FeedState.getFeedContext().getClientVersion());

        JSONObject params = DaLogBuilder.getPayload(logBuilder);
        try {
            createPostBody(builder, "ad", URLEncoder.encode(params.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String content = builder.toString();
        PostStringRequest request = HttpManager.getDefault(FeedState.getAppContext())
                .postStringRequest()
                .url(URL)
                .mediaType("application/x-www-form-urlencoded")
                .content(content)
                .build();
        // The request is built first but only executed when online; otherwise the same body text
        // is stored through saveLocalLog.
        if (NetworkUtils.isNetworkConnected(FeedState.getAppContext())) {
            request.executeAsync(new AdRequestCallback(content));
        } else {
            saveLocalLog(content);
        }
    }

    @Deprecated
    public static void sendDiscardLog(FeedBaseModel feed, int pos) {
        // Sends a DISCARD DA log with the template id as ext2 and the position as ext3. A null
        // feed or itemData throws in debug builds and is ignored in release builds.
        if (feed != null && feed.itemData != null) {
            DaLogBuilder logBuilder = new DaLogBuilder();
            logBuilder.setActionType(ActionType.DISCARD);
            logBuilder.setExt1("10");
            logBuilder.setExt2(feed.templateId);
            logBuilder.setExt3(String.valueOf(pos));
            logBuilder.setFloorInfo(feed.itemData.extraInfo);
            sendDaLog(logBuilder);
        } else if (DEBUG) {
            throw new IllegalArgumentException("feed or feed.data is null");
        }
    }

    /**
     * The JSON payload is gzipped, and productId picks the endpoint: "102" uses the event log URL,
     * "109" a URL sized by the compressed length, and any other id sends nothing.
     */
    public static void uploadEventLog(String productId, EventLogBuilder logBuilder) {
        if (EventLogBuilder.getPayload(logBuilder) != null && !TextUtils.isEmpty(productId)) {
            byte[] body = GzipUtils.compress(EventLogBuilder.getPayload(logBuilder).toString().getBytes());
            String url;
            if ("102".equals(productId)) {
                url = AppConfig.getEventLogUrl();
            } else if ("109".equals(productId)) {
                url = AppConfig.getSizedEventLogUrl(body.length);
            } else {
                return;
            }
            // The feed context rewrites the URL before posting. The body goes out with a gzip
            // Content-Encoding header and the callback is run through executeAsyncOnUIBack.
            url = FeedState.getFeedContext().processUrl(url);
            AdDebugLogCallback callback = new AdDebugLogCallback();
            if (body != null && body.length > 0) {
                FeedRequester.getHttpManager().postByteRequest()
                        .url(url)
                        .addHeader("Content-Encoding", "gzip")
                        .content(body)
                        .build()
                        .executeAsyncOnUIBack(callback);
            }
        }
    }

    /**
     * Hands the raw form body to the feed context's onUbcEvent under id "315", with the text in
     * the "adlog" key.
     */
    public static final void saveLocalLog(String logData) {
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put("adlog", logData);
        FeedState.getFeedContext().onUbcEvent("315", hashMap, null);
    }

    /**
     * Maps "feed", "video" and "video_landing" to page types. An empty or unknown business throws
     * in debug builds, and in release builds returns "unknown_" plus the business, for example
     * "unknown_news".
     */
    public static String getPageTypeByBusiness(String business) {
        String result;
        if (TextUtils.isEmpty(business)) {
            if (DEBUG) {
                throw new IllegalArgumentException("Business is null!");
            } else {
                result = "unknown_";
            }
        } else {
            switch (business) {
                case "feed":
                    result = PageType.DA_PAGE_SEARCHBOX.type;
                    break;
                case "video":
                    result = PageType.DA_PAGE_VIDEO_CHAN.type;
                    break;
                case "video_landing":
                    result = PageType.DA_PAGE_VIDEO_LANDING.type;
                    break;
                default:
                    if (DEBUG) {
                        throw new IllegalArgumentException("Invalid business:" + business);
                    } else {
                        result = "unknown_" + business;
                    }
                    break;
            }
        }
        return result;
    }
}
