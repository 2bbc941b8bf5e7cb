/*
 * Applies loaded user info to the account privacy screen. It sets the phone-search and
 * interest-search switches from the response and saves both choices in AccountUserInfoManager. If
 * no response arrived, it posts a network error toast instead.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.sociality.AccountPrivacyActivity.AccountPrivacyFragment;
import com.baidu.titan.runtime.Interceptable;

public class PrivacyInfoListener implements AccountUserInfoManager.SubscribeCallback {
    public static Interceptable $ic;
    public final AccountPrivacyFragment fragment;

    public PrivacyInfoListener(AccountPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(boolean succeed, UserInfoResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47871, this,
                    new Object[]{succeed, response, null}) != null) {
                return;
            }
        }
        // Only a null response takes the error branch; the succeed flag does not decide which
        // branch runs.
        if (response != null) {
            // Marks on the fragment that user info has arrived.
            fragment.userInfoLoaded = true;
            if (response.getExtra() != null) {
                // When the server sends extra data, isNonZero turns its score and rank into the
                // two switch states.
                fragment.initialPhoneSearch = fragment.isNonZero(response.getExtra().score);
                fragment.initialInterestSearch = fragment.isNonZero(response.getExtra().rank);
            } else {
                // Without extra data the locally stored settings are used, so writing them back
                // below leaves them unchanged.
                fragment.initialPhoneSearch = AccountUserInfoManager.isSearchByTel();
                fragment.initialInterestSearch = AccountUserInfoManager.isSearchByInterest();
            }
            // The screen switches and the stored settings are set from the same two values, so
            // they stay in step.
            fragment.searchByPhonePref.setChecked(
                    fragment.initialPhoneSearch);
            fragment.searchByInterestPref.setChecked(
                    fragment.initialInterestSearch);
            AccountUserInfoManager.setSearchByTel(
                    fragment.initialPhoneSearch);
            AccountUserInfoManager.setSearchByInterest(
                    fragment.initialInterestSearch);
        } else {
            // Posted to the main handler so the toast is shown on the UI thread, whichever thread
            // delivers this callback.
            AppContextHolder.getMainHandler().post(new NetworkErrorToastRunnable(this));
        }
    }

}
