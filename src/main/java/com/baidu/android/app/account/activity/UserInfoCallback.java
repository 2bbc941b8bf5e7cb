/*
 * Completes SocialLoginActivity after a user-info request started by SocialLoginAuthListener,
 * reaching the activity through that listener's public field. Every outcome callback sets a result
 * and then finishes. onSuccess gives RESULT_OK for a non-null result, while a null result, a
 * failure or an expired bduss give RESULT_CANCELED. onStart and onFinish only log, and only when
 * SocialLoginActivity.DEBUG is set.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.titan.runtime.Interceptable;

public class UserInfoCallback extends GetUserInfoCallback {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    /**
     * Held in place of the activity itself; its activity field is the screen that gets finished.
     */
    public final SocialLoginAuthListener authListener;

    public UserInfoCallback(SocialLoginAuthListener socialLoginAuthListener) {
        this.authListener = socialLoginAuthListener;
    }

    @Override // com.baidu.sapi2.callback.GetUserInfoCallback
    public void onBdussExpired(GetUserInfoResult getUserInfoResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20791, this, getUserInfoResult) != null) {
            return;
        }
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "onBdussExpired userInfo:");
        }
        // An expired bduss is treated as a plain cancellation: 0 (RESULT_CANCELED) and finish,
        // with no message shown.
        this.authListener.activity.setResult(0);
        this.authListener.activity.finish();
    }

    @Override // com.baidu.sapi2.callback.GetUserInfoCallback
    public void onFailure(GetUserInfoResult getUserInfoResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20793, this, getUserInfoResult) != null) {
            return;
        }
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "onFailure userInfo:");
        }
        this.authListener.activity.setResult(0);
        this.authListener.activity.finish();
    }

    @Override // com.baidu.sapi2.callback.GetUserInfoCallback
    public void onFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20795, this) != null) {
            return;
        }
        // Only logs; finishing the activity is left to the outcome callbacks.
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "onFinish ");
        }
    }

    @Override // com.baidu.sapi2.callback.GetUserInfoCallback
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20796, this) != null) {
            return;
        }
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "onStart ");
        }
    }

    @Override // com.baidu.sapi2.callback.GetUserInfoCallback
    public void onSuccess(GetUserInfoResult getUserInfoResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20797, this, getUserInfoResult) != null) {
            return;
        }
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "onSuccess userInfo:" + getUserInfoResult);
        }
        // The result's contents are not inspected; any non-null result counts as success and gives
        // -1 (RESULT_OK).
        if (getUserInfoResult != null) {
            this.authListener.activity.setResult(-1);
            this.authListener.activity.finish();
            return;
        }
        // A null result ends the same way onFailure does, with cancel and finish.
        this.authListener.activity.setResult(0);
        this.authListener.activity.finish();
    }
}
