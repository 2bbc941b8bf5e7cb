/*
 * Client variant whose base OkHttp client comes from its own client field rather than the
 * inherited one.
 */
package com.baidu.searchbox.net.httpbridge;

import android.content.Context;

import okhttp3.OkHttpClient;

public class SimpleOkHttpClient extends OkHttpApacheClient {

    public OkHttpClient client;

    public SimpleOkHttpClient(Context context) {
        super();
    }

    @Override
    protected OkHttpClient getClient() {
        return client;
    }
}
