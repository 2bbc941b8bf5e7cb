package com.baidu.android.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a search query for the statistics' "rq" field: the query and its extra parameters as
 * URL-safe Base64 text, so that it travels as one opaque value.
 */
public final class WordEncrypt {
    private WordEncrypt() {
    }

    public static String wordEncrypt(Context context, String query, String extra) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        String plain = TextUtils.isEmpty(extra) ? query : query + "&" + extra;
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
