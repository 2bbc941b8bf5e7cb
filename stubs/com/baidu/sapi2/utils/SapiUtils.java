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
}
