package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.sociality.AccountPrivacyActivity.AccountPrivacyFragment;
import com.baidu.titan.runtime.Interceptable;

/**
 * Loads the user's privacy flags into the fragment's switches and copies them into
 * AccountUserInfoManager.
 */
public class PrivacyInfoListener implements AccountUserInfoManager.SubscribeCallback {
    public static Interceptable $ic;
    public final AccountPrivacyFragment fragment;

    public PrivacyInfoListener(AccountPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoResult(boolean succeed, UserInfoResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47871, this,
                    new Object[]{succeed, response, null}) != null) {
                return;
            }
        }
        // Only a null response counts as failure; the succeed flag is not checked.
        if (response != null) {
            AccountPrivacyFragment.setUserInfoLoaded(fragment, true);
            if (response.getExtra() != null) {
                AccountPrivacyFragment.setInitialPhoneSearch(fragment,
                        AccountPrivacyFragment.toFlag(fragment, response.getExtra().phoneSearch));
                AccountPrivacyFragment.setInitialInterestSearch(fragment,
                        AccountPrivacyFragment.toFlag(fragment, response.getExtra().interestSearch));
            } else {
                // Without extra data the locally stored flags are used, so the switches show the
                // last known values.
                AccountPrivacyFragment.setInitialPhoneSearch(fragment,
                        AccountUserInfoManager.isSearchByTel());
                AccountPrivacyFragment.setInitialInterestSearch(fragment,
                        AccountUserInfoManager.isSearchByInterest());
            }
            AccountPrivacyFragment.getSearchByPhonePref(fragment).setChecked(
                    AccountPrivacyFragment.getInitialPhoneSearch(fragment));
            AccountPrivacyFragment.getSearchByInterestPref(fragment).setChecked(
                    AccountPrivacyFragment.getInitialInterestSearch(fragment));
            // The resolved values are written back, so later reads of isSearchByTel and
            // isSearchByInterest match the switches.
            AccountUserInfoManager.setSearchByTel(
                    AccountPrivacyFragment.getInitialPhoneSearch(fragment));
            AccountUserInfoManager.setSearchByInterest(
                    AccountPrivacyFragment.getInitialInterestSearch(fragment));
        } else {
            // Posted to the main handler, so the toast is shown from the main thread whatever
            // thread delivers this callback.
            AppContextHolder.getMainHandler().post(new NetworkErrorToastRunnable(this));
        }
    }

}
