package com.baidu.searchbox.feed.tts.content;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.echoshow.screen.VoiceSpeechScreenPresenter;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tts.FeedTTSBatteryUtils;
import com.baidu.searchbox.feed.tts.player2.TtsData;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.lib.LocationManager;
import com.baidu.searchbox.net.ConfiguredConnectManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TTS内容数据类
 * 异步线程请求获取当前TTS播报的内容数据
 */
public class FeedTtsContent {

    /**
     * Gates all debug logging in this class on the application-wide debug flag.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "FeedTTSContent";

    /**
     * Item being read aloud; its id goes into the request, the cache key and every tts id.
     */
    public FeedBaseModel feedItem;
    /**
     * Stays null until a load path finishes, which getTtsDataBody reports as STATUS_NOT_READY;
     * status 1 means parsed, 2 means idle mode, and 0 means failed.
     */
    public TtsContentData contentBody;
    /**
     * Plain flag read and written through getTtsPaused and setTtsPaused without taking the
     * monitor.
     */
    public boolean ttsPaused = false;

    // 供 ContentFetchTask 访问内容数据
    public static TtsContentData getContentBody(FeedTtsContent content) {
        // Static accessor so task classes in this package can read the parsed body without a
        // reference to the field.
        return content.contentBody;
    }

    /**
     * Replaces the body and returns the same object, so a caller can assign and use it in one
     * expression.
     */
    public static TtsContentData setContentBody(FeedTtsContent content, TtsContentData body) {
        content.contentBody = body;
        return body;
    }

    /**
     * Static entry point to the private parser, which takes this content's monitor before it
     * touches contentBody.
     */
    public static boolean parseResponse4(FeedTtsContent content, String responseBody, boolean needSave,
            String cacheKey) {
        return content.parseResponseBody(responseBody, needSave, cacheKey);
    }

    public FeedTtsContent(FeedBaseModel item) {
        feedItem = item;
        // Loading starts as soon as the object exists, so a reader may call getNextTtsData before
        // any body is set.
        loadContent();
    }

    /**
     * Builds a new TtsContentData and publishes it as contentBody, then returns true only when the
     * "103" block was parsed. If errno is anything other than "0", the method returns false
     * without assigning contentBody, so the previous value remains.
     */
    private boolean parseResponseBody(String responseBody, boolean needSave, String cacheKey) {
        synchronized (this) {
            TtsContentData bodyData = new TtsContentData();
            // Starts as failed, so every early exit below publishes a body that readers report as
            // STATUS_FAILED.
            bodyData.status = 0;
            try {
                final JSONObject objs = new JSONObject(responseBody);
                if (TextUtils.equals("0", objs.optString("errno"))) {
                    JSONObject dataObj = objs.optJSONObject("data");
                    if (dataObj == null) {
                        contentBody = bodyData;
                        return false;
                    }
                    // 目前cmd == 103
                    JSONObject contentObj = dataObj.getJSONObject("103");
                    if (contentObj == null) {
                        contentBody = bodyData;
                        return false;
                    } else {
                        // The abstract is added before the content array, but the two go into
                        // separate lists, so getText can serve either one depending on textType.
                        bodyData.addAbstractText(contentObj.optString("abstract"));
                        JSONArray jArray = contentObj.optJSONArray("content");
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.optJSONObject(i);
                                // Only entries whose type is "text" are spoken; all other entry
                                // types are skipped.
                                if (TextUtils.equals("text", jObject.optString("type"))) {
                                    String txt = jObject.optString("data");
                                    bodyData.addContentText(txt);
                                }
                            }
                        }

                        // Segments must be merged before status becomes 1, because readers only
                        // index the lists once the status is 1.
                        bodyData.freezeLists();
                        bodyData.status = 1;
                        contentBody = bodyData;
                        // The raw response is cached only after a successful parse, under the same
                        // key loadContent looks up, so a later load takes the ContentFetchTask
                        // path.
                        if (needSave) {
                            LandingCacheUtil.addFile(AppContextHolder.getAppContext(), cacheKey,
                                    responseBody);
                        }
                        postBaikeList(contentObj);
                        return true;
                    }
                }

            } catch (JSONException e) {
                // A malformed response is reported with event type 22 and still leaves a status-0
                // body, so the player gets FAILED rather than waiting on NOT_READY.
                ReportEvent event = new ReportEvent();
                event.type = 22;
                event.description = e.getMessage();
                event.message = Log.getStackTraceString(e);
                ReliabilityStatsManager.createStats("tts").addException(event).submitLastException("333").end();
                contentBody = bodyData;
            }

            return false;
        }

    }

    /**
     * Reads the optional tts.baike array, collects the "text" value of each object entry, and
     * passes the list with the feed item id to RxBus.unregisterInternal as a Suggestions object.
     */
    private void postBaikeList(JSONObject contentObj) {
        JSONObject jTts = contentObj.optJSONObject("tts");
        if (jTts != null) {
            JSONArray baikeArray = jTts.optJSONArray("baike");
            // A missing or empty array returns early, so no Suggestions object is built.
            if (baikeArray == null || baikeArray.length() == 0) {
                return;
            }

            List<String> baikeList = new ArrayList<>();
            for (int i = 0; i < baikeArray.length(); i++) {
                String baikeStr = null;
                JSONObject baikeObj = baikeArray.optJSONObject(i);
                if (baikeObj != null) {
                    baikeStr = baikeObj.optString("text");
                    baikeList.add(baikeStr);
                }
            }

            if (baikeList != null && baikeList.size() > 0) {
                VoiceSpeechScreenPresenter.Suggestions suggestions = new VoiceSpeechScreenPresenter.Suggestions
                        (feedItem.id, baikeList);
                RxBus.unregisterInternal(suggestions);
            }
        }
    }

    /**
     * Picks the load path: cached data goes to a background ContentFetchTask, and otherwise a POST
     * is sent when a network connection exists. If feedItem is null, nothing is set and
     * contentBody stays null.
     */
    private void loadContent() {
        try {
            if (feedItem == null) {
                return;
            }

            // Items not flagged "1" are never loaded; getTtsDataBody answers them with STATUS_END
            // instead of reading contentBody.
            if (!TextUtils.equals(feedItem.isTtsBody, "1")) {
                ReportEvent event = new ReportEvent();
                event.type = 23;
                event.description = "isttsbody is false";
                ReliabilityStatsManager.createStats("tts").addException(event).submitLastException("333").end();
                return;
            }

            final String url = buildRequestUrl();
            final String body = new JSONObject().toString();
            final String params = buildRequestParams(feedItem.id);
            final String cacheKey = buildCacheKey(url, feedItem.id);
            // A non-empty landing id means an earlier response was stored under this cache key.
            final String landingId = LandingCacheUtil.getLandingId(AppContextHolder.getAppContext(), cacheKey);
            if (!TextUtils.isEmpty(landingId)) {
                if (DEBUG) {
                    Log.d(TAG, "Get tts content from local disc cache.");
                }
                // The task receives the url, body and params along with the landing id and key, so
                // it has the same inputs as the network path.
                com.baidu.searchbox.common.executor.TaskExecutor.execute(new ContentFetchTask(FeedTtsContent.this, landingId, cacheKey, url,
                        body, params), "TTSContentCallback");
            } else {
                if (DEBUG) {
                    Log.d(TAG, "Fetch tts content from network.");
                }
                if (!ConfiguredConnectManager.isNetworkConnected(AppContextHolder.getAppContext())) {
                    ReportEvent event = new ReportEvent();
                    event.type = 21;
                    event.description = "no network";
                    ReliabilityStatsManager.createStats("tts").addException(event).submitLastException("333").end();
                    // checkIdleStatus writes contentBody, so it runs under the same monitor the
                    // readers take.
                    synchronized (this) {
                        checkIdleStatus();
                    }
                } else {
                    FeedRequester.postWithHeaders(url, true, body, params,
                            new ContentCallback(cacheKey));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets a terminal body when no network is available. On API 23 and later in Doze mode, with a
     * battery-optimization request that is both wanted and made, status is 2 so readers get
     * STATUS_IDLE; in every other case status is 0, which readers get as FAILED.
     */
    private void checkIdleStatus() {
        Context context = FeedState.getAppContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The version check comes first because isDeviceIdleMode exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager.isDeviceIdleMode()) {
            // 当前处于待机模式
            ReportEvent event = new ReportEvent();
            event.type = 21;
            event.description = "in device idle mode";
            ReliabilityStatsManager.createStats("tts").addException(event).submitLastException("333").end();

            if (FeedTTSBatteryUtils.shouldRequestIgnoreBattery()) {
                if (FeedTTSBatteryUtils.requestIgnoreBatteryOptimizations(context)) {
                    contentBody = new TtsContentData();
                    contentBody.status = 2;
                    return;
                }
            }

        }
        // Also reached in idle mode when no battery exemption is requested or the request returns
        // false.
        contentBody = new TtsContentData();
        contentBody.status = 0;
    }

    /**
     * Adds action=feed, cmd=103 and refresh=2 to the server URL; buildCacheKey later keeps only
     * action and cmd.
     */
    private static String buildRequestUrl() {
        String url = com.baidu.searchbox.common.util.UrlUtils.addParam(PageUtility.AppConfig.getServerUrl(), "action", "feed");
        url = com.baidu.searchbox.common.util.UrlUtils.addParam(url, "cmd", "103");
        url = com.baidu.searchbox.common.util.UrlUtils.addParam(url, "refresh", "2");
        return url;
    }

    /**
     * Produces {"data":{"info":{"apinfo":<location basis>},"data":{"nid":<nid>}}}. It returns ""
     * if any put throws JSONException, and it creates a new LocationManager on each call.
     */
    public static String buildRequestParams(String nid) {
        String params = "";
        try {
            JSONObject paramsObj = new JSONObject();
            LocationManager sLocationManager = new LocationManager(AppContextHolder.getAppContext());
            String locationBasis = sLocationManager.getLocationBasis();

            JSONObject info = new JSONObject();
            info.put("apinfo", locationBasis);
            paramsObj.put("info", info);

            JSONObject dataObj = new JSONObject();
            dataObj.put("nid", nid);
            paramsObj.put("data", dataObj);

            JSONObject obj = new JSONObject();
            obj.put("data", paramsObj);
            params = obj.toString();
        } catch (JSONException jEx) {
        }
        return params;
    }

    public NextTtsData getNextTtsData(String ttsId, int audioType, int textType) {
        if (DEBUG) {
            Log.d(TAG, "Get next tts data, lastTtsId = " + ttsId);
        }

        NextTtsData result = new NextTtsData();
        // Every early return below reports failure unless a later step sets another status.
        result.status = NextTtsData.STATUS_FAILED;
        if (feedItem == null) {
            return result;
        }
        if (!feedItem.isTtsEnabled()) {
            if (DEBUG) {
                Log.d(TAG, "Fail to get next tts data, istts false");
            }
            return result;
        }

        FeedItemData item2 = feedItem.itemData;
        if (item2 == null) {
            return result;
        }

        // The title is segment -1, so the first body request after it asks for index 0.
        if (TextUtils.isEmpty(ttsId)) {
            return getTitleTtsData(item2, audioType);
        } else {
            if (!ttsId.startsWith("tts://feedflow?")) {
                if (DEBUG) {
                    Log.d(TAG, "Fail to get next tts data, not a feedflow id");
                }
                return result;
            }

            // Rejects ids from another feed item, so a stale id cannot read this item's text.
            if (!TextUtils.equals(getFeedItemId(ttsId), feedItem.id)) {
                if (DEBUG) {
                    Log.d(TAG, "Fail to get next tts data, wrong feed item id");
                }
                return result;
            }

            String strIndex = getIndex(ttsId);
            int index = 0;
            try {
                // A missing index parses from "" and throws NumberFormatException. An index of -2
                // or lower gives a negative value, and so does Integer.MAX_VALUE + 1 by wrapping;
                // both are rejected.
                index = Integer.parseInt(strIndex) + 1;
                if (index < 0) {
                    return result;
                }
            } catch (NumberFormatException e) {
                return result;
            }
            return getTtsDataBody(index, textType, audioType);
        }

    }

    /**
     * Holds the monitor only while it reads contentBody, and builds the TtsData after releasing
     * it. If the stored text is empty, status stays at the NextTtsData default, STATUS_FAILED.
     */
    private NextTtsData getTtsDataBody(int index, int textType, int audioType) {
        if (DEBUG) {
            Log.d(TAG, "getTTSDataBody");
        }
        NextTtsData result = new NextTtsData();

        if (!TextUtils.equals(feedItem.isTtsBody, "1")) {
            result.status = NextTtsData.STATUS_END;
            return result;
        }

        String data;
        synchronized (this) {
            if (contentBody == null) {
                result.status = NextTtsData.STATUS_NOT_READY;
                return result;
            }

            if (contentBody.status != 1) {
                if (DEBUG) {
                    Log.d(TAG, "get next tts data, content body status error");
                }
                if (contentBody.status == 2) {
                    // 内容加载失败，并且游览器处于待机模式
                    result.status = NextTtsData.STATUS_IDLE;
                } else {
                    result.status = NextTtsData.STATUS_FAILED;
                }
                return result;
            }

            // The count uses the same textType rule as getText, so running past the abstract or
            // the content list returns STATUS_END rather than null text.
            if (index >= contentBody.getTextCount(textType)) {
                result.status = NextTtsData.STATUS_END;
                return result;
            }

            data = contentBody.getText(index, textType);
        }

        if (!TextUtils.isEmpty(data)) {
            TtsData content = new TtsData();
            content.data = data;
            content.ttsId = buildTtsId(feedItem.id, String.valueOf(index));
            content.voiceType = audioType;
            result.status = NextTtsData.STATUS_OK;
            result.content = content;
        }
        return result;
    }

    /**
     * Prefers titleTts over title when both are set. The id gets index "-1" so that getNextTtsData
     * continues at body index 0.
     */
    private NextTtsData getTitleTtsData(FeedItemData item, int audioType) {
        if (DEBUG) {
            Log.d(TAG, "get next tts data, this is a title");
        }
        NextTtsData result = new NextTtsData();
        String data = TextUtils.isEmpty(item.titleTts) ? item.title : item.titleTts;
        if (!TextUtils.isEmpty(data)) {
            TtsData content = new TtsData();
            content.data = data;
            content.ttsId = buildTtsId(feedItem.id, "-1");
            content.voiceType = audioType;
            result.status = NextTtsData.STATUS_OK;
            result.content = content;
        } else {
            if (DEBUG) {
                Log.d(TAG, "Fail to get next tts data, empty title");
            }
            result.status = NextTtsData.STATUS_FAILED;
        }
        return result;
    }

    /**
     * 构造 ttsId, tts://feedflow?feeditemid=xxxxxxx&index=-1
     */
    public static String buildTtsId(String feedItemId, String indexStr) {
        StringBuilder sb = new StringBuilder();
        sb.append("tts://feedflow?");
        sb.append("feeditemid").append("=").append(feedItemId);
        sb.append("&").append("index").append("=").append(indexStr);
        return sb.toString();
    }

    /**
     * Returns the value of the first '&'-separated pair after the first '?' whose text starts with
     * key. It returns "" when there is no query, no '=', or an empty value. Because a prefix match
     * is used, "feeditemidx=9" would also match "feeditemid".
     */
    private String extractQueryParam(String ttsId, String key) {
        String result = "";
        try {
            if (TextUtils.isEmpty(ttsId)) {
                return result;
            }

            int start = ttsId.indexOf("?");
            if (start < 0 || start >= ttsId.length() - 1) {
                return result;
            }

            String query = ttsId.substring(start + 1);
            String[] params = query.split("&");
            for (String param : params) {
                if (param.startsWith(key)) {
                    start = param.indexOf("=");
                    if (start < 0 || start >= param.length() - 1) {
                        return result;
                    }
                    return param.substring(start + 1);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            return result;
        }
        return result;
    }

    /**
     * 通过的tts id获取feed item id
     */
    private String getFeedItemId(String ttsId) {
        return extractQueryParam(ttsId, "feeditemid");
    }

    /**
     * 通过tts id获取index
     */
    private String getIndex(String ttsId) {
        return extractQueryParam(ttsId, "index");
    }

    public boolean getTtsPaused() {
        return ttsPaused;
    }

    public void setTtsPaused(boolean paused) {
        ttsPaused = paused;
    }

    /**
     * feed流预加载
     */
    public static void preloadContent(FeedBaseModel model) {
        // Sends the same request that loadContent would send, but only when nothing is cached yet
        // and a network is connected. The response goes to a TtsDataCallback built with the cache
        // key, and no FeedTtsContent is created.
        try {
            if (model == null || !TextUtils.equals(model.isTtsBody, "1")) {
                return;
            }

            Context context = AppContextHolder.getAppContext();
            final String url = FeedTtsContent.buildRequestUrl();
            final String cacheKey = buildCacheKey(url, model.id);
            final String landingId = LandingCacheUtil.getLandingId(context, cacheKey);
            if (TextUtils.isEmpty(landingId) &&
                    ConfiguredConnectManager.isNetworkConnected(context)) {
                final String body = new JSONObject().toString();
                final String params = FeedTtsContent.buildRequestParams(model.id);
                FeedRequester.postWithHeaders(url, true, body, params,
                        new TtsDataCallback(context, cacheKey));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String buildCacheKey(String url, String feedItemId) {
        StringBuilder sb = new StringBuilder();
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            // Decoding comes before splitting, so encoded and plain forms of the same URL yield
            // the same key.
            url = URLDecoder.decode(url, "utf-8");

            int start = url.indexOf("?");
            if (start == -1) {
                sb.append(url);
            } else {
                sb.append(url.substring(0, start + 1));
                String query = url.substring(start + 1);
                String[] params = query.split("&");
                for (String param : params) {
                    if (param.startsWith("action")) {
                        sb.append(param).append("&");
                    }
                }
                for (String param : params) {
                    if (param.startsWith("cmd")) {
                        sb.append(param);
                    }
                }
            }

            if (!TextUtils.isEmpty(feedItemId)) {
                sb.append("&nid=").append(feedItemId);
            }
        } catch (IndexOutOfBoundsException | UnsupportedEncodingException e) {
            // On a decoding or index error, whatever was built so far is returned as the key.
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * Inner class, so it can hand its owning FeedTtsContent and the request's cache key to the
     * background tasks it starts.
     */
    class ContentCallback extends ResponseCallback<String> {
        /** The content whose request this callback answers. */
        final FeedTtsContent owner = FeedTtsContent.this;
        public String cacheKey;

        public ContentCallback(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        @Override
        public String parseResponse(Response response, int statusCode) throws Exception {
            // Reads the whole body as a string on the callback thread; a null response becomes "".
            return response != null ? response.body().string() : "";
        }

        @Override
        public void onSuccess(String response, int statusCode) {
            // Parsing is moved onto the task executor under the same tag as the cache path.
            com.baidu.searchbox.common.executor.TaskExecutor.execute(new ParseContentResponseTask(ContentCallback.this, response),
                    "TTSContentCallback");
        }

        @Override
        public void onFail(Exception exp) {
            ReportEvent event = new ReportEvent();
            event.type = 21;
            // Network failures are reported with event type 21, the same as the no-network case,
            // before the status-reset task runs.
            event.description = exp.getMessage();
            event.message = Log.getStackTraceString(exp);
            ReliabilityStatsManager.createStats("tts").addException(event).submitLastException("333").end();
            com.baidu.searchbox.common.executor.TaskExecutor.execute(new ResetStatusTask(ContentCallback.this),
                    "TTSContentCallback");
        }

    }

    /**
     * Holds the spoken segments. Each added text has its HTML stripped and is kept under 300
     * characters by splitting first into sentences and then by length, and freezeLists merges the
     * lists once all text has been added.
     */
    public static class TtsContentData {
        public int status = 0;
        public List<String> contentTexts;
        public List<String> abstractTexts;

        public TtsContentData() {
            contentTexts = new ArrayList<String>();
            abstractTexts = new ArrayList<String>();
        }

        public void freezeLists() {
            // Both lists are replaced with the results of mergeSegments, so references taken
            // before this call are not the published lists.
            abstractTexts = TextSplitter.mergeSegments(abstractTexts);
            contentTexts = TextSplitter.mergeSegments(contentTexts);
        }

        public void addContentText(String text) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Html.fromHtml removes markup and decodes entities, so the length check counts spoken
            // characters.
            String formatted = Html.fromHtml(text).toString();
            // 长句界定为 char_size >= 300
            if (formatted.length() < 300) {
                contentTexts.add(formatted);
            } else { // 长句切分
                // Sentences that are still 300 characters or longer are split again by length, so
                // no single added piece goes past the splitter's limit.
                List<String> segs = TextSplitter.splitSentences(formatted);
                for (String seg : segs) {
                    if (seg.length() < 300) {
                        contentTexts.add(seg);
                    } else {
                        List<String> segSplits = TextSplitter.splitByLength(seg);
                        contentTexts.addAll(segSplits);
                    }
                }
            }
        }

        public void addAbstractText(String text) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Same splitting rules as addContentText, applied to the abstract list.
            String formatted = Html.fromHtml(text).toString();
            // 长句界定为 char_size >= 300
            if (formatted.length() < 300) {
                abstractTexts.add(formatted);
            } else { // 长句切分
                List<String> segs = TextSplitter.splitSentences(formatted);
                for (String seg : segs) {
                    if (seg.length() < 300) {
                        abstractTexts.add(seg);
                    } else {
                        List<String> segSplits = TextSplitter.splitByLength(seg);
                        abstractTexts.addAll(segSplits);
                    }
                }
            }
        }

        /**
         * Returns null for an index outside the list instead of throwing; getTtsDataBody treats
         * that null as empty text.
         */
        private String getContentText(int index) {
            String text = null;
            if (contentTexts != null && !contentTexts.isEmpty()) {
                if (index >= 0 && index < contentTexts.size()) {
                    text = contentTexts.get(index);
                }
            }
            return text;
        }

        /**
         * textType 1 reads the abstract only when the abstract has segments; otherwise every type
         * falls back to the content list.
         */
        public String getText(int index, int textType) {
            if (textType == 1) {
                if (!abstractTexts.isEmpty()) {
                    return getAbstractText(index);
                }
            }
            return getContentText(index);
        }

        private String getAbstractText(int index) {
            String text = null;
            if (abstractTexts != null && !abstractTexts.isEmpty()) {
                if (index >= 0 && index < abstractTexts.size()) {
                    text = abstractTexts.get(index);
                }
            }
            return text;
        }

        /**
         * Follows the same fallback as getText, so the index range always matches the list being
         * read.
         */
        public int getTextCount(int textType) {
            if (textType == 1) {
                if (!abstractTexts.isEmpty()) {
                    return abstractTexts.size();
                }
            }
            return contentTexts.size();
        }

        @Override
        public String toString() {
            // Debug view of the content list only, with each segment prefixed by "###i###".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < contentTexts.size(); i++) {
                String sen = contentTexts.get(i);
                sb.append("\n").append("###" + i + "###  ").append(sen);
            }
            return sb.toString();
        }
    }

    /**
     * Result of one step: a status code, plus content when the status is STATUS_OK.
     */
    public static class NextTtsData {
        public static int STATUS_OK = 0;
        public static int STATUS_END = 1;
        public static int STATUS_FAILED = 2;
        public static int STATUS_NOT_READY = 3;
        public static int STATUS_IDLE = 4;
        /**
         * Defaults to failed, so a result that is never set reports failure.
         */
        public int status = STATUS_FAILED;
        public TtsData content;
    }

}
