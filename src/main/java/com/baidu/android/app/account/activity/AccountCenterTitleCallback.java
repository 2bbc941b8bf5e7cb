/*
 * Copies the web page title to the activity's title bar. The one exception is the online customer
 * service title, which is shown as the common problem title instead.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.R;

public class AccountCenterTitleCallback implements SapiWebView.WebViewTitleCallback {

    public final AccountCenterActivity activity;

    public AccountCenterTitleCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChange(String title) {
        String onlineCustomerService = activity.getString(R.string.sapi_account_center_webview_title_online_service);
        String commonProblem = activity.getString(R.string.sapi_account_center_webview_title_common_problem);
        // A null title fails the equals check and is passed through unchanged.
        String realTitle = onlineCustomerService.equals(title) ? commonProblem : title;
        AccountCenterActivity.setTitleText(activity, realTitle);
    }

}
