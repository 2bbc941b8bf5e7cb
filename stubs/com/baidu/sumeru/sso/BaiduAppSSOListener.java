// Stand-in for the SSO client listener of the maker's sign-in SDK (not served).
package com.baidu.sumeru.sso;

/**
 * Told the outcome of a BaiduAppSSO request: the request's state (its permissions), the session
 * granted by a submitted authorization, a failure, or a cancel.
 */
public interface BaiduAppSSOListener {
    void onSuccess(AuthorizeState state);

    void onSuccess(SSOSession session);

    void onFailed(int errorCode, String errMsg);

    void onCancel();
}
