/*
 * Apache-style client that prepares the network connection for the Android context it was built
 * with before each request; everything else is inherited.
 */
package com.baidu.searchbox.net.httpbridge;

import android.content.Context;

import com.baidu.android.common.NetCommonUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class ContextHttpClient extends OkHttpApacheClient {
    public Context context;

    public ContextHttpClient(Context context) {
        this.context = context;
    }

    @Override
    protected OkHttpClient getClient() {
        return super.getClient();
    }

    @Override
    public void prepareRequest() throws IOException {
        // Runs first in every execute, so a failure here stops the call before any request is
        // built.
        NetCommonUtils.prepareConnection(context);
    }
}
