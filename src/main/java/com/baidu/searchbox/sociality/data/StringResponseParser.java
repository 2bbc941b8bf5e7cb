/*
 * Reads a response stream into a string and returns the ApiResponse parsed from it, with no
 * mapping to a model. parse is the ResponseParser entry point and casts its argument to
 * InputStream.
 */
package com.baidu.searchbox.sociality.data;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public class StringResponseParser implements ResponseParser {
    public static final boolean DEBUG = AppConfig.DEBUG & true;

    @Override
    public Object parse(Object value) {
        return parseResponse((InputStream) value);
    }

    public ApiResponse parseResponse(InputStream response) {
        String result = "";
        try {
            // A read failure is swallowed, and the empty string is passed on to ApiResponse.parse.
            result = Utility.getStringFromInput(response);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d("BaseDataResponseParser", "response: " + result);
        }
        return ApiResponse.parse(result);
    }
}
