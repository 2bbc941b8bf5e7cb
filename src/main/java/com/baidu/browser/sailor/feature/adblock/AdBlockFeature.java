package com.baidu.browser.sailor.feature.adblock;

import android.content.Context;
import android.net.Uri;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.loader.IWebkitLoaderListener;
import com.baidu.webkit.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad block: once the web kernel has loaded, the rules are read (cache, else the asset) and an
 * update is fetched; then each resource a page asks for is resolved against them. Each page has
 * one monitor that counts the ads found and blocked on it. Without rules, or while the feature is
 * switched off, nothing is blocked.
 */
public class AdBlockFeature extends SailorFeature implements AdBlockFilter, IWebkitLoaderListener {
    public static final String NAME = "ADBLOCK2";
    private static final int MONITOR_PAGES = 100;

    private volatile AdBlockRules mRules;
    /** The monitors of the last MONITOR_PAGES pages, by page URL. */
    private final Map<String, AdBlockMonitor> mMonitors =
            new LinkedHashMap<String, AdBlockMonitor>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, AdBlockMonitor> eldest) {
                    return size() > MONITOR_PAGES;
                }
            };

    public AdBlockFeature(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** Called by the rule loading task with the rules it read. */
    public static void setRules(AdBlockFeature feature, AdBlockRules rules) {
        feature.mRules = rules;
    }

    private AdBlockRules activeRules() {
        return isEnable() ? mRules : null;
    }

    private void loadRules() {
        new RuleLoadTask(this, getContext()).start();
        AsyncExecutor.execute(new UploadTask(this));
    }

    /**
     * True when the page is on a domain the rules cover and is not white-listed. The rules'
     * matchers are shared, so each look-up holds the rules (resources are asked for on several
     * threads).
     */
    @Override
    public boolean shouldBlockUrl(String pageUrl) throws NoDomainPatternException {
        AdBlockRules rules = activeRules();
        if (rules == null) {
            return false;
        }
        synchronized (rules) {
            return !rules.isWhiteListed(pageUrl) && rules.indexOfDomainMatch(pageUrl) >= 0;
        }
    }

    /**
     * How hard the resource is blocked on the page: excluded resources never; forced and hijack
     * rules always; resources of black-listed domains, the page domain's rules and the default
     * rules at the base level. Each hit is recorded in the page's monitor.
     */
    @Override
    public BlockLevel resolveBlock(String resUrl, String pageUrl, boolean whiteListed) {
        AdBlockRules rules = activeRules();
        if (rules == null || resUrl == null) {
            return BlockLevel.NOT_BLOCK;
        }
        AdBlockMonitor monitor = getOrCreateMonitor(pageUrl);
        synchronized (rules) {
            if (rules.matchesExcludedRule(resUrl)) {
                return BlockLevel.NOT_BLOCK;
            }
            if (rules.matchesForcedRule(resUrl)) {
                monitor.recordAdUrl(rules.getMatchedRule(), AdBlockMonitor.RuleType.FORCED_RULE, resUrl);
                return BlockLevel.FORCE_BLOCK;
            }
            if (rules.matchesHijackRule(resUrl)) {
                monitor.recordAdUrl(rules.getMatchedRule(), AdBlockMonitor.RuleType.HIJACK_RULE, resUrl);
                return BlockLevel.HIJACK_BLOCK;
            }
            String resHost = getHost(resUrl);
            String pageHost = getHost(pageUrl);
            if ((resHost != null && rules.isBlackListed(resHost)) || (pageHost != null
                    && rules.matchDomainRule(AsyncExecutor.normalizeDomain(pageHost, false), resUrl) == 1)) {
                monitor.recordAdUrl(rules.getMatchedRule(), AdBlockMonitor.RuleType.DOMAIN_RULE, resUrl);
                return BlockLevel.BASE_BLOCK;
            }
            if (rules.matchesDefaultRule(resUrl)) {
                monitor.recordAdUrl(rules.getMatchedRule(), AdBlockMonitor.RuleType.DEFAULT_RULE, resUrl);
                return BlockLevel.BASE_BLOCK;
            }
        }
        return BlockLevel.NOT_BLOCK;
    }

    /** The number of ads blocked on the page the web view shows. */
    @Override
    public int getBlockState(BdSailorWebView sailorWebView) {
        if (sailorWebView == null) {
            return 0;
        }
        AdBlockMonitor monitor = findMonitor(sailorWebView.getUrl());
        return monitor == null ? 0 : monitor.blockedAdCount;
    }

    /** The page's monitor, made when the page first asks for it. */
    @Override
    public AdBlockMonitor getOrCreateMonitor(String pageUrl) {
        String key = pageUrl == null ? "" : pageUrl;
        synchronized (mMonitors) {
            AdBlockMonitor monitor = mMonitors.get(key);
            if (monitor == null) {
                monitor = new AdBlockMonitor(key);
                mMonitors.put(key, monitor);
            }
            return monitor;
        }
    }

    /** The monitor of a page that has started, or null. */
    @Override
    public AdBlockMonitor findMonitor(String pageUrl) {
        synchronized (mMonitors) {
            return mMonitors.get(pageUrl == null ? "" : pageUrl);
        }
    }

    @Override
    public AdBlockMonitor findForceRule(String pageUrl) {
        return findMonitor(pageUrl);
    }

    /** Whether resources of the page the web view moved to may still be blocked. */
    @Override
    public boolean shouldBlockResource(BdWebView webView, String url) {
        AdBlockRules rules = activeRules();
        if (rules == null || webView == null || webView.isDestroyed()) {
            return false;
        }
        synchronized (rules) {
            return !rules.isWhiteListed(url);
        }
    }

    /** Whether blocking is on for pages of this web view: switched on, rules loaded. */
    @Override
    public boolean shouldBlockPage(WebView webView) {
        return webView != null && activeRules() != null;
    }

    private static String getHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    @Override
    public void onInstallZeusSDKFailed(byte type, String reason) {
    }

    @Override
    public void onInstallZeusSDKSuccess(byte type) {
    }

    @Override
    public void onLoadSysSDKFailed() {
    }

    @Override
    public void onLoadSysSDKSuccess() {
        loadRules();
    }

    @Override
    public void onLoadZeusSDKFailed() {
    }

    @Override
    public void onLoadZeusSDKSuccess() {
        loadRules();
    }
}
