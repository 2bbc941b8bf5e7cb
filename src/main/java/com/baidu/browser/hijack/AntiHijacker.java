/*
 * Records, per integer step, each URL a web view client starts loading, together with network and
 * device context captured when that step is first seen. AntiHijackWebClient forwards every
 * onPageStarted to recordPageStarted, which fetches or lazily creates the step's HijackInfo
 * through getHijackInfo and appends the URL. Records live in the shared infoByStep map. mQuery
 * should be set before a step's first page, because it is copied only when the record is created.
 */
package com.baidu.browser.hijack;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.lib.LocationManager;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.net.InetAddress;
import java.util.HashMap;

public class AntiHijacker {

    public enum PageTiming {
        INITIAL,
        PAGESTART,
        PAGEFINISH;
    }

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * One record per step; created on first lookup and then reused, never replaced.
     */
    public HashMap<Integer, HijackInfo> infoByStep = new HashMap<Integer, HijackInfo>();
    public String mQuery; // 存储该次搜索的query

    /**
     * Going through getHijackInfo means the first page seen for a step also builds and stores that
     * step's record.
     */
    private void recordPageStarted(int webClientId, String url) {
        if (DEBUG) {
            Log.d("AntiHijacker", "onCacheWebViewPageStarted step:" + webClientId + " , WebView id:"
                    + getHijackInfo(webClientId).getCacheWebView().hashCode() + " ,Url :"+ url);
        }
        getHijackInfo(webClientId).addPage(url);
    }

    /**
     * On a miss the record is filled by initHijackInfo before being stored, so every stored record
     * already carries its context. For example, the first call with step 2 creates it, and later
     * calls return that same object.
     */
    private HijackInfo getHijackInfo(int step) {
        HijackInfo info = infoByStep.get(step);
        if (info == null) {
            info = new HijackInfo();
            initHijackInfo(step, info);
            infoByStep.put(step, info);
        }
        return info;
    }

    private void initHijackInfo(int step, HijackInfo info) {
        if (info != null) {
            String apInfo = new LocationManager(AppContextHolder.getAppContext()).getLocationBasis();
            String dns = getDnsServer();
            info.setApInfo(apInfo);
            SearchBoxLocationManager.LocationInfo locationInfo = SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext()).getLocationInfo();
            // The address string stays unset when no location info is available.
            if (locationInfo != null) {
                info.setLocString(locationInfo.addressStr);
            }
            info.setDns(dns);
            // Copied once; later changes to mQuery do not reach existing records.
            info.setQuery(mQuery);
            info.setVersionCode(String.valueOf(Utility.getVersionCode(AppContextHolder.getAppContext())));
            info.setVersionName(UrlProcessor.getInstance(AppContextHolder.getAppContext())
                    .getVersionName());
            info.setStep(step);
            // A new record starts with both flags false, that is, not yet uploaded.
            info.setUb(false);
            info.setHasUploaded(false);
        }
    }

    /**
     * Converts the int dns1 from the Wi-Fi DHCP info to dotted text whenever any network is
     * connected; returns null otherwise.
     */
    public static String getDnsServer() {
        if (Utility.isNetworkConnected(AppContextHolder.getAppContext())) {
            WifiManager mWifiManager = (WifiManager) AppContextHolder.getAppContext()
                    .getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
            InetAddress inetAddress = Utility.intToInetAddress(dhcpInfo.dns1);
            String serveraddress = inetAddress.getHostAddress();
            return serveraddress;
        }
        return null;
    }

    private class AntiHijackWebClient extends BdSailorWebViewClient {
        public int mWebClientStep;

        /**
         * Binds the client to one step, so all its page starts land in that step's record.
         */
        public AntiHijackWebClient(int step) {
            super();
            mWebClientStep = step;
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (DEBUG) {
                Log.i("AntiHijacker", "AntiHijackWebClient : onPageStarted : " + url);
            }
            recordPageStarted(mWebClientStep, url);
        }

    }

}
