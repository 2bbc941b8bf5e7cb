/*
 * Fetches a host-to-IP-list map over HTTP. parseResponse turns the JSON body into the map, and
 * onSuccess stores it, with a timestamp, in static fields of NetDataCallbackImpl that every
 * instance shares. It then hands the entry for this callback's host to the adapter, while onFail
 * reports a network error instead. With a null adapter the cache is still refreshed, but no one is
 * notified.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.text.TextUtils;

import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class IpListCallback extends ResponseCallback {

    public final NetDataCallbackImpl dataCallback;

    public final ResponseCallback2.ResponseCallbackAdapter responseCallback;

    public final String host;

    public IpListCallback(NetDataCallbackImpl dataCallback, ResponseCallback2.ResponseCallbackAdapter responseCallback, String host) {
        this.dataCallback = dataCallback;
        this.responseCallback = responseCallback;
        this.host = host;
    }

    @Override
    public Object parseResponse(Response response, int i) throws Exception {
        return parseIpMap(response, i);
    }

    public Map<String, List<String>> parseIpMap(Response response, int i) throws Exception {
        if (response == null) {
            throw new RuntimeException("Response is NULL");
        }
        Map<String, List<String>> map = new HashMap<>();
        // Expects {"data":[{"result":[{"host":..,"iplist":[..]}]}]}; a missing key makes the
        // getJSON calls throw and fails the whole parse. Example: host "a" with iplist ["ip1",""]
        // yields {a=[ip1]}, because empty strings are dropped.
        String d = response.body().string();
        JSONObject obj = new JSONObject(d);
        JSONArray array = obj.getJSONArray("data");
        for (int ii = 0; ii < array.length(); ii++) {
            JSONObject ob = array.getJSONObject(ii);
            JSONArray array1 = ob.getJSONArray("result");
            for (int mm = 0; mm < array1.length(); mm++) {
                JSONObject res = array1.getJSONObject(mm);
                String oHost = res.getString("host");
                if (!TextUtils.isEmpty(oHost)) {
                    List<String> iplist = new ArrayList<>();
                    JSONArray ipArray = res.getJSONArray("iplist");
                    for (int kk = 0; kk < ipArray.length(); kk++) {
                        String ip = ipArray.getString(kk);
                        if (!TextUtils.isEmpty(ip)) {
                            iplist.add(ip);
                        }
                    }
                    // A repeated host overwrites its earlier list, so the last one wins; an empty
                    // iplist still stores an empty list.
                    map.put(oHost, iplist);
                }
            }
        }
        return map;
    }

    @Override
    public void onSuccess(Object o, int i) {
        Map<String, List<String>> iPCache = (Map<String, List<String>>) o;
        deliverIpMap(iPCache, i);
    }

    public void deliverIpMap(Map<String, List<String>> map, int i) {
        NetDataCallbackImpl.sLastTime = System.currentTimeMillis();
        // The new map replaces the previous cache wholesale rather than merging with it.
        NetDataCallbackImpl.sIPCache = map;
        if (responseCallback != null) {
            // get(host) is null when the response had no entry for this host, and that null is
            // passed on as the result.
            responseCallback.handleResponse(0, null, NetDataCallbackImpl.sIPCache.get(host));
        }
    }

    @Override
    public void onFail(Exception e) {
        if (responseCallback != null) {
            responseCallback.handleNetException(0);
        }
    }
}
