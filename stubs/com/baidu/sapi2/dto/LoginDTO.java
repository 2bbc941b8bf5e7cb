// Stand-in for the passport (sapi) sign-in SDK's LoginDTO: a login by account name (or phone)
// and password.
package com.baidu.sapi2.dto;

public class LoginDTO {
    public String account;

    public String password;

    /** The image code the service asked for, when it asked for one. */
    public String verifyCode;

    public LoginType loginType = LoginType.MERGE;

    public enum LoginType {
        USERNAME, PHONE, MERGE
    }
}
