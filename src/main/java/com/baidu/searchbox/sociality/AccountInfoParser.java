/*
 * Reads the response stream into a string and wraps it in an ImMemberListResponse, the type
 * AccountCallback casts its parsed output to. Any exception while reading or building yields null,
 * which the callback reports as an error.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.account.im.ImMemberListResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class AccountInfoParser implements ResponseParser {

    @Override
    public Object parse(Object output) {
        return parseAccountInfo((InputStream) output);
    }

    public ImMemberListResponse parseAccountInfo(InputStream output) {
        ImMemberListResponse result = null;
        try {
            String response = Utility.getStringFromInput(output);
            result = new ImMemberListResponse(response);
        } catch (Exception e) {
            if (SocialityHttpMethodUtils.DEBUG) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
