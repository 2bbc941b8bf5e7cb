/*
 * Process-wide singleton mapping each web view to its platform tab, with register, unregister and
 * a filter query that returns matching tabs as a new list.
 */
package com.baidu.browser.sailor.platform;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.util.RegistryFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewRegistry {
    
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built registry to other
     * threads.
     */
    public static volatile WebViewRegistry instance = null;
    
    public static final RegistryFilter<PlatformTab> acceptAll = new AcceptAllFilter();
    
    public Map<BdSailorWebView, PlatformTab> webViews = null;
    
    private WebViewRegistry() {
        webViews = new HashMap<BdSailorWebView, PlatformTab>();
    }
    
    /**
     * Checks once without locking, then again under the class lock, so only one instance is
     * created.
     */
    public static WebViewRegistry getInstance() {
        if (instance == null) {
            synchronized (WebViewRegistry.class) {
                if (instance == null) {
                    instance = new WebViewRegistry();
                }
            }
        }
        return instance;
    }
    
    /**
     * Looks each tab up by key; the result is a fresh list in unspecified HashMap order.
     */
    public ArrayList<PlatformTab> filter(final RegistryFilter<PlatformTab> filter) {
        ArrayList<PlatformTab> results = new ArrayList<PlatformTab>();
        
        for (BdSailorWebView webView : webViews.keySet()) {
            if (filter.accept(webViews.get(webView))) {
                results.add(webViews.get(webView));
            }
        }
        
        return results;
    }
    
    public void unregister(final BdSailorWebView webView) {
        // Null web views are ignored; removing an unknown one does nothing.
        if (webView != null) {
            webViews.remove(webView);
        }
    }
    
    public void register(final BdSailorWebView webView, final PlatformTab platformWebView) {
        // Registering the same web view again replaces its tab; a null tab is stored as given.
        if (webView != null) {
            webViews.put(webView, platformWebView);
        }
    }
    
}
