/* Stand-in for the IM SDK's (not served) listener of a public-account info request. */
package com.baidu.android.imsdk.pubaccount;

public interface IGetPaInfoListener {
    void onGetPaInfoResult(int errno, String errMsg, PaInfo paInfo);
}
