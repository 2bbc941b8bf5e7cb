package com.baidu.searchbox.account.userinfo.location;

import com.baidu.searchbox.account.userinfo.model.GroupQrcodeInfo;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Parses the answer to a group QR code request: the code's URL and the time it expires, from the
 * response's data. A response without data gives null.
 */
public class GroupQrcodeParser extends BaseUserInfoParser implements ResponseParser {

    @Override
    public Object parse(Object input) {
        ApiResponse response = readResponse((InputStream) input);
        JSONObject data = response != null ? response.getData() : null;
        if (data == null) {
            return null;
        }
        GroupQrcodeInfo info = new GroupQrcodeInfo();
        info.setQrcodeUrl(data.optString("qrcode_url"));
        info.setExpireTime(data.optLong("expire_time"));
        return info;
    }
}
