/*
 * Counts the bytes loaded for one main-frame page, lists its larger resources, and sends both as a
 * JSON record to the monitor engine. start() turns counting on and clears earlier data. While
 * monitoring is true, addTraffic() and addResource() add to the shared total and list. upload()
 * sends a record only when the total exceeds the configured page limit and the URL is non-empty
 * and not a white domain. Each 100 MiB step crossed triggers an interim upload with state 1;
 * upload(0) sends the final record and then resets.
 */
package com.baidu.browser.sailor.feature.traffic;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.platform.monitor.MonitorRecord;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageTrafficMonitor implements MonitorRecord {

    public static final int TYPE = MonitorCodes.PAGE_TRAFFIC;

    public boolean monitoring = false;

    public String mainFrameUrl = "";

    public long totalBytes = 0L;

    public int state = 0;

    /**
     * Next total at which addTraffic forces an interim upload; it starts at 100 MiB and moves up
     * by 100 MiB after each one.
     */
    public int sizeThreshold = 100 * 1024 * 1024;

    public ArrayList<Resource> resources = new ArrayList<Resource>();

    /**
     * The state argument is stored only when a record is actually sent, but reset on state 0
     * happens even when nothing was sent.
     */
    public void upload(int state) {
        String cloudValue = WebSettingsGlobalBlink.GetCloudSettingsValue("page_traffic_statistics_enable");
        boolean enableTrafficStatistics = true;
        // statistics stay on unless the cloud setting is "0"
        if (!TextUtils.isEmpty(cloudValue) && cloudValue.equals("0")) {
            enableTrafficStatistics = false;
        }
        BdLog.v("BdSailorPageTrafficMonitor", "[tracer-traffic-jwebview] traffic monitor enabled: " + enableTrafficStatistics);
        PageTrafficConfig config = PageTrafficConfig.getInstance();

        if (enableTrafficStatistics
                && !TextUtils.isEmpty(getUrl())
                && !config.isWhiteDomain(getUrl())
                && totalBytes > config.getPageLimit()) {
            // Set before getData so the serialised record carries the reason for this upload.
            this.state = state;
            String data = getData();
            BdLog.v("BdSailorPageTrafficMonitor", "[tracer-traffic-jwebview-upload] upload data: " + data);
            BdSailorMonitorEngine.getInstance().recordImmediately("sailor_monitor", data);
        }
        // state 0 ends the page session
        if (state == 0) {
            reset();
        }
    }

    public void addTraffic(long size) {
        if (monitoring) {
            totalBytes += size;
            // Example: with the threshold at 104857600, a total reaching 110000000 calls upload(1)
            // and moves the threshold to 209715200. A single add that crosses two steps still
            // triggers only one upload. upload(1) does not reset, so counting continues.
            if (sizeThreshold > 0 && totalBytes >= sizeThreshold) {
                upload(1);
                sizeThreshold += (100*1024*1024);
            }
        }
    }

    public void start(String mainFrameUrl) {
        BdLog.v("BdSailorPageTrafficMonitor", "[tracer-traffic-jwebview] traffic monitor start: " + mainFrameUrl);
        monitoring = true;
        // reset clears mainFrameUrl, so the new URL must be assigned after it.
        reset();
        this.mainFrameUrl = mainFrameUrl;
    }

    public void addResource(String url, long size, String referer, String mimeType, int contentLength) {
        // Only resources at or above the resource limit are listed. This method never adds to
        // totalBytes; bytes are counted only through addTraffic.
        if (monitoring && !TextUtils.isEmpty(url) && size >= PageTrafficConfig.getInstance().getResourceLimit()) {
            // Null referer and MIME type become empty strings, so those JSON keys are always
            // present.
            if (referer == null) {
                referer = "";
            }
            if (mimeType == null) {
                mimeType = "";
            }
            BdLog.v("BdSailorPageTrafficMonitor", "[tracer-traffic-jwebview] traffic monitor add res(" + size + "): " + url);
            Resource resource = new Resource(url, size, referer, mimeType, contentLength);
            resources.add(resource);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getUrl() {
        return mainFrameUrl;
    }

    public void setMainFrameUrl(String url) {
        mainFrameUrl = url;
    }

    @Override
    public String getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", getType());
            jsonObject.put("main_frame_url", getUrl());
            jsonObject.put("size", totalBytes);
            jsonObject.put("state", state);

            JSONArray resArray = new JSONArray();
            for (Resource resource : resources) {
                JSONObject resObject = new JSONObject();
                resObject.put("res_url", resource.url)
                        .put("res_size", resource.size)
                        .put("res_referer", resource.referer)
                        .put("res_mime_type", resource.mimeType)
                        .put("res_content_length", resource.contentLength);
                resArray.put(resObject);
            }
            jsonObject.put("resources", resArray);
        } catch (JSONException e) {
            BdLog.w("BdSailorPageTrafficMonitor", "[tracer] create adblock monitor data failed: " + e.getMessage());
            // On a serialisation failure the record is null, and that null is what upload passes
            // to recordImmediately.
            return null;
        }
        return jsonObject.toString();
    }

    public void stop() {
        // Collected data is kept here; the next start clears it.
        monitoring = false;
    }

    public void reset() {
        mainFrameUrl = "";
        totalBytes = 0L;
        state = 0;
        sizeThreshold = 100 * 1024 * 1024;
        resources.clear();
    }

    /**
     * One listed resource, holding the values exactly as passed to addResource after the null
     * substitution.
     */
    private class Resource {
        public String url;
        public long size;
        public String referer;
        public String mimeType;
        public int contentLength;

        public Resource(String _url, long _size, String _ref, String _mime, int _contentLength) {
            url = _url;
            size = _size;
            referer = _ref;
            mimeType = _mime;
            contentLength = _contentLength;
        }
    };
}
