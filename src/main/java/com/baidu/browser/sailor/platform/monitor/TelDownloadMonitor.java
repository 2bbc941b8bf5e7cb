/*
 * Collects phone-call and download requests made while a FENGCHAO_PAGE or SEARCHBOX_FEED_AD page
 * is showing, and reports them per page. onTelRequest and onDownload append a timestamped JSON
 * record to telRecords or downloadRecords and raise the matching watcher flag, but only for a
 * non-empty URL while phonixPageShowing is set. onUpdateVisitedHistory is the flush point. It
 * first sends each flagged batch as a TelRecord or DownloadRecord tied to the previous currentUrl.
 * Only after that, and only for the current sailor WebView, does it recompute pageType,
 * phonixPageShowing and currentUrl for the new URL.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 电话和下载监控.
 *
 */
public class TelDownloadMonitor {

    /** 运行时拦截器 */
    public static Interceptable $ic;

    /**
     * Log tag; it is the simple name of BdSailorMonitorEngine, so these logs share that engine's
     * tag.
     */
    public static final String logTag = BdSailorMonitorEngine.class.getSimpleName();

    /**
     * 监控电话记录
     */
    public ArrayList<JSONObject> telRecords;
    
    /** 
     * 本次访问，开始监控开关 
     */
    public boolean telWatcherRun;

    /** 
     * 监控download记录 
     */
    public ArrayList<JSONObject> downloadRecords;
    
    /** 
     * 本次访问，开始监控开关 
     */
    public boolean downloadWatcherRun;

    /** 标记是否凤巢页面 */
    public boolean phonixPageShowing;

    /** 当前页面类型 */
    public BdSailorMonitorEngine.PageType pageType;
    
    /** 当前url */
    public String currentUrl;

    /**
     * 构造.
     */
    protected TelDownloadMonitor() {
    }

    /**
     * Monitoring url history visit.
     * 
     * @param webView WebView instance
     * @param trueUrl  url
     */
    public void onUpdateVisitedHistory(BdSailorWebView webView, String trueUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13803, this, webView, trueUrl) != null) {
            return;
        }
        BdLog.d(logTag, "BdSailorTelDownloadMonitor.doUpdateVisitedHistory mIsTelWatcherRun="
                + telWatcherRun + ",  mIsDownloadWatcherRun=" + downloadWatcherRun
                + ", --> url=" + trueUrl);

        // Records belong to the page that was showing when they were made, so the batch is sent
        // under the old currentUrl before that field is replaced below. On the very first visit
        // currentUrl is null, so nothing is flushed.
        if (null != currentUrl) {
            String url = currentUrl.toString();
            if (telWatcherRun) {
                // The flag is cleared before packing, so a batch is sent at most once per flush
                // even if building it throws.
                telWatcherRun = false;

                try {
                    JSONObject jsonObject = new JSONObject();

                    if (null != telRecords) {
                        // Each record is stored as its own string under its index. For example,
                        // two calls give {"0":"{...tel-url...}","1":"{...}"}, so the payload nests
                        // JSON as strings.
                        int i = 0;
                        for (JSONObject record : telRecords) {
                            jsonObject.put(String.valueOf(i), record.toString());
                            ++i;
                        }
                    }

                    // Dropping the list starts an empty batch for the next page; onTelRequest
                    // creates it again on demand.
                    telRecords = null;

                    String data = jsonObject.toString();
                    BdLog.d(logTag, "BdSailorTelDownloadMonitor send record data for tel invoker");

                    BdSailorMonitorEngine.getInstance().record(webView, new TelRecord(this, url, data));
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
            // Download batches follow the same pattern as tel batches and are sent independently
            // of them.
            if (downloadWatcherRun) {
                downloadWatcherRun = false;
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (null != downloadRecords) {
                        int i = 0;
                        for (JSONObject record : downloadRecords) {
                            jsonObject.put(String.valueOf(i), record.toString());
                            ++i;
                        }
                    }
                    downloadRecords = null;
                    String data = jsonObject.toString();
                    BdLog.d(logTag, "BdSailorTelDownloadMonitor send record data for download invoker");
                    BdSailorMonitorEngine.getInstance().record(webView, new DownloadRecord(this, url, data));
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
        }
        
        // 仅记录当前WebView的页面类型和url
        BdSailorWebView curWebview = BdSailor.getInstance().getCurSailorWebView();
        // Any WebView can trigger the flush above, but only the current one updates the tracked
        // page. An empty trueUrl leaves the previous page state in place.
        if (curWebview != null && !TextUtils.isEmpty(trueUrl) && webView == curWebview) {
            pageType = BdSailorMonitorEngine.getInstance().getCurrentPageType(curWebview);
            // Both page types count as the special page that turns on tel and download watching.
            if (pageType == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE 
                    || pageType == BdSailorMonitorEngine.PageType.SEARCHBOX_FEED_AD) {
                phonixPageShowing = true;
            } else {
                phonixPageShowing = false;
            }

            currentUrl = trueUrl;
            BdLog.d(logTag, "BdSailorTelDownloadMonitor.doUpdateVisitedHistory --> initial url, page type url="
                    + trueUrl + ",---> page type=" + pageType
                    + ",-->mIsPhonixPageShowing=" + phonixPageShowing);
        }
    }

    /**
     * Call when a tel url is requested.
     * 
     * @param url tel url
     */
    public void onTelRequest(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13804, this, url) != null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            BdLog.d(logTag, "onTelRequest url=" + url + ", -->mIsPhonixPageShowing=" + phonixPageShowing);
            
            // Requests on other pages are only logged; they are not recorded and do not raise the
            // flag.
            if (phonixPageShowing) {
                telWatcherRun = true;

                // The list is created lazily because the flush sets it to null after each batch.
                if (null == telRecords) {
                    telRecords = new ArrayList<JSONObject>();
                }
                
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tel-url", url);
                    jsonObject.put("timestamp", System.currentTimeMillis());
                    telRecords.add(jsonObject);
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
        }
    }

    /**
     * Call when download file.
     *
     * @param url  url
     * @param mimetype mime type
     * @param contentLength content length
     * @param gesture  user action
     * @param refer url
     */
    public void onDownload(String url, String mimetype, 
            long contentLength, boolean gesture, final String refer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = url;
            args[1] = mimetype;
            args[2] = contentLength;
            args[3] = gesture;
            args[4] = refer;
            if (interceptable.invokeCommon(13805, this, args) != null) {
                return;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            BdLog.d(logTag, "onDownload url=" + url + ", -->mIsPhonixPageShowing="
                    + phonixPageShowing + ", gesture =" + gesture
                    + ", refer =" + refer);

            if (phonixPageShowing) {
                downloadWatcherRun = true;

                // Like telRecords, this list is null after each flush and is rebuilt on the first
                // qualifying download.
                if (null == downloadRecords) {
                    downloadRecords = new ArrayList<JSONObject>();
                }

                try {
                    // org.json put leaves a null mimetype or refer out of the record, while
                    // contentLength and gesture are always written.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("download_url", url);
                    jsonObject.put("mime_type", mimetype);
                    jsonObject.put("content_length", contentLength);
                    jsonObject.put("userGesture", gesture);
                    jsonObject.put("referer", refer);
                    jsonObject.put("timestamp", System.currentTimeMillis());
                    downloadRecords.add(jsonObject);
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
        }
    }


}
