// Stand-in for the passport (sapi) sign-in SDK's account accessor base, which no registry serves:
// the SDK's account sharing reads and writes an account's fields through it.
package com.baidu.sapi2.share;

import com.baidu.sapi2.SapiAccount;

public abstract class BaseAccountAccessor {
    protected abstract String getUid(SapiAccount account);

    protected abstract void setUid(SapiAccount account, String uid);

    protected abstract String getBduss(SapiAccount account);

    protected abstract void setBduss(SapiAccount account, String bduss);

    protected abstract String getPtoken(SapiAccount account);

    protected abstract void setPtoken(SapiAccount account, String ptoken);

    protected abstract void copyFrom(SapiAccount dst, SapiAccount src);

    protected abstract void clear(SapiAccount account);
}
