/*
 * Holds the fields of a decoded authentication reply and turns them into a product code string;
 * callers fill it through the setters and then call getResultCode.
 */
package com.baidu.searchbox.libsimcard.model;

public class AuthResult {

    public int result;
    public int code;
    public String openId;
    public String state;
    public String msg;


    public void setCode(int code) {
        this.code = code;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Maps the result and code to a product code:
     * code 0 gives "0", code 1 gives "4", anything else gives "".
     */
    public String getResultCode() {
        String resultCode = "";
        // The mapping applies only when result is 0; any other result, such as the -1 used when a
        // reply lacks one, returns "" whatever code holds. For example, result 0 with code 1 gives
        // "4".
        if (result == 0) {
            switch (code) {
                case 0:
                    resultCode = "0";
                    break;
                case 1:
                    resultCode = "4";
                    break;
                case -1:
                    resultCode = "";
                    break;
                default:
                    resultCode = "";
                    break;
            }
        }
        return resultCode;
    }


}
