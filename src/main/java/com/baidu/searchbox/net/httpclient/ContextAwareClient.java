/*
 * Makes each execute call inherited from the instrumented client first run a NetCommonUtils check
 * against the stored context before sending anything.
 */
package com.baidu.searchbox.net.httpclient;

import android.content.Context;

import com.baidu.android.common.NetCommonUtils;

import java.io.IOException;

public class ContextAwareClient extends InstrumentedHttpClient {
    public ContextAwareClient(Context context) {
        super(context);
    }

    @Override
    public void ensureOpen() throws IOException {
        NetCommonUtils.ensureDialogConfirmed(mContext);
    }
}
