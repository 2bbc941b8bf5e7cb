/*
 * Pairs the full response body text with its HTTP status code, as produced by a synchronous sync
 * post.
 */
package com.baidu.searchbox.sync.core.callback;

public class SyncHttpResponse {
    public String mBody;
    public int mStatusCode;

    public SyncHttpResponse(String body, int statusCode) {
        this.mBody = body;
        this.mStatusCode = statusCode;
    }

    public String getBody() {
        return this.mBody;
    }

    public int getStatusCode() {
        return this.mStatusCode;
    }
}
