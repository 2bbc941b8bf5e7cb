package com.baidu.searchbox.socialshare.bdshare;

/**
 * The share server's answer to a share sent to friends: errCode 0 means it was sent, any other
 * code comes with the server's errMsg.
 */
public class ShareResult {
    public int errCode;
    public String errMsg;
}
