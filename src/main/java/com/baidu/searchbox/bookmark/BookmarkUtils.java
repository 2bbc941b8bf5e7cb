/*
 * Static helpers for bookmark screens: opening a scheme or a URL, marking each keyword occurrence
 * in a TextView in red through HTML, and testing whether a string holds characters other than
 * ASCII letters, digits, CJK ideographs, hyphen, underscore and whitespace.
 */
package com.baidu.searchbox.bookmark;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.browser.BrowserUtils;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookmarkUtils {
    /**
     * Optional hook checked at the start of every method; a non-null result from it replaces the
     * method's own work, and where the method returns a value, the hook's value is returned
     * instead.
     */
    public static Interceptable $ic;

    /**
     * 打开链接或者外链
     */
    public static void openUrlOrScheme(Context context, String scheme, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(41162, null, context, scheme, url) != null) {
            return;
        }
        // A non-empty scheme wins and the URL is ignored; when both are empty nothing happens.
        if (!TextUtils.isEmpty(scheme)) {
            Utility.invokeSchemeOrCmd(context, scheme, "inside");
        } else if (!TextUtils.isEmpty(url)) {
            // Only foreign URLs are rewritten, and only while redirection is switched on.
            if (BrowserUtils.isRedirectUrlEnabled() && Utility.isForeignUrl(url)) {
                url = Utility.getRedirectUrl(url);
            }
            BrowserLauncher2.openUrl(context, url);
        }
    }

    /**
     * 高亮书签、历史搜索词
     *
     * @param tv      需要高亮的textview
     * @param keyWord 需要搜索的关键字
     */
    public static void highlightKeyword(TextView tv, String keyWord) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(41160, null, tv, keyWord) != null) {
            return;
        }
        // Empty text or keyword leaves the view untouched; a null view throws.
        if (!TextUtils.isEmpty(tv.getText()) && !TextUtils.isEmpty(keyWord)) {
            // The quote makes regex characters in keyword match literally, and all text, matched
            // or not, is HTML-escaped before it is wrapped. Matching is
            // case-sensitive. Example: text "a b a" with keyword "a" gives "<font
            // color='red'>a</font> b <font color='red'>a</font>".
            String text = tv.getText().toString();
            Matcher matcher = Pattern.compile(Pattern.quote(keyWord)).matcher(text);
            StringBuilder sb = new StringBuilder();
            int last = 0;
            // Each search resumes at the previous match's end, so overlapping hits are not marked:
            // "aaa" with keyword "aa" marks only the first two characters.
            while (matcher.find()) {
                sb.append(TextUtils.htmlEncode(text.substring(last, matcher.start())))
                        .append("<font color='red'>").append(TextUtils.htmlEncode(keyWord)).append("</font>");
                last = matcher.end();
            }
            sb.append(TextUtils.htmlEncode(text.substring(last)));
            String queryStr = sb.toString();
            tv.setText(Html.fromHtml(queryStr));
        }
    }

    /**
     * 关键字中是否含有汉字、字母、数字、"-"、"_"、空白以外的字符
     */
    public static boolean hasMeaningfulText(String keyword) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41161, null, keyword);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Every star group may match nothing, so each character of these classes is removed
        // wherever it stands: "ab-1 中" becomes empty and gives false, while "a!b" leaves "!" and
        // gives true; a null keyword throws.
        String str = keyword.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "");
        return str.length() != 0;
    }
}
