// Stand-in for the passport (sapi) sign-in SDK's server answer, which no registry serves.
package com.baidu.sapi2.shell.response;

public class SapiResponse {
    public int errorCode;
    public String errorMsg;
}
