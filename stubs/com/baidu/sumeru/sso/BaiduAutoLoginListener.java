// Stand-in for the auto-login listener of the maker's SSO sign-in SDK (not served).
package com.baidu.sumeru.sso;

/**
 * Told the account info (a JSON string) that a BaiduAutoLogin request got; empty when there is
 * none.
 */
public interface BaiduAutoLoginListener {
    void onResult(String result);
}
