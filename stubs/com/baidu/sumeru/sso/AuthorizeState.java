// Stand-in for the authorization state of the maker's sign-in SDK (not served); with no reachable server none is ever made.
package com.baidu.sumeru.sso;

import java.util.List;

/**
 * The state of an app's authorization request: the permissions it asks for and the user's portrait.
 */
public class AuthorizeState {
    private List<OAuthPermission> mReqPerms;
    private String mPortait;

    public List<OAuthPermission> getmReqPerms() {
        return mReqPerms;
    }

    public String getmPortait() {
        return mPortait;
    }

    @Override
    public String toString() {
        return "AuthorizeState{perms=" + mReqPerms + ", portrait=" + mPortait + "}";
    }
}
