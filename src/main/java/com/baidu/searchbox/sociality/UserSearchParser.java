/*
 * Reads a user search response stream into a string and parses it with
 * UserSearchResult.parseSearch. It logs the raw text when debugging is on and returns null if any
 * exception occurs.
 */
package com.baidu.searchbox.sociality;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.data.UserSearchResult;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class UserSearchParser implements ResponseParser {

    @Override
    public Object parse(Object output) {
        // The cast sits outside the try, so a non-stream argument throws ClassCastException rather
        // than returning null.
        return parseUserSearch((InputStream) output);
    }

    public UserSearchResult parseUserSearch(InputStream output) {
        UserSearchResult result = null;
        try {
            String response = Utility.getStringFromInput(output);
            result = UserSearchResult.parseSearch(response);
            // Logging runs after parsing, so a response that fails to parse is never logged; only
            // its stack trace appears.
            if (SocialityHttpMethodUtils.DEBUG) {
                Log.d(SocialityHttpMethodUtils.TAG, "response: " + response);
            }
        } catch (Exception e) {
            if (SocialityHttpMethodUtils.DEBUG) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
