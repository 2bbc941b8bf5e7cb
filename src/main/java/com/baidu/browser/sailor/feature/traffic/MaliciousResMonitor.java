/*
 * Collects the resources of one page that were flagged for blocking and reports them as a single
 * JSON record. startRecording takes the page url and empties the list, and addResource appends
 * entries while recording is on. stopRecording only stops further adds and keeps what was
 * collected. upload checks a cloud switch and, when there is data, sends the getData JSON to the
 * monitor engine under the "sailor_monitor" key. Each method first offers its call to the static
 * $ic hook and skips its own body when the hook returns a non-null result.
 */
package com.baidu.browser.sailor.feature.traffic;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.platform.monitor.MonitorRecord;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaliciousResMonitor implements MonitorRecord {
    public static Interceptable $ic;

    /**
     * Record type returned by getType and written as the "type" field of getData.
     */
    public static final int TYPE = MonitorCodes.TYPE_BLOCKED_RES;

    public String url;
    /**
     * Gate for addResource; it is true only between startRecording and stopRecording.
     */
    public boolean recording;
    public ArrayList<ResourceEntry> resources;

    /**
     * One flagged resource. mimeType is never null here, because addResource replaces a null MIME
     * with an empty string.
     */
    private class ResourceEntry {
        public static Interceptable $ic;

        public String url;

        public String mimeType;

        public long size;

        public ResourceEntry(String url, String mimeType, long size) {
            this.url = url;
            this.mimeType = mimeType;
            this.size = size;
        }
    }

    public MaliciousResMonitor() {
        resources = new ArrayList<ResourceEntry>();
    }

    @Override
    public int getType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(11986, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return TYPE;
    }

    public void startRecording(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11987, this, url) == null) {
            // clear() resets url to an empty string, so the new page url must be assigned after it
            // or it would be lost.
            recording = true;

            // clear container for a new start.
            clear();

            this.url = url;
        }
    }

    public void addResource(String url, String mime, long size) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(11988, this, new Object[] { url,
                mime, Long.valueOf(size), null }) == null) {
            // Entries with a null or empty url are dropped, as are calls made before
            // startRecording or after stopRecording.
            if (recording && !TextUtils.isEmpty(url)) {
                if (mime == null) mime = "";
                ResourceEntry resource = new ResourceEntry(url, mime, size);
                resources.add(resource);
            }
        }
    }

    @Override
    public String getUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(11989, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.url;
    }

    public void setUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11990, this, url) == null) {
            this.url = url;
        }
    }

    @Override
    public String getData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(11991, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        // Builds, for example,
        // {"type":T,"url":"u","resources":[{"url":"r","mime_type":"","size":42}]}; an empty list
        // still yields an empty resources array.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", getType());
            jsonObject.put("url", getUrl());

            JSONArray jsonArray = new JSONArray();
            Iterator<ResourceEntry> it = resources.iterator();
            while (it.hasNext()) {
                ResourceEntry res = it.next();
                JSONObject json = new JSONObject();
                json.put("url", res.url)
                 .put("mime_type", res.mimeType)
                 .put("size", res.size);
                jsonArray.put(json);
            }
            jsonObject.put("resources", jsonArray);
        } catch (JSONException e) {
            BdLog.w("BdTrafficBlockedResMonitor",
                    "[jdoe-mal-jwebview] create malicious res monitor data failed: "
                    + e.getMessage());
            // On a JSON error the caller gets null rather than partial JSON.
            return null;
        }

        return jsonObject.toString();
    }

    public void stopRecording() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11992, this) == null) {
            this.recording = false;
        }
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11993, this) == null) {
            url = "";
            resources.clear();
        }
    }

    public void upload() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11994, this) == null) {
            String switchs = WebSettingsGlobalBlink
                    .GetCloudSettingsValue("blocked_res_statistics_enable");
            // Reporting is on unless the cloud value is exactly "0". A missing or empty value
            // enables it, and so does "1".
            boolean enable = TextUtils.isEmpty(switchs) || !switchs.equals("0");

            PageTrafficConfig.getInstance();
            // Nothing is sent for an empty url or an empty list. upload does not clear the data,
            // so a second call sends the same record again.
            if (enable && !TextUtils.isEmpty(getUrl()) && resources.size() > 0) {
                String data = getData();
                BdLog.v("BdTrafficBlockedResMonitor",
                        "[jdoe-mal-jwebview-upload] upload malicious res data: " + data);
                BdSailorMonitorEngine.getInstance().recordImmediately(
                        "sailor_monitor", data);
            }
        }
    }
}
