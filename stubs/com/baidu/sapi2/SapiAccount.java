// Stand-in for the passport (sapi) sign-in SDK's SapiAccount: a signed-in passport account. The service is not
// reachable here, so no account is ever made by it.
package com.baidu.sapi2;

public class SapiAccount {
    public String uid;

    public String displayname;

    public String bduss;

    public String ptoken;

    public String app;
}
