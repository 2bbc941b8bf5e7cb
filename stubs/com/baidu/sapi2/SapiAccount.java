// Stand-in for the passport (sapi) sign-in SDK's SapiAccount: a signed-in passport account. The service is not
// reachable here, so no account is ever made by it.
package com.baidu.sapi2;

public class SapiAccount {
    public String uid;

    public String displayname;

    public String bduss;

    public String ptoken;

    public String app;

    /**
     * Takes every field of src.
     */
    public void copyFrom(SapiAccount src) {
        uid = src.uid;
        displayname = src.displayname;
        bduss = src.bduss;
        ptoken = src.ptoken;
        app = src.app;
    }

    public void clear() {
        uid = null;
        displayname = null;
        bduss = null;
        ptoken = null;
        app = null;
    }

    /**
     * Recomputes what the account derives from its fields; this stand-in derives nothing.
     */
    public void refresh() {
    }
}
