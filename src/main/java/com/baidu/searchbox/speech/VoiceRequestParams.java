/*
 * Builds the JSON strings of request parameters passed to voice and text-to-speech features, and
 * answers two voice questions: whether the voice entry should be shown, and whether a URL came
 * from one of the voice entry points. Each builder fills a fresh JSONObject and returns its string
 * form. A JSONException is caught, printed only in debug builds, and whatever keys were already
 * added are still returned. The cookie builders read cookies for the mobile search host through
 * the browser kernel's CookieManager. Those builders also read the user agent and CUID from
 * UrlProcessor.
 */
package com.baidu.searchbox.speech;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.preference.DefaultPrefs;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.CookieManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class VoiceRequestParams {
    /**
     * The "& true" has no effect, so this is just AppContextHolder.GLOBAL_DEBUG.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    public static boolean voiceEntryShown = false;
    /**
     * When set, each static method first passes its arguments to this interceptor under a fixed
     * id. If the interceptor returns a non-null result, the method returns that result instead of
     * running its own body.
     */
    public static Interceptable $ic;

    /**
     * Returns "{}" for a null or empty source. Otherwise it returns one key, for example "car"
     * gives {"voiceSource":"car"}.
     */
    public static String buildVoiceSourceParams(String voiceSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48412, null, voiceSource);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(voiceSource)) {
                jSONObject.put("voiceSource", voiceSource);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return jSONObject.toString();
    }

    /**
     * Always initializes the browser before reading cookies, unlike buildVoiceParams, which reads
     * them only if the browser is already initialized. COOKIE and Referer are added only when
     * non-empty. A null voiceFrom leaves that key out, because JSONObject.put with a null value
     * removes the mapping. The fixed source_business value tags these parameters as coming from
     * TTS.
     */
    public static String buildTtsParams(Context context, String voiceFrom, String referer, boolean isBTest) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(48418, null, new Object[]{context, voiceFrom, referer, Boolean.valueOf(isBTest)});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            BrowserInitializer.getInstance(context.getApplicationContext()).init();
            String cookie = CookieManager.getInstance().getCookie("m.baidu.com");
            if (!TextUtils.isEmpty(cookie)) {
                jSONObject.put("COOKIE", cookie);
            }
            // The raw user agent is passed through processUserAgent for the main browser type, so
            // it matches what the main browser would send.
            jSONObject.put("User-Agent", UrlProcessor.getInstance(context).processUserAgent(UrlProcessor.getInstance(context).getUserAgent(), BrowserType.MAIN));
            jSONObject.put("CUID", UrlProcessor.getInstance(context).getUid());
            jSONObject.put("voiceFrom", voiceFrom);
            if (!TextUtils.isEmpty(referer)) {
                jSONObject.put("Referer", referer);
            }
            jSONObject.put("isBTest", isBTest);
            jSONObject.put("source_business", "baidubox_tts");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return jSONObject.toString();
    }

    /**
     * Builds the same cookie, User-Agent, CUID, Referer and isBTest keys as buildTtsParams, but
     * without voiceFrom or source_business.
     */
    public static String buildReferParams(Context context, String referer, boolean isBTest) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(48419, null, new Object[]{context, referer, Boolean.valueOf(isBTest)});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            BrowserInitializer.getInstance(context.getApplicationContext()).init();
            String cookie = CookieManager.getInstance().getCookie("m.baidu.com");
            if (!TextUtils.isEmpty(cookie)) {
                jSONObject.put("COOKIE", cookie);
            }
            jSONObject.put("User-Agent", UrlProcessor.getInstance(context).processUserAgent(UrlProcessor.getInstance(context).getUserAgent(), BrowserType.MAIN));
            jSONObject.put("CUID", UrlProcessor.getInstance(context).getUid());
            if (!TextUtils.isEmpty(referer)) {
                jSONObject.put("Referer", referer);
            }
            jSONObject.put("isBTest", isBTest);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return jSONObject.toString();
    }

    /**
     * Shorthand for buildVoiceParams with addUserAgent set to true, so real User-Agent and CUID
     * values are filled in.
     */
    public static String buildParamsWithUserAgent(Context context, String voiceSource, String voiceFrom, String referer, boolean isBTest) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(48416, null, new Object[]{context, voiceSource, voiceFrom, referer, Boolean.valueOf(isBTest)});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        return buildVoiceParams(context, voiceSource, voiceFrom, referer, isBTest, true);
    }

    /**
     * Unlike the other builders, this one always emits the COOKIE, User-Agent, CUID and isBTest
     * keys, so a reader of the JSON can rely on them being present. voiceSource, voiceFrom and
     * Referer appear only when non-empty.
     */
    public static String buildVoiceParams(Context context, String voiceSource, String voiceFrom, String referer, boolean isBTest, boolean addUserAgent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(48415, null, new Object[]{context, voiceSource, voiceFrom, referer, Boolean.valueOf(isBTest), Boolean.valueOf(addUserAgent)});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(voiceSource)) {
                jSONObject.put("voiceSource", voiceSource);
            }
            String cookie = "";
            // The empty COOKIE is written first so the key exists even when the browser is not
            // initialized or has no cookie. A non-empty cookie found below replaces it.
            jSONObject.put("COOKIE", cookie);
            // Cookies are only read when the browser kernel is already up
            if (BrowserInitializer.getInstance(context.getApplicationContext()).isInitialized()) {
                cookie = CookieManager.getInstance().getCookie("m.baidu.com");
                if (!TextUtils.isEmpty(cookie)) {
                    jSONObject.put("COOKIE", cookie);
                }
            }
            // With addUserAgent false, both keys are still written as empty strings rather than
            // left out.
            if (addUserAgent) {
                jSONObject.put("User-Agent", UrlProcessor.getInstance(context).processUserAgent(UrlProcessor.getInstance(context).getUserAgent(), BrowserType.MAIN));
                jSONObject.put("CUID", UrlProcessor.getInstance(context).getUid());
            } else {
                jSONObject.put("User-Agent", "");
                jSONObject.put("CUID", "");
            }
            if (!TextUtils.isEmpty(voiceFrom)) {
                jSONObject.put("voiceFrom", voiceFrom);
            }
            if (!TextUtils.isEmpty(referer)) {
                jSONObject.put("Referer", referer);
            }
            jSONObject.put("isBTest", isBTest);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return jSONObject.toString();
    }

    /**
     * Returns true when the preference has never been stored, so the voice entry is shown by
     * default.
     */
    public static boolean shouldShowVoiceEntry() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(48417, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return DefaultPrefs.getInstance().getBoolean("voice_entry_need_show", true);
    }

    /**
     * Mirrors buildVoiceSourceParams for the voiceFrom key: an empty or null input gives "{}".
     */
    public static String buildVoiceFromParams(String voiceFrom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48413, null, voiceFrom);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(voiceFrom)) {
                jSONObject.put("voiceFrom", voiceFrom);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return jSONObject.toString();
    }

    /**
     * Reads the "pu" query field and URL-decodes it. It then takes the "csrc" field from that
     * value using "@" and "," as separators. The result is true only if csrc exactly equals one of
     * five voice entry values. A null or empty URL, or a missing pu field, gives false.
     */
    public static boolean isVoiceCsrcUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48414, null, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            String puValue = UrlUtils.getUrlField(url, "pu");
            if (!TextUtils.isEmpty(puValue)) {
                try {
                    // If decoding throws, for example on a malformed % sequence, puValue keeps its
                    // raw form and the csrc lookup still runs on it.
                    puValue = URLDecoder.decode(puValue, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                String csrcValue = UrlUtils.getUrlField(puValue, "csrc", "@", ",");
                // The comparison is exact and case-sensitive, and a missing csrc (null) matches
                // none of the values.
                if (TextUtils.equals(csrcValue, "app_feedtop_voice") || TextUtils.equals(csrcValue, "app_bdboxhome_voice") || TextUtils.equals(csrcValue, "app_keyboard_voice") || TextUtils.equals(csrcValue, "app_serchresult_voice") || TextUtils.equals(csrcValue, "app_mainbox_voice")) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
