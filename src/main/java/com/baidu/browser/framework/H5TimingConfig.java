/*
 * Holds the settings that decide which pages get H5 timing work: a regex that page URLs are tested
 * against, and a string returned by getFunctionRegex. Both are read from default shared
 * preferences, with built-in defaults used when a stored value is empty. The static setters write
 * new values to the same preferences, but a live instance keeps what it read when getInstance
 * first built it. matchesTimingUrl remembers its first regex match; after that, URLs starting with
 * the search engine URL count too.
 */
package com.baidu.browser.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.util.Base64Util;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class H5TimingConfig {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;

    /**
     * Created lazily on the first getInstance call and never replaced, so later Context arguments
     * are ignored.
     */
    public static H5TimingConfig instance;

    private static final String H5_TIMMING_MATCH_REGEX_KEY = "H5_TIMMING_MATCH_REGEX_KEY";
    private static final String H5_TIMMING_FUNCTION_REGEX_KEY = "H5_TIMMING_FUNCTION_REGEX_KEY";

    public Context mContext;

    /**
     * Default used when the stored match regex is absent or empty.
     */
    public String matchRegex = "^http://(m.so.com|(m|wap).soso.com|i.easou.com)";
    public String functionRegex;
    /**
     * Set on the first regex match and never reset. Once set, later calls also try the engine URL
     * prefix check before the regex.
     */
    public boolean matchCached = false;

    private H5TimingConfig(Context c) {
        // Keeping the application context stops the singleton from holding the caller's Activity.
        mContext = c.getApplicationContext();
        String ret = readPreference(mContext, H5_TIMMING_MATCH_REGEX_KEY);
        if (!TextUtils.isEmpty(ret)) {
            matchRegex = ret;
        }
        ret = readPreference(c, H5_TIMMING_FUNCTION_REGEX_KEY);
        if (TextUtils.isEmpty(ret)) {
            // When no function value is stored, the default is a Base64 constant decoded with flag
            // 0 and turned into a String with the platform charset.
            ret = new String(Base64Util.decode("ZnVuY3Rpb24gbG9nSDVUaW1pbmcoKXsKICAgIHZhciBwZj0gd2luZG93LnBlcmZvcm1hbmNlLnRpbWluZzsKICAgIHZhciBzdHI9IiIgKyAiJmNvbnR5cGU9IiArIHdpbmRvdy5wZXJmb3JtYW5jZS5uYXZpZ2F0aW9uLnR5cGU7CiAgICBmb3IodmFyIHggaW4gcGYpewogICAgICAgIHN0ciA9IHN0ciArICImIiArIHggKyAiPSIgKyBwZlt4XTsKICAgIH0KICAgIHdpbmRvdy5iZF9zZWFyY2hib3hfaW50ZXJmYWNlLmxvZ0g1dGltaW5nKHdpbmRvdy5sb2NhdGlvbi5ocmVmLCBzdHIpOwp9Owpsb2dINVRpbWluZygpOwo=",
                    0));
        }
        functionRegex = ret;
    }

    public static H5TimingConfig getInstance(Context c) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8968, null, c);
            if (result != null) {
                return (H5TimingConfig) result.objValue;
            }
        }
        if (instance == null) {
            instance = new H5TimingConfig(c);
        }
        return instance;
    }

    /**
     * Determines whether the given URL matches the current search engine URL
     * (once a match was found before) or the H5 timing match regex.
     */
    public boolean matchesTimingUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8969, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean result = false;
        // Returns false on platforms without ICS support and for null or empty URLs.
        if (APIUtils.hasICS()) {
            if (!TextUtils.isEmpty(url)) {
                if (this.matchCached) {
                    String engineUrl = SearchManager.getSearchEngineUrl();
                    // The engine URL is cut at its first "?", so base?q=x becomes base. A "?" at
                    // index 0, or no "?", leaves the URL whole.
                    int qmIndex = engineUrl.indexOf("?");
                    if (qmIndex > 0) {
                        engineUrl = engineUrl.substring(0, qmIndex);
                    }
                    if (!TextUtils.isEmpty(engineUrl) && url.startsWith(engineUrl)) {
                        result = true;
                    }
                }
                if (!result) {
                    // find() can match anywhere, but the default regex starts with ^, so it only
                    // matches at the start. The pattern is compiled again on every call that
                    // reaches here.
                    Matcher matcher = Pattern.compile(matchRegex).matcher(url);
                    result = matcher.find();
                    if (result) {
                        this.matchCached = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the stored H5 timing function value, or the built-in default.
     */
    public String getFunctionRegex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8970, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return functionRegex;
    }

    public static boolean setMatchRegex(Context c, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(8965, null, c, value);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // commit writes synchronously and returns whether the write succeeded. An existing
        // instance does not pick up the new value.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(H5_TIMMING_MATCH_REGEX_KEY, value);
        return ed.commit();
    }

    public static boolean setFunctionRegex(Context c, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(8966, null, c, value);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(H5_TIMMING_FUNCTION_REGEX_KEY, value);
        return ed.commit();
    }

    public static String readPreference(Context c, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(8967, null, c, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        // An absent key reads as an empty string, which the constructor treats as a signal to use
        // the default.
        return sp.getString(key, "");
    }

}
