package com.baidu.searchbox.push;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.titan.runtime.Interceptable;

/**
 * Listens to login status changes
 *
 */
public class PushAccountListener implements BoxAccountManager.AccountStatusChangedListener {
    public static Interceptable $ic;
    public final PushServiceManager pushServiceManager;

    /**
     * Construct
     *
     * @param pushServiceManager
     *            PushServiceManager
     */
    public PushAccountListener(final PushServiceManager pushServiceManager) {
        this.pushServiceManager = pushServiceManager;
    }

    @Override
    public void onLoginStatusChanged(final boolean islogin, final boolean isLoginStatusChanged) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = islogin;
            args[1] = isLoginStatusChanged;
            if (interceptable.invokeCommon(36568, this, args) != null) {
                return;
            }
        }
        if (isLoginStatusChanged) {
            String bduss = BoxAccountManagerFactory.getBoxAccountManager(pushServiceManager.mContext)
                    .getSession("BoxAccount_uid");

            if (!TextUtils.isEmpty(bduss)) {
                if (!bduss.equals(PushUtil.getPassId(pushServiceManager.mContext))) {
                    // if the account is change. call pushservice to register
                    PushServiceManager.getInstance(pushServiceManager.mContext).registerUserInfo();
                }
            }
        }
    }
}
