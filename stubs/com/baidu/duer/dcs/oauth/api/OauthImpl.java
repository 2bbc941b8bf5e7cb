// Stand-in for the DCS SDK's OAuth sign-in (DuerOS account token): nobody is signed in and the OAuth server is not reachable, so no token is ever given.
package com.baidu.duer.dcs.oauth.api;

import com.baidu.duer.dcs.systeminterface.IOauth;

public class OauthImpl implements IOauth {
    @Override
    public void getToken(IOauthCallbackListener listener) {
        if (listener != null) {
            listener.onError("not signed in");
        }
    }

    @Override
    public void clearAccessToken() {
    }
}
