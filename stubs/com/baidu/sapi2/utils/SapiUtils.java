// Stand-in for the passport (sapi) sign-in SDK's SapiUtils: reading the passport's QR codes.
// A login QR code carries its "lp" and "sign" in the query; the appeal and face-auth codes of the
// passport are not known here and are never recognised.
package com.baidu.sapi2.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class SapiUtils {

    public static boolean isQrLoginSchema(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() && uri.getQueryParameter("sign") != null && uri.getQueryParameter("lp") != null;
    }

    public static Map<String, String> parseQrLoginSchema(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static String[] isQrArtificialAppeal(String url) {
        return null;
    }

    public static String parseQrFaceAuthSchema(String url) {
        return null;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The BDUSS cookie that a passport page set in the web views, or null.
     */
    public static String getCookieBduss() {
        return getPassportCookie("BDUSS");
    }

    public static String getCookiePtoken() {
        return getPassportCookie("PTOKEN");
    }

    private static String getPassportCookie(String name) {
        String cookies = android.webkit.CookieManager.getInstance().getCookie("https://passport.baidu.com");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    public static boolean checkRequestPermission(String permission, android.content.Context context) {
        return context.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The fast registration by SMS is not offered here: no message is sent.
     */
    public static boolean sendSms(android.content.Context context, String content, String to) {
        return false;
    }

    /**
     * The number that fast registration messages go to comes from the passport server, which is
     * not reachable here.
     */
    public static String getFastRegChannel(android.content.Context context) {
        return null;
    }
}
