package com.baidu.nettest.android.data.testresult;

import com.baidu.nettest.android.data.targetinfo.HttpsTargetInfo;

/** The runs of an https target. */
public class HttpsTestRes extends HttpTestRes {
    @Override
    public String getTestType() {
        return HttpsTargetInfo.HTTPS_TEST_TYPE;
    }
}
