/*
 * Classifies strings as URLs. isUrl first accepts links with one fixed scheme and authority, as
 * checked by isFlyflowUrl. Otherwise it matches the trimmed text against a pattern that is built
 * lazily and reused across calls. Each method defers to the static $ic hook when the hook returns
 * a non-null result.
 */
package com.baidu.browser.core.util;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.regex.Pattern;

public final class UrlUtils {
    /**
     * Matches only non-empty strings with no character in the CJK ideograph range U+4E00 to
     * U+9FA5.
     */
    public static String chineseRegex = "^[^一-龥]+$";
    public static Pattern chinesePattern = Pattern.compile(chineseRegex);
    /**
     * Stays null until the first non-empty isUrl call that is not accepted by isFlyflowUrl.
     */
    public static Pattern urlPattern;
    public static Interceptable $ic;

    public static String getChineseDomainRegex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7595, null)) != null) {
            return (String) invokeV.objValue;
        }
        // Inside isUrl's pattern, this alternation is an alternative to the ASCII final host label
        // of two to six characters.
        return "((\\u4E16\\u754C)|(\\u96C6\\u56E2)|(\\u4E2D\\u56FD)|(\\u7F51\\u5740)|(\\u5728\\u7EBF)|(\\u4E2D\\u6587\\u7F51)|(\\u79FB\\u52A8)|(\\u516C\\u53F8)|(\\u624B\\u673A)|(\\u7F51\\u7EDC))";
    }

    public static boolean isFlyflowUrl(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(7593, null, str);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            if (parse != null) {
                String scheme = parse.getScheme();
                String authority = parse.getAuthority();
                // Both comparisons are exact and case-sensitive, unlike the case-insensitive
                // pattern in isUrl.
                if (scheme != null && scheme.equals("flyflow") && authority != null && authority.equals("com.baidu.browser.apps")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isUrl(String str) {
        InterceptResult invokeL;
        boolean z = true;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(7594, null, str);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // TextUtils.isEmpty covers both null and "", so either input returns false.
        if (!TextUtils.isEmpty(str)) {
            if (isFlyflowUrl(str)) {
                return true;
            }
            // The pattern is compiled once, because it concatenates getChineseDomainRegex at build
            // time.
            if (urlPattern == null) {
                // Flag 2 is Pattern.CASE_INSENSITIVE
                urlPattern = Pattern.compile("(^((https|http|ftp|rtsp|mms|flyflow)?://)?(([0-9a-z_!~*'().&=+$%-]+: )?[0-9a-z_!~*'().&=+$%-]+@)?(((25[0-5]|2[0-4][0-9]|((1[0-9]{2})|([1-9]?[0-9])))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))(:[0-9]{1,5})?|([0-9a-z_!~*'()-]+\\.)*((([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\.)|([0-9a-z]?[\\u4e00-\\u9fa5]+[0-9a-z]?\\.))([0-9a-z][0-9a-z-]{1,5}|" + getChineseDomainRegex() + "))(:[0-9]{1,5})?((/?)|(/[0-9a-z\\u4e00-\\u9fa5_\\|!~*'().;?:@&=+$,%#-/\\[\\]]+)+/?)$)|(^file://*)", 2);
            }
            if (!urlPattern.matcher(str.trim()).find()) {
                z = false;
            }
            return z;
        }
        return false;
    }
}
