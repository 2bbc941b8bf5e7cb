/*
 * Plain mutable record, filled through its setters when AntiHijacker first sees a step and then
 * grown one URL at a time by addPage. toString prints every field for logging.
 */
package com.baidu.browser.hijack;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 此类作用为存储一次搜索+点击结果跳转所有跳转页面.
 */
public class HijackInfo {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public List<String> pageList;
    public String mQuery;
    public String apInfo;
    public String locString;
    public String dns;
    public String dnsIp; // 当前没有测量
    /**
     * isUb, hijacked and hasUploaded all start false.
     */
    public boolean isUb = false;
    public int step;
    public String errorCode; // 当前暂无错误码
    public String versionCode;
    /**
     * No method of this class sets this field, so getCacheWebView returns null until the field is
     * assigned directly.
     */
    public BdSailorWebView cacheWebView;
    public boolean hijacked = false; // 命中规则
    public boolean hasUploaded = false; // 是否已经上传信息
    public String mVersionName;

    public void setApInfo(String apInfo) {
        this.apInfo = apInfo;
    }

    public void setLocString(String locString) {
        this.locString = locString;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUb(boolean isUb) {
        this.isUb = isUb;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setQuery(String query) {
        this.mQuery = query;
    }

    public void setHasUploaded(boolean hasUploaded) {
        this.hasUploaded = hasUploaded;
    }

    /**
     * pageList stays null until the first URL arrives, then keeps URLs in arrival order,
     * duplicates included.
     */
    public void addPage(String url) {
        if (pageList == null) {
            pageList = new ArrayList<String>(3);
        }
        pageList.add(url);
    }

    public BdSailorWebView getCacheWebView() {
        return cacheWebView;
    }


    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        if (pageList != null) {
            for (String url : pageList) {
                // Every URL is followed by a comma, so pages a and b print as [a,b,], and an empty
                // or null list prints as [].
                sb.append(url+",");
            }
        }
        sb.append("]");
        // The web view is shown only by its hash code, or as null when none is set.
        String cacheWebViewid = cacheWebView != null ? String.valueOf(cacheWebView.hashCode())
                : null;
        return "HijackInfo {mPageList=" + sb.toString() + ", mApInfo=" + apInfo
                + ", mLocString=" + locString + ", mDns=" + dns + ", mDnsIp="
                + dnsIp + ", mIsUb=" + isUb + ", mStep=" + step
                + ", mErrorCode=" + errorCode + ", mVersionCode=" + versionCode
                + ", mQuery=" + mQuery + ", mCacheWebView=" + cacheWebViewid
                + ", mHijacked=" + hijacked + ", mHasUploaded=" + hasUploaded
                + ", mVersionName=" + mVersionName + "}";
    }
}
