/*
 * Decides whether the MagicFilter feature should run for a page, and keeps a whitelist of URL
 * regexes that switches it off. shouldApplyFilter runs a chain of vetoes: a ConfigStore state, a
 * cloud setting, the WebView's ad-block and MagicFilter settings, file URLs, a fixed host list,
 * two page types reported by BdSailorMonitorEngine, and the regex whitelist. loadRules creates a
 * MagicFilterLoader once, registers this singleton as its listener and asks it to reload.
 * onResourceReady then rebuilds whiteListMatchers from the JSON array it receives, and each public
 * method consults the static interceptor $ic first.
 */
package com.baidu.browser.sailor.feature.adblock;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.browser.sailor.util.ConfigStore;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;

public class MagicFilterManager implements BaseResourceLoader.ResourceListener {
    public static Interceptable $ic;
    public static MagicFilterManager instance;

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards.
     */
    public static MagicFilterManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11444, null);
            if (invokeV != null) {
                return (MagicFilterManager) invokeV.objValue;
            }
        }
        if (instance == null) {
            instance = new MagicFilterManager();
        }
        return instance;
    }

    private MagicFilterManager() {
        whiteListMatchers = new ArrayList<Matcher>();
    }

    /**
     * 判断是否需要对该页面应用 MagicFilter
     */
    public boolean shouldApplyFilter(BdSailorWebView webView, String url) {
        // Checks run in order, and the first one that applies returns false; reaching the end, or
        // any exception along the way, returns true. Example: a ConfigStore state of 1 returns
        // false before anything else, a cloud switch value of "0" returns false, and an empty
        // cloud value skips that check.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(11445, this, webView, url);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        try {
            if (ConfigStore.getMagicFilterState() == 1)
                return false;

            String cloudSwitch = WebSettingsGlobalBlink.GetCloudSettingsValue("magicfilterv2_cloud_switch_pr");
            if (!TextUtils.isEmpty(cloudSwitch)) {
                int nSwitch = Integer.valueOf(cloudSwitch);
                if (nSwitch == 0)
                    return false;
            }

            // A null or destroyed WebView skips both settings checks rather than vetoing.
            if (webView != null && !webView.isDestroyed() && !webView.getSettingsExt().getAdBlockEnabledExt()) {
                return false;
            }

            if (webView != null && !webView.isDestroyed() && !webView.getSettingsExt().getMagicFilterEnabledExt()) {
                return false;
            }

            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("file://"))
                    return false;
            }

            // Hosts are compared exactly, so a subdomain of a listed host does not match.
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                for (int i = 0; i < hostWhitelist.length; i++) {
                    if (TextUtils.equals(host, hostWhitelist[i])) {
                        return false;
                    }
                }
            }

            BdSailorMonitorEngine bme = BdSailorMonitorEngine.getInstance();
            BdSailorMonitorEngine.PageType pt = bme.getCurrentPageType(webView);
            if (pt == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE) {
                BdLog.d(TAG, "Fengchao disable mf!");
                return false;
            }

            if (pt == BdSailorMonitorEngine.PageType.PINZHUAN_PAGE) {
                BdLog.d(TAG, "Pinzhuan disable mf!");
                return false;
            }

            // reset binds each stored Matcher to this URL, so patterns are compiled once in
            // onResourceReady rather than on every call; matches requires the whole URL to fit the
            // pattern, not just part of it.
            if (whiteListMatchers != null && !whiteListMatchers.isEmpty()) {
                if (!TextUtils.isEmpty(url)) {
                    Matcher matcher = null;
                    for (Matcher m : whiteListMatchers) {
                        matcher = m;
                        matcher.reset(url);
                        if (matcher.matches()) {
                            BdLog.d(TAG, "Hit MagicFilter WhiteList: " + matcher.toString());
                            return false;
                        }
                    }
                }
                BdLog.d(TAG, "Doesn't hit MagicFilter WhiteList");
            }
        } catch (java.lang.Exception e) {
            BdLog.i(e);
        }

        return true;
    }

    /**
     * The loader is created and wired to this listener only on the first call; later calls just
     * reload, and the results arrive through onResourceReady.
     */
    public void loadRules() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11446, this) == null) {
            if (rulesLoader == null) {
                rulesLoader = new MagicFilterLoader();
                rulesLoader.setListener(this);
            }
            rulesLoader.reload();
        }
    }

    public MagicFilterLoader rulesLoader;
    /**
     * Each Matcher starts bound to empty input and is re-pointed at the URL under test in
     * shouldApplyFilter.
     */
    public ArrayList<Matcher> whiteListMatchers;
    public final static String[] hostWhitelist = {
        "m.vendor.example",
    };
    private static final String TAG = "BdMagicFilterManager";

    @Override
    public void onResourceReady(String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(11447, this, content);
            if (invokeL != null) {
                return;
            }
        }
        try {
            // Each successful load replaces earlier patterns.
            // Non-string entries and invalid patterns are skipped.
            JSONArray jsonArray = new JSONArray(content);
            if (jsonArray != null) {
                if (whiteListMatchers != null) {
                    whiteListMatchers.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object obj = jsonArray.get(i);
                    if (obj instanceof String) {
                        String rule = (String) obj;
                        Pattern pattern = null;
                        try {
                            pattern = Pattern.compile(rule, Pattern.CASE_INSENSITIVE);
                        } catch (PatternSyntaxException e) {
                            BdLog.i(e);
                        }
                        if (pattern != null) {
                            Matcher matcher = pattern.matcher("");
                            if (whiteListMatchers == null) {
                                whiteListMatchers = new ArrayList<Matcher>();
                            }
                            whiteListMatchers.add(matcher);
                        }
                    }
                }
            }
        } catch (JSONException jsonException) {
            BdLog.i(jsonException);
        }
    }
}
