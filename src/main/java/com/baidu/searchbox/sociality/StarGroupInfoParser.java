/*
 * Reads the response stream into a string, hands it to GroupInfoResult for parsing, and returns
 * null if reading or parsing throws.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.data.GroupInfoResult;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class StarGroupInfoParser implements ResponseParser {

    @Override
    public Object parse(Object output) {
        return parseGroupInfo((InputStream) output);
    }

    public GroupInfoResult parseGroupInfo(InputStream output) {
        GroupInfoResult result = null;
        try {
            String response = Utility.getStringFromInput(output);
            result = GroupInfoResult.parseGroupInfo(response);
        } catch (Exception e) {
            if (SocialityHttpMethodUtils.DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
