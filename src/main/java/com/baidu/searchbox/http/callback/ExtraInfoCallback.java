package com.baidu.searchbox.http.callback;

/** Told of what a response reveals beyond its body, such as the client's ip seen by the server. */
public abstract class ExtraInfoCallback {
    public abstract void onReceiveClientIP(String clientIp);
}
