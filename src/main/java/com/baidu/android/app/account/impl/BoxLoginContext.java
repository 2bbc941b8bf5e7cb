/*
 * Implements the account module's login context on top of app-wide services. It launches the login
 * activity with a chosen page transition and runs BDUSS checks and account actions on background
 * tasks. It reads switches from app preferences and synced config, and delegates encryption,
 * action logging and action flags to helper classes. The class holds no state of its own.
 */
package com.baidu.android.app.account.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxLoginActivity;
import com.baidu.android.app.account.ILoginContext;
import com.baidu.android.app.account.OnBdussCheckListener;
import com.baidu.android.app.account.OnUserxListener;
import com.baidu.android.app.account.UserxAccountHelper;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.AppPreferences;

public class BoxLoginContext implements ILoginContext {

    @Override
    public boolean isDefaultSMSLogin() {
        // A missing key yields true, so SMS login is the default until the preference is stored as
        // false.
        return AppPreferences.getBoolean("account_default_smslogin_switch", true);
    }

    @Override
    public void login(Context context, LoginParams params, BoxAccountManager.OnLoginResultListener listener, Intent intent) {
        // The caller's intent is retargeted to the login activity, so its extras carry over to the
        // launch.
        intent.setClass(context, BoxLoginActivity.class);
        Utility.startActivitySafely(context, intent);
        // Case 11 and any unknown value both give a slide up from the bottom over a held
        // background. Case 10 gives a right-to-left slide with the mirrored slide for exit.
        switch (params.mLoginPageAnim) {
            case 11:
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom,
                        R.anim.hold,
                        R.anim.hold,
                        R.anim.slide_out_to_bottom);
                break;
            case 10:
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
                break;
            default:
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom,
                        R.anim.hold,
                        R.anim.hold,
                        R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public void logUserAction(Context context, UserxHelper.UserAccountActionItem item) {
        UserxAccountHelper.logUserAction(context, item);
    }

    @Override
    public Handler getMainHandler() {
        return AppContextHolder.getMainHandler();
    }

    @Override
    public String getSocialEncryption(String str, String srcStr) {
        return SocialCrypto.getSocialEncryption(str, srcStr);
    }

    @Override
    public String getSocialDecrypt(String encryptStr, String srcStr) {
        return SocialCrypto.getSocialDecrypt(encryptStr, srcStr);
    }

    @Override
    public void checkBdussOnly(Context context, String bduss, OnBdussCheckListener listener, boolean needDelay) {
        if (needDelay) {
            // With needDelay, the check is posted to the main thread after 200 ms. Only then is it
            // handed to the executor, so the check itself still runs off the main thread.
            AppContextHolder.getMainHandler().postDelayed(new DelayedBdussCheckRunnable(this, context, bduss, listener), 200);
        } else {
            // Without delay, the same check is submitted to a background task right away.
            TaskExecutor.execute(new UserxAccountHelper.BdussCheckRunnable(context, bduss, listener),
                    "userAccountX_check_bduss_only_Thread");
        }
    }

    @Override
    public void userAccountX(Context context, String bduss, UserxHelper.UserAccountActionItem actionItem, OnUserxListener listener) {
        // Account actions run on a background task. The false argument is passed to
        // UserxActionRunnable unchanged.
        TaskExecutor.execute(new UserxAccountHelper.UserxActionRunnable(context, bduss, actionItem, false, listener),
                "userAccountX_Thread");
    }

    @Override
    public boolean getHasUserxAction(Context context) {
        return UserxAccountHelper.getHasUserxAction(context);
    }

    @Override
    public void saveHasUserxAction(Context mAppContext, boolean hasAction) {
        UserxAccountHelper.saveHasUserxAction(mAppContext, hasAction);
    }

    @Override
    public long getRestartTime() {
        // Returns 0 when the synced config has no stored value.
        return ConfigSyncManager.getLong("config_preferkey_account_restart_share_time", 0L);
    }
}
