/*
 * Supplies extra log data for image requests made through the Fresco logging listener, and only
 * the feed hook returns anything; the tag and source hooks always return null. For a request whose
 * log tag is one of three feed tags, it builds a JSON object from that tag, the current network
 * type and the city code from the location manager, and returns it paired with the key "feed".
 */
package com.baidu.searchbox.home;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.fresco.FrescoLogRequestListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FrescoFeedLogListener implements FrescoLogRequestListener.RequestLogProvider {

    @Override
    public Pair<String, Object> getRequestTag(ImageRequest imageRequest) {
        return null;
    }

    @Override
    public Pair<String, Object> getRequestSource(ImageRequest imageRequest) {
        return null;
    }

    @Override
    public Pair<String, Object> getFeedLogPair(ImageRequest imageRequest) {
        String logTag = FrescoLogRequestListener.getLogTag(imageRequest);
        // A null request, or any tag other than the three listed, gets no feed payload. The tag is
        // read before the null check.
        if (imageRequest == null || !(TextUtils.equals(logTag, "feed_list") || TextUtils.equals(logTag, "feed_h5") || TextUtils.equals(logTag, "feed_picture"))) {
            return null;
        }
        SearchBoxLocationManager.LocationInfo locationInfo = SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext()).getLocationInfo();
        // The city code stays an empty string when the location manager has no location info.
        String str = "";
        if (locationInfo != null) {
            str = locationInfo.cityCode;
        }
        String networkType = NetworkUtils.getNetworkType();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", logTag);
            jSONObject.put("net", networkType);
            jSONObject.put("citycode", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Pair.create("feed", jSONObject);
    }
}
