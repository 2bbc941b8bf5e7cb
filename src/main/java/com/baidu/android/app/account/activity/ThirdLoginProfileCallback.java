/*
 * Drives ThirdLoginActivity's UI through an asynchronous profile fill from the account SDK.
 * onStart shows a loading view and onFinish hides it, while the outcome callbacks decide how the
 * activity ends. Success copies the new display name and bduss into the stored session when the
 * uid matches, validates it and reports RESULT_OK before closing. A plain failure toasts the
 * message and takes the activity's verify-failed path. An expired bduss, or a user who is already
 * complete, toasts and closes without setting a result.
 */
package com.baidu.android.app.account.activity;

import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.FillUserProfileCallback;
import com.baidu.sapi2.result.FillUserProfileResult;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ThirdLoginProfileCallback extends FillUserProfileCallback {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final ThirdLoginActivity activity;

    public ThirdLoginProfileCallback(ThirdLoginActivity thirdLoginActivity) {
        this.activity = thirdLoginActivity;
    }

    @Override // com.baidu.sapi2.callback.FillUserProfileCallback
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20809, this) != null) {
            return;
        }
        if (ThirdLoginActivity.DEBUG) {
            Log.i("ThirdLoginActivity", "FillUserProfileCallback onStart");
        }
        this.activity.showLoadingView(R.string.sbaccount_onekey_verify);
    }

    @Override // com.baidu.sapi2.callback.FillUserProfileCallback
    public void onFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20808, this) != null) {
            return;
        }
        if (ThirdLoginActivity.DEBUG) {
            Log.i("ThirdLoginActivity", "FillUserProfileCallback onFinish");
        }
        this.activity.hideLoadingView();
    }

    @Override // com.baidu.sapi2.callback.FillUserProfileCallback
    public void onSuccess(FillUserProfileResult fillUserProfileResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20803, this, fillUserProfileResult) != null) {
            return;
        }
        if (ThirdLoginActivity.DEBUG) {
            Log.i("ThirdLoginActivity", "FillUserProfileCallback onSuccess");
        }
        // The session is updated only when an account is logged in and its uid equals the result's
        // uid; otherwise the activity still finishes, but RESULT_OK is not set.
        if (SapiAccountManager.getInstance().isLogin()) {
            SapiAccount session = SapiAccountManager.getInstance().getSession();
            // Both session.uid and fillUserProfileResult.session are dereferenced, so onSuccess
            // expects a non-null result that carries a session.
            if (session.uid.equals(fillUserProfileResult.session.uid)) {
                // Only displayname and bduss are copied onto the existing session object, and
                // other fields keep their values. The updated object is then passed to validate.
                session.displayname = fillUserProfileResult.session.displayname;
                session.bduss = fillUserProfileResult.session.bduss;
                SapiAccountManager.getInstance().validate(session);
                // RESULT_OK is set only on this uid-match branch, before the shared finish below.
                this.activity.setResult(-1);
            }
        }
        this.activity.finish();
    }

    @Override // com.baidu.sapi2.callback.FillUserProfileCallback
    public void onFailure(FillUserProfileResult fillUserProfileResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20804, this, fillUserProfileResult) != null) {
            return;
        }
        if (ThirdLoginActivity.DEBUG) {
            Log.i("ThirdLoginActivity", "FillUserProfileCallback onFailure");
        }
        // A null result skips the toast but still reaches handleOneKeyVerifyFailed; this method
        // does not finish the activity itself.
        if (fillUserProfileResult != null) {
            ToastBuilder.makeText(this.activity.getApplicationContext(), fillUserProfileResult.getResultMsg()).show();
        }
        this.activity.handleOneKeyVerifyFailed();
    }

    @Override // com.baidu.sapi2.callback.FillUserProfileCallback
    public void onBdussExpired(FillUserProfileResult fillUserProfileResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20802, this, fillUserProfileResult) != null) {
            return;
        }
        if (ThirdLoginActivity.DEBUG) {
            Log.i("ThirdLoginActivity", "FillUserProfileCallback onBdussExpired");
        }
        // Same null guard as onFailure, but an expired bduss closes the activity instead of taking
        // the verify-failed path.
        if (fillUserProfileResult != null) {
            ToastBuilder.makeText(this.activity.getApplicationContext(), fillUserProfileResult.getResultMsg()).show();
        }
        this.activity.finish();
    }

    @Override // com.baidu.sapi2.callback.FillUserProfileCallback
    public void onCompleteUser(FillUserProfileResult fillUserProfileResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20806, this, fillUserProfileResult) != null) {
            return;
        }
        // The activity closes with no result set, whether or not a message was shown.
        if (fillUserProfileResult != null) {
            ToastBuilder.makeText(this.activity.getApplicationContext(), fillUserProfileResult.getResultMsg()).show();
        }
        if (ThirdLoginActivity.DEBUG) {
            Log.i("ThirdLoginActivity", "FillUserProfileCallback onCompleteUser");
        }
        this.activity.finish();
    }
}
