package com.baidu.browser.sailor;

import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;

import com.baidu.browser.sailor.platform.nativeability.BdGeoLocationInfo;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.webkit.sdk.WebView;

/**
 * The host app's side of the browser engine: the engine asks it for location, downloads, shares,
 * URLs and statistics texts. This base client answers for a host that gives none of them, save the
 * location the host handed in; the app's own subclass comes from its sailor config.
 */
public class BdSailorClient {

    /** Which download path a download request came from. */
    public enum DownloadTaskType {
        ZEUS, NORMAL
    }

    /** Progress of a download that the host runs for the engine. */
    public interface IDownloadTaskListener {
        void onDownloadStart(String url, long size, String content);

        void onDownloading(String url, long progress, long size);

        void onDownloadPause(String url, long id, long duration, String dest);

        void onDownloadCancel(String url, long id, long size, String dest);

        void onDownloadFail(String url, long id, String dest, String info);

        void onDownloadSuccess(String url, String dest, long size);
    }

    public boolean onStartLocation() {
        return false;
    }

    public void onStopLocation() {
    }

    /**
     * The location that the host last handed to {@link BdSailor#setLocation}: its city, or its
     * "latitude,longitude" when the city is not known; null before any.
     */
    public String getLocationInfo() {
        BdGeoLocationInfo location = BdSailor.getInstance().getLocation();
        if (location == null) {
            return null;
        }
        return !TextUtils.isEmpty(location.getCity()) ? location.getCity()
                : location.getLatitude() + "," + location.getLongitude();
    }

    public boolean onDownloadTask(String url, String userAgent, String contentDisposition,
            String mimeType, DownloadTaskType type, IDownloadTaskListener listener) {
        return false;
    }

    public String getUrl(String key) {
        return null;
    }

    public boolean isNeedUpdate(String key) {
        return false;
    }

    /** The URL with the host's request parameters added; this base client adds none. */
    public String getProcessedUrl(String url) {
        return url;
    }

    /** Records the version of the resource last saved under the key; this base client keeps none. */
    public void updateFingerprint(String key, String fingerprint) {
    }

    public void onAddToLauncher(String item) {
    }

    public void onGetABTestPolicy(String key, String value) {
    }

    public void onShareWebPage(String title, String url) {
    }

    public void onShareWebText(Context context, String content, String url, String extra) {
    }

    /** The anti-hijack page asks the search box to use https (or not) for its searches. */
    public void updateSearchUrlProtocol(Context context, boolean useHttps) {
        DefaultPrefs.getInstance().putBoolean("key_box_use_https", useHttps);
    }

    public String getErrorPageInfo(Context context, int errorCode, String description,
            String failingUrl, String extra) {
        return "errorcode=" + errorCode + "&url=" + failingUrl;
    }

    public String getSslErrorInfo(Context context, SslError error) {
        return error == null ? null : "error=" + error.getPrimaryError() + "&url=" + error.getUrl();
    }

    public void checkErrorPageWifiBtnShow(WebView view) {
    }

    public void invokeWifiPlugin() {
    }

    public void statWifiErrorPageShow() {
    }
}
