/*
 * Tracks user behavior on the page shown in the web view and turns it into monitor records when
 * the user navigates away. onPageHistoryUpdated is the hub. On a URL change it sends
 * schema-invoke, view-time, interaction, scroll and title records for the previous page to
 * BdSailorMonitorEngine. It then classifies the new page and sets the is*Page flags that
 * startPageWatch and onSchemaInvoke test. Between two navigations, the scroll, interaction, link
 * and title callbacks fill the public fields, and all of this state lives in one instance's
 * fields.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.webkit.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

/**
 * BdSailor用户体验监控器-页面级别
 *
 */
public class PageEventTracker {

    /**
     * Shared log tag, also read by UserInteractionRecord through getTag.
     */
    public static final String TAG = BdSailorMonitorEngine.class.getSimpleName();

    // 当前页url
    public String currentUrl;
    // 当前页标题
    public String pageTitle;
    // land page
    public boolean isLandingPage;
    // sf-mip
    public boolean isSfMipPage;
    // feed page
    public boolean isFeedPage;
    // feed ad page
    public boolean isFeedAdPage;
    // 锋巢
    public boolean isFengchaoPage;
    // page type
    public BdSailorMonitorEngine.PageType currentPageType;

    // 页面浏览时长开关
    public boolean pageViewTiming;
    // 页面浏览时长-开始时间
    public long pageViewStartTime;
    // 页面浏览时长-计时总时长
    public long pageViewTotalTime;

    // 用户交互开关
    public boolean userInteractionWatching;
    // 用户交互类型列表
    public ArrayList interactionTypes = new ArrayList();
    // 超链接文本
    public String anchorText = null;
    // 超链接url
    public String anchorUrl = null;

    // 页面滚动开关
    public boolean scrollWatching;
    // 页面滚动-开始时间
    public long scrollWatchStartTime;
    // 页面最新滚动行为时间点
    public long lastScrollTime;
    // 页面滚动-连续滚动累计距离
    public int pendingScrollDelta;
    // 页面滚动-连续滚动起始时间
    public long scrollSegmentStart;
    // 页面滚动-连续滚动结束时间
    public long scrollSegmentEnd;
    // 页面滚动-累计上滑像素总和
    public int scrollUpTotal;
    // 页面滚动-累计下滑像素总和
    public int scrollDownTotal;
    // 页面滚动-滚动事件队列
    public Queue<ScrollEvent2> scrollEvents;
    // 页面滚动-滚动行为列表
    public ArrayList<String> scrollEventSummaries;
    // 页面滚动-页面内容高度
    public int contentHeight;

    // 待发送标题
    public String pendingTitle;

    // Schema唤起
    public ArrayList<JSONObject> schemaRecords;
    /**
     * Set by onSchemaInvoke when a schema is queued and cleared when onPageHistoryUpdated sends
     * the batch; this flag, not the list's null state, decides whether a schema record is sent.
     */
    public boolean hasSchemaRecords;

    protected PageEventTracker() {
    }

    /**
     * 页面浏览时长-开始计时
     */
    private void startPageViewTimer() {
        // Resets the total so each page starts at zero; later pause and resume segments add to it
        // until finishPageViewTimer.
        pageViewTotalTime = 0;
        pageViewStartTime = System.currentTimeMillis();
        pageViewTiming = true;
    }

    /**
     * 页面浏览时长-更新计时
     */
    private void updatePageViewTime() {
        // Adds the current segment to the total; finishPageViewTimer later adds the
        // segment started by restartPageViewSegment. Example: shown 0–5 s, paused, resumed at 8 s,
        // left at 10 s gives 5000 + 2000 = 7000 ms.
        long curTime = System.currentTimeMillis();
        pageViewTotalTime += curTime - pageViewStartTime;
    }

    /**
     * 页面浏览时长-继续计时
     */
    private void restartPageViewSegment() {
        // Only moves the segment start, so the time between a pause and this call is never added
        // to the total.
        pageViewStartTime = System.currentTimeMillis();
    }

    /**
     * 页面浏览时长-结束计时
     */
    private void finishPageViewTimer() {
        long curTime = System.currentTimeMillis();
        pageViewTotalTime += (curTime - pageViewStartTime);
        // Clearing the flag makes later pause and resume calls no-ops until a new page starts
        // timing.
        pageViewTiming = false;
        BdLog.d(TAG, "finishPageViewTimer, mPageViewTotalTime: " + pageViewTotalTime);
    }

    /**
     * 页面用户交互行为-开始检测
     */
    private void startUserInteractionWatch2() {
        BdLog.d(TAG, "startUserInteractionWatch()");
        userInteractionWatching = true;
        // Clears the previous page's interactions and link so every new watch starts empty.
        interactionTypes.clear();
        anchorText = null;
        anchorUrl = null;
    }

    /**
     * 页面用户交互行为-结束检测
     */
    private void stopUserInteractionWatch() {
        userInteractionWatching = false;
    }

    /**
     * 页面滚动行为-开始检测
     */
    private void startScrollWatch() {
        BdSailorWebView sailorWebView = BdSailor.getInstance().getCurSailorWebView();
        // Scroll watching starts only when a current web view exists; otherwise scrollWatching
        // stays as it was and the page gets no scroll record.
        if (sailorWebView != null && sailorWebView.getCurrentWebView() != null) {
            // Content height is sampled once, at watch start, and reported unchanged in
            // ScrollRecord.
            contentHeight = sailorWebView.getCurrentWebView().getContentHeight();
            scrollUpTotal = 0;
            scrollDownTotal = 0;
            scrollEvents = new LinkedList<ScrollEvent2>();
            pendingScrollDelta = 0;
            // Stays null unless finishScrollWatch finds queued events, so a page without scroll
            // events sends no scroll_details.
            scrollEventSummaries = null;
            scrollWatchStartTime = System.currentTimeMillis();
            // Starting lastScrollTime at watch start means a first scroll more than 300 ms later
            // also queues a stop marker.
            lastScrollTime = scrollWatchStartTime;
            scrollWatching = true;
        }
    }

    /**
     * 页面滚动行为-结束检测
     */
    private void finishScrollWatch() {
        scrollWatching = false;
        // Merges runs of adjacent events with the same type and direction by summing distances,
        // keeping the first event's duration, and drains the queue. Example: (-130,scroll,400),
        // (-120,scroll,900), (0,stop,1500), (110,fling,2000) give "(-250,scroll,400)",
        // "(0,stop,1500)", "(110,fling,2000)".
        if (scrollEvents != null && !scrollEvents.isEmpty()) {
            scrollEventSummaries = new ArrayList<String>();
            ScrollEvent2 currentEvent = null;
            while (!scrollEvents.isEmpty()) {
                if (currentEvent == null) {
                    // A new run starts only after the previous one was emitted; while merging,
                    // currentEvent keeps absorbing the queue head.
                    currentEvent = scrollEvents.poll();
                }
                ScrollEvent2 nextEvent = scrollEvents.peek();
                // A null head means the current event is the last one, so it is emitted and the
                // method returns.
                if (nextEvent == null) {
                    scrollEventSummaries.add(currentEvent.toString());
                    return;
                }
                String currentEventType = currentEvent.getType();
                int currentDirection = currentEvent.getDirection();
                String followEventType = nextEvent.getType();
                int followDirection = nextEvent.getDirection();
                if (currentEventType.equals(followEventType) && (currentDirection == followDirection)) {
                    currentEvent.setDistance(currentEvent.getDistance() + nextEvent.getDistance());
                    scrollEvents.poll();
                } else {
                    scrollEventSummaries.add(currentEvent.toString());
                    currentEvent = null;
                }
            }
            // Reached when a merge polled the last queued event, emptying the queue while a run
            // was still open.
            if (currentEvent != null) {
                scrollEventSummaries.add(currentEvent.toString());
            }
        }
    }

    /**
     * 页面浏览时长-暂停计时
     */
    protected void pausePageViewTimer() {
        // Does nothing when the timer was never started or is already finished.
        if (pageViewTiming) {
            updatePageViewTime();
        }
    }

    /**
     * 滚动行为-发信号通知
     *
     * @param oldX 滚动前页面X坐标
     * @param oldY 滚动前页面Y坐标
     * @param newX 滚动后页面X坐标
     * @param newY 滚动后页面Y坐标
     */
    protected void onScrollChanged(int oldX, int oldY, int newX, int newY) {
        // Scroll changes in the first 250 ms after watch start are ignored entirely, totals
        // included.
        if (scrollWatching && (System.currentTimeMillis() - scrollWatchStartTime >= 0.25*1000)) {
            // A gap of more than 300 ms since the previous scroll queues a zero-distance marker.
            // ScrollEvent2(1, 0, ...) has its end before its start, so its type is "stop" and its
            // direction is -1. Its duration is the previous scroll's time relative to watch start.
            if (System.currentTimeMillis() - lastScrollTime > 300) {
                recordScrollEvent(new ScrollEvent2(1, 0, 0, lastScrollTime - scrollWatchStartTime));
                lastScrollTime = System.currentTimeMillis();
            } else {
                lastScrollTime = System.currentTimeMillis();
            }
            // A decreasing Y adds to scrollUpTotal; anything else, including no change, adds to
            // scrollDownTotal, so both totals are non-negative pixel sums.
            if (oldY > newY) {
                scrollUpTotal += (oldY - newY);
            } else {
                scrollDownTotal += (newY - oldY);
            }
            // 积攒连续滚动超过100像素的事件
            if (pendingScrollDelta == 0) {
                // A segment's start time is taken only when the accumulator is empty, that is at
                // the beginning or right after a flush.
                scrollSegmentStart = System.currentTimeMillis();
            }
            // The sum is signed, so movement in opposite directions cancels. Example: Y 0→60 then
            // 60→130 gives -60 then -130. The second call reaches |-130| ≥ 100 and queues an event
            // of distance -130 (direction 1), then resets.
            pendingScrollDelta += oldY - newY;
            if (Math.abs(pendingScrollDelta) >= 100) {
                scrollSegmentEnd = System.currentTimeMillis();
                recordScrollEvent(new ScrollEvent2(scrollSegmentStart, scrollSegmentEnd, pendingScrollDelta, scrollSegmentStart - scrollWatchStartTime));
                // Resets for the next segment; a remainder under 100 px left at page exit is never
                // queued.
                scrollSegmentEnd = 0;
                pendingScrollDelta = 0;
            }
        }
    }

    /**
     * 页面记录-页面跳转发生，本页中各项计时置零，待发送日志生成
     *
     * @param sailorWebView webview
     * @param url url
     */
    protected void onPageHistoryUpdated(BdSailorWebView sailorWebView, String url) {
        // 防止跳转到相同页面导致的Monitor误判
        if (currentUrl != null) {
            // Same-URL updates return before any flush or reclassification, so timers and watches
            // keep running.
            if (currentUrl.equals(url)) {
                BdLog.d(TAG, "  ignoring same page history update");
                return;
            }

            // The previous page's URL and type are captured here, before currentUrl and
            // currentPageType are overwritten below; every record that follows is attributed to
            // them.
            String lastUrl = currentUrl.toString();
            BdSailorMonitorEngine.PageType lastPageType = currentPageType;
            
            // schema数据
            if (hasSchemaRecords) {
                // Cleared before the try, so this flush runs once per batch even if building the
                // JSON fails.
                hasSchemaRecords = false;
                try {
                    JSONObject datas = new JSONObject();
                    if (schemaRecords != null) {
                        int index = 0;
                        for (JSONObject json : schemaRecords) {
                            // Each record is stored as a JSON string under its index, e.g.
                            // {"0":"{\"schema\":...}","1":"..."}.
                            datas.put(String.valueOf(index), json.toString());
                            index++;
                        }
                    }
                    schemaRecords = null;
                    String jsonData = datas.toString();
                    BdSailorMonitorEngine.getInstance().record(sailorWebView, new SchemaInvokeRecord(this, lastUrl, jsonData));
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
            
            // 页面浏览时间
            if (pageViewTiming) {
                // Closes the open segment first so viewTime includes the time up to this
                // navigation.
                finishPageViewTimer();
                long viewTime = pageViewTotalTime;
                String title = pageTitle;
                BdLog.d(TAG, "send record data for page view time");
                BdSailorMonitorEngine.getInstance().record(sailorWebView, new PageViewTimeRecord(this, lastPageType, lastUrl, viewTime, title));
                // Reset so the previous page's title is not reused if the next page never gets a
                // matching title.
                pageTitle = "";
            }
           
            // 用户交互
            if (userInteractionWatching) {
                stopUserInteractionWatch();
                // Copied because interactionTypes is cleared right after record() returns.
                ArrayList<Integer> interactions = new ArrayList<Integer>(interactionTypes);
                String anchorTextAdvance = anchorUrl;
                String anchorUrlAdvance = anchorText;
                BdLog.d(TAG, "send record data for user interaction");
                BdSailorMonitorEngine.getInstance().record(sailorWebView, new UserInteractionRecord(this, lastPageType, lastUrl, interactions, anchorTextAdvance, anchorUrlAdvance));
                interactionTypes.clear();
                anchorText = null;
                anchorUrl = null;
            }
            
            // 滚动行为
            if (scrollWatching) {
                // Collapses the event queue into scrollEventSummaries before the record is built;
                // scrollDetails is null when no event was queued.
                finishScrollWatch();
                int scrollUp = scrollUpTotal;
                int scrollDown = scrollDownTotal;
                ArrayList<String> scrollDetails = scrollEventSummaries;
                int pageHeight = contentHeight;
                BdSailorMonitorEngine.getInstance().record(sailorWebView, new ScrollRecord(this, lastPageType, lastUrl, pageHeight, scrollUp, scrollDown, scrollDetails));
            }
            // A queued title is sent on its own, independent of the watches, and then cleared.
            if (pendingTitle != null) {
                String title = pendingTitle.toString();
                BdSailorMonitorEngine.getInstance().record(sailorWebView, new TitleRecord(this, lastUrl, title));
                pendingTitle = null;
            }
        }
        // Classification runs on every accepted update, including the first one when currentUrl is
        // null. An empty URL or a null web view leaves the previous classification in place.
        if (sailorWebView != null && !TextUtils.isEmpty(url)) {
            currentPageType = BdSailorMonitorEngine.getInstance().getCurrentPageType(sailorWebView);
            // Each branch sets at most one is*Page flag. Landing, fengchao and feed-ad pages start
            // interaction watching here, while sf-mip pages start it in startPageWatch.
            switch (currentPageType) {
                case LANDING_PAGE:
                case LANDING_WISE_PAGE:
                    isSfMipPage = false;
                    isLandingPage = true;
                    isFeedPage = false;
                    isFengchaoPage = false;
                    isFeedAdPage = false;
                    currentUrl = url;
                    startUserInteractionWatch2();
                    break;
                case FEED_PAGE:
                    isSfMipPage = false;
                    isLandingPage = false;
                    isFeedPage = true;
                    isFengchaoPage = false;
                    isFeedAdPage = false;
                    currentUrl = url;
                    break;
                case WISE_PAGE:
                    isSfMipPage = true;
                    isLandingPage = false;
                    isFeedPage = false;
                    isFengchaoPage = false;
                    isFeedAdPage = false;
                    currentUrl = url;
                    break;
                case FENGCHAO_PAGE:
                    isSfMipPage = false;
                    isLandingPage = false;
                    isFeedPage = false;
                    isFengchaoPage = true;
                    isFeedAdPage = false;
                    currentUrl = url;
                    startUserInteractionWatch2();
                    break;
                case SEARCHBOX_FEED_AD:
                    isSfMipPage = false;
                    isLandingPage = false;
                    isFeedPage = false;
                    isFengchaoPage = false;
                    isFeedAdPage = true;
                    currentUrl = url;
                    startUserInteractionWatch2();
                    break;
                // Unrecognized types clear currentUrl, so the next navigation sends nothing and
                // URL checks in onUserInteraction and onReceivedTitle no longer match.
                default:
                    isSfMipPage = false;
                    isLandingPage = false;
                    isFeedPage = false;
                    isFengchaoPage = false;
                    isFeedAdPage = false;
                    currentUrl = null;
                    break;
            }
            BdLog.d(TAG, "Current Page Type " + currentPageType);
        }
    }

    /**
     * 记录页面滚动事件
     * @param event 新滚动事件
     */
    private void recordScrollEvent(ScrollEvent2 event) {
        // Events are dropped when no scroll watch has created the queue.
        if (event != null && scrollEvents != null) {
            scrollEvents.add(event);
        }
    }

    /**
     * 基于页面类型的交互行为判别
     *
     * @param interaction 交互行为
     * @return 是否记录此交互
     */
    private boolean isRecordableInteraction(WebViewClient.InteractionType interaction) {
        boolean isRecordable = false;
        // Landing pages count input and content changes, and fengchao and feed-ad pages count
        // input and form submits. Every other type, WISE_PAGE included, records nothing.
        switch (currentPageType) {
            case LANDING_PAGE:
            case LANDING_WISE_PAGE:
                if (interaction == WebViewClient.InteractionType.INPUT
                        || interaction == WebViewClient.InteractionType.CONTENT_CHANGE) {
                    isRecordable = true;
                }
                break;
            case FENGCHAO_PAGE:
            case SEARCHBOX_FEED_AD:
                if (interaction == WebViewClient.InteractionType.INPUT
                        || interaction == WebViewClient.InteractionType.FORM_SUBMIT) {
                    isRecordable = true;
                }
                break;
            default:
                break;
        }
        return isRecordable;
    }

    /**
     * 获取日志TAG
     *
     * @return 日志TAG
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 启动新页面的相关指标
     *
     * @param url 新页面url
     * @param load 加载模式
     */
    public void startPageWatch(String url, int load, int md, int type, int feedCount, int isCache) {
        // Relies on the flags set by the preceding onPageHistoryUpdated. Load 0 starts timing and
        // scroll for landing pages, and loads 1 and 2 also start interaction watching for sf-mip
        // pages. Fengchao and feed-ad pages get only the timer, and feed pages get nothing here.
        if (load == 0 && isLandingPage) {
            startPageViewTimer();
            startScrollWatch();
            BdLog.d(TAG, "start watch langding page");
        } else if (load == 1 && isSfMipPage) {
            BdLog.d(TAG, "start watch sf-mip page");
            startPageViewTimer();
            startScrollWatch();
            startUserInteractionWatch2();
        } else if (load == 2 && isSfMipPage) {
            BdLog.d(TAG, "start watch sf-~mip page");
            startPageViewTimer();
            startScrollWatch();
            startUserInteractionWatch2();
        } else if (isFengchaoPage) {
            BdLog.d(TAG, "start watch fengchao page");
            startPageViewTimer();
        } else if (isFeedAdPage) {
            BdLog.d(TAG, "start watch feed ad page");
            startPageViewTimer();
        }
    }

    /**
     * 检测到用户交互行为的发生
     *
     * @param url 交互行为页面url
     * @param interaction 交互行为
     */
    public void onUserInteraction(String url, WebViewClient.InteractionType interaction) {
        // Only interactions on the watched page count; url must not be null.
        if (userInteractionWatching && url.equals(currentUrl)) {
            BdLog.d(TAG, "onUserInteraction: " + url + ", " + interaction);
            if (isRecordableInteraction(interaction)) {
                int oridinal = interaction.ordinal();
                // Stored as the enum ordinal and deduplicated, so repeated input on one page is
                // reported once.
                if (!interactionTypes.contains(oridinal)) {
                    interactionTypes.add(oridinal);
                }
                BdLog.d(TAG, "  user interactions: " + interactionTypes.size());
            }
        }
    }

    /**
     * 检测到超链接点击事件
     *
     * @param text 超链接文本
     * @param url 超链接的目标url
     */
    public void onHyperLink(String text, String url) {
        if (userInteractionWatching) {
            BdLog.d(TAG, "onHyperLink: " + url + ", " + text);
            // Text and URL are each cut to 512 chars; a later click overwrites an earlier one, so
            // only the last link is reported.
            if (text != null && text.length() > 512) {
               anchorText = text.substring(0, 512);
            } else {
               anchorText = text;
            }
            if (url != null && url.length() > 512) {
               anchorUrl = url.substring(0, 512);
            } else {
               anchorUrl = url;
            }
        }
    }
    
    /**
     * 记录Schema调用情况
     * @param schema schema
     * @param invoke 是否唤起
     * @param appFind 是否找到应用
     */
    public void onSchemaInvoke(String schema, boolean invoke, boolean appFind) {
        // Only landing pages collect schema invocations, and empty schemas are ignored.
        if (!TextUtils.isEmpty(schema) && isLandingPage) {
            hasSchemaRecords = true;
            if (schemaRecords == null) {
                schemaRecords = new ArrayList<JSONObject>();
            }
            try {
                JSONObject json = new JSONObject();
                json.put("schema", schema);
                json.put("invoke", invoke);
                json.put("appfind", appFind);
                // Wall-clock time of the call in epoch milliseconds.
                json.put("timestamp", System.currentTimeMillis());
                schemaRecords.add(json);
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }

    /**
     * 页面浏览时长-继续计时
     */
    protected void resumePageViewTimer() {
        // Pairs with pausePageViewTimer and is ignored when no timer is running.
        if (pageViewTiming) {
            restartPageViewSegment();
        }
    }

    /**
     * 记录页面标题
     *
     * @param sailorWebView BD Webview
     * @param title 标题
     */
    public void onReceivedTitle(BdSailorWebView sailorWebView, String title) {
        String url = sailorWebView.getUrl();
        if (url == null) {
            BdLog.d(TAG, "onReceivedTitle: url is null!");
        } else {
            BdLog.d(TAG, "onReceivedTitle: url=" + url + ", title=" + title);
            // A title is kept only for the watched page and only when it differs from the URL, and
            // it is cut to 100 chars; title must not be null.
            if (url.equals(currentUrl) && !url.equals(title)) {
                if (title.length() > 100) {
                    pageTitle = title.substring(0, 100);
                } else {
                    pageTitle = title;
                }
            }
        }
    }
    
    /**
     * 用于存储页面滚动事件
     */
    private class ScrollEvent2 {
        // 开始时间戳
        public long startTime;
        // 结束时间戳
        public long endTime;
        // 滚动距离
        public long distance;
        // 距离开始检测的时间
        public long duration;
        // 事件类型
        public String type;
        // 事件方向
        public int direction;

        /**
         * 构造器
         * @param startTime 开始时间戳
         * @param endTime 结束时间戳
         * @param distance 滑动距离
         * @param duration 距离开始检测的时间
         */
        public ScrollEvent2(long startTime, long endTime, int distance, long duration) {
            // Type: equal start and end give "fling"; otherwise absolute distance divided by elapsed ms, in
            // integer division, above 3 gives "fling", e.g. 120 px in 30 ms is 4, while 120 px in
            // 60 ms is 2 and gives "scroll"; end before start gives "stop".
            this.startTime = startTime;
            this.endTime = endTime;
            this.distance = distance;
            this.duration = duration;
            if (this.endTime == this.startTime) {
                this.type = "fling";
            } else if (this.endTime > this.startTime) {
                if (Math.abs(this.distance) / (this.endTime - this.startTime) > 3) {
                    this.type = "fling";
                } else {
                    this.type = "scroll";
                }
            } else {
                this.type = "stop";
            }

            // Direction is 0 for a positive distance (Y decreased), 1 for a negative one, and -1
            // for zero, as with stop markers.
            if (distance > 0) {
                direction = 0;
            } else if (distance < 0) {
                direction = 1;
            } else {
                direction = -1;
            }
        }

        /**
         * 设置滚动距离
         * @param distance 滚动距离
         * @return 滚动距离
         */
        public long setDistance(long distance) {
            // Used by finishScrollWatch to grow a merged run; the assigned value is returned.
            return this.distance = distance;
        }

        /**
         * 获取事件类型
         * @return 事件类型
         */
        public String getType() {
            return type;
        }

        /**
         * 获取滚动距离
         * @return 滚动距离
         */
        public long getDistance() {
            return distance;
        }

        /**
         * 获取滚动方向
         * @return 滚动方向
         */
        public int getDirection() {
            return direction;
        }

        @Override
        public String toString() {
            // This is the summary string sent in scroll_details, e.g. "(-130,scroll,400)".
            return "(" + distance + "," + type + "," + duration + ")";
        }
    }
}
