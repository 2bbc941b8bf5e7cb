/*
 * Opens a web-based quick login that shares an account the device already knows, sliding up from
 * the bottom with a close button and no toolbar. If there are no shared accounts, the page closes
 * right away without loading anything.
 */
package com.baidu.android.app.account.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdActionBar;

public class QuickShareLoginActivity extends AccountWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold,
                R.anim.hold, R.anim.slide_out_to_bottom);

        setActionBarTitle(R.string.quick_share_login_title_bar);
        BdActionBar actionBar = getBdActionBar();
        actionBar.setRightImgZone2Src(R.drawable.sbaccount_close_selector);
        actionBar.setRightImgZone2Visibility(View.VISIBLE);
        actionBar.setRightImgZone2OnClickListener(new QuickShareBackClickListener(this));
        // 工具栏不要展示
        mToolBar.setVisibility(View.GONE);
        // Runs after the action bar and toolbar are set up, so the screen may finish straight
        // away.
        init();
    }

    protected void init() {
        // The finish and authorization callbacks are attached before loadQuickLogin, so they are
        // in place before the page can report back.
        if (SapiAccountManager.getInstance().getShareAccounts().size() > 0) {
            sapiWebView.setOnFinishCallback(new QuickShareFinishCallback(this));
            sapiWebView.setAuthorizationListener(new QuickShareAuthorizationListener(this));
            sapiWebView.loadQuickLogin(new QuickShareQuickLoginHandler(this));
        } else {
            finish();
        }
    }
}
