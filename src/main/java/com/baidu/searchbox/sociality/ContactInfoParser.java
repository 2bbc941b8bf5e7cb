/*
 * Reads the response stream into a string and parses it as a friend list with
 * FriendListResult.parse. When DEBUG is on, the raw reply is logged after a successful parse, and
 * any exception leaves the result null.
 */
package com.baidu.searchbox.sociality;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.data.FriendListResult;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class ContactInfoParser implements ResponseParser {

    @Override
    public Object parse(Object output) {
        return parseFriendList((InputStream) output);
    }

    public FriendListResult parseFriendList(InputStream output) {
        FriendListResult result = null;
        try {
            String response = Utility.getStringFromInput(output);
            // The type is fixed whatever the request, so every reply through this parser is read
            // as a direct fetch.
            result = FriendListResult.parse(response, SocialityHttpMethodUtils.Type.GET_DIRECT);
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
