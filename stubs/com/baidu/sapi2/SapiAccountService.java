// Stand-in for the passport (sapi) sign-in SDK's account service (requests to the passport
// server). The server is not reachable here: every request calls onStart, then onFailure with a
// result that carries the offline error, then onFinish.
package com.baidu.sapi2;

import com.baidu.sapi2.callback.DynamicPwdLoginCallback;
import com.baidu.sapi2.callback.GetDynamicPwdCallback;
import com.baidu.sapi2.callback.GetRegCodeCallback;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.callback.LoginCallback;
import com.baidu.sapi2.callback.QrPcLoginCallback;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.dto.LoginDTO;
import com.baidu.sapi2.dto.PhoneRegDTO;
import com.baidu.sapi2.result.DynamicPwdLoginResult;
import com.baidu.sapi2.result.GetDynamicPwdResult;
import com.baidu.sapi2.result.GetRegCodeResult;
import com.baidu.sapi2.result.GetTplStokenResult;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.LoginResult;
import com.baidu.sapi2.result.PhoneRegResult;
import com.baidu.sapi2.result.QrPcLoginResult;
import com.baidu.sapi2.result.SapiResult;

/**
 * Each request method here drops its arguments and calls fail at once, while the SDK sends them to
 * the passport server. A null callback turns the call into a no-op.
 */
public class SapiAccountService {

    @SuppressWarnings("unchecked")
    static void fail(SapiCallback callback, SapiResult result) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onFailure(result);
        callback.onFinish();
    }

    public void qrPcLogin(QrPcLoginCallback callback, String lp, String sign, String bduss) {
        fail(callback, new QrPcLoginResult());
    }

    public void getUserInfo(GetUserInfoCallback callback, String bduss) {
        fail(callback, new GetUserInfoResult());
    }

    public void getRegCode(GetRegCodeCallback callback, String phone) {
        fail(callback, new GetRegCodeResult());
    }

    public void getDynamicPwd(GetDynamicPwdCallback callback, String phone, String captcha) {
        fail(callback, new GetDynamicPwdResult());
    }

    public void dynamicPwdLogin(DynamicPwdLoginCallback callback, String phone, String smsCode) {
        fail(callback, new DynamicPwdLoginResult());
    }

    public void phoneReg(SapiCallback callback, PhoneRegDTO dto) {
        fail(callback, new PhoneRegResult());
    }

    public void login(SapiCallback callback, LoginDTO dto) {
        fail(callback, new LoginResult());
    }

    public void fillUserProfile(com.baidu.sapi2.callback.FillUserProfileCallback callback, String bduss) {
        fail(callback, new com.baidu.sapi2.result.FillUserProfileResult());
    }

    public void fillUsername(com.baidu.sapi2.callback.FillUsernameCallback callback, String bduss, String username) {
        fail(callback, new com.baidu.sapi2.result.FillUsernameResult());
    }

    public void getCaptcha(SapiCallback<com.baidu.sapi2.result.GetCaptchaResult> callback) {
        fail(callback, new com.baidu.sapi2.result.GetCaptchaResult());
    }

    public void webSsoConfirm(com.baidu.sapi2.callback.SSOConfirmCallback callback, String ssoUrl, boolean agree) {
        fail(callback, new com.baidu.sapi2.result.SSOConfirmResult());
    }

    public void getTplStoken(GetTplStokenCallback callback, String bduss, java.util.List<String> tpls) {
        fail(callback, new GetTplStokenResult());
    }

    /**
     * The passport login page cannot be reached here: its address is that of an empty page.
     */
    public String getLoginUrl() {
        return "about:blank";
    }

    /**
     * Signs a page's parameters: the MD5 (hex) of "k=v" pairs sorted by key and joined by "&",
     * followed by "&sign_key=" and the key.
     */
    public String signParams(java.util.Map<String, String> params, String signKey) {
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, String> entry : new java.util.TreeMap<String, String>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append("&sign_key=").append(signKey);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
