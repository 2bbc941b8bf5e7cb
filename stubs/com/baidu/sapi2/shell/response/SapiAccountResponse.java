// Stand-in for the passport (sapi) sign-in SDK's answer that carries an account, which no
// registry serves.
package com.baidu.sapi2.shell.response;

public class SapiAccountResponse extends SapiResponse {
    public String displayname;
    public String username;
    public String uid;
    public String bduss;
    public String ptoken;
    public String stoken;
    public String email;
    public String authSid;
    public boolean newReg;
}
