/* Stand-in for the IM SDK's (not served) public-account record; the SDK's server is not reachable, so none is ever delivered. */
package com.baidu.android.imsdk.pubaccount;

public class PaInfo {
    private String avatar;
    private String url;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getUrl() {
        return url;
    }

    public String getNickName() {
        return nickName;
    }
}
