/*
 * Loads the account center page once the stoken fetch completes. On success the "pp" stoken is
 * stored on the activity and passed to the page; on failure the page loads with a null stoken.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;

public class AccountCenterTplCallback extends GetTplStokenCallback {

    public final AccountCenterActivity activity;

    public AccountCenterTplCallback(AccountCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(GetTplStokenResult result) {
        activity.sapiWebView.loadAccountCenter(AccountCenterActivity.getAccountCenterParams(activity), null);
    }

    @Override
    public void onSuccess(GetTplStokenResult result) {
        String stoken = result.tplStokenMap.get("pp");
        AccountCenterActivity.setStoken(activity, stoken);
        // Reads the stoken back from the activity rather than using the local variable, so the
        // page gets the stored value.
        activity.sapiWebView.loadAccountCenter(AccountCenterActivity.getAccountCenterParams(activity), AccountCenterActivity.getStoken(activity));
    }

}
