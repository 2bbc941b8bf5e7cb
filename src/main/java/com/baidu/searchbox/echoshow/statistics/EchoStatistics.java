/*
 * Holder for one DuerosRequest, null until setDuerOSRequest is called; getDuerOSRequest returns
 * that same reference.
 */
package com.baidu.searchbox.echoshow.statistics;

import com.baidu.searchbox.NoProGuard;

public class EchoStatistics implements NoProGuard {
    public DuerosRequest mDuerOSRequest;

    public DuerosRequest getDuerOSRequest() {
        return mDuerOSRequest;
    }

    public void setDuerOSRequest(DuerosRequest request) {
        this.mDuerOSRequest = request;
    }
}
