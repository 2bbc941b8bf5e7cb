/*
 * Handles the result of a fill-username request for UserInfoSettingActivity. Each of the three
 * outcome overrides delegates to a public handle method, and the patch-hook check sits in the
 * handler rather than in the override. Success reports RESULT_OK, runs an account sync check,
 * closes the activity and records a statistics event. Failure only toasts, recording an event for
 * two specific codes, and leaves the activity open. An expired bduss toasts and closes with
 * RESULT_CANCELED.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.app.account.BoxSapiAccountSync;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.FillUsernameCallback;
import com.baidu.sapi2.result.FillUsernameResult;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public class UsernameCallback extends FillUsernameCallback {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;
    
     public UsernameCallback(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // com.baidu.sapi2.callback.FillUsernameCallback
    public void onBdussExpired(FillUsernameResult fillUsernameResult) {
        // The override only delegates, so calling handleBdussExpired directly gives the same
        // behaviour, hook check included.
        handleBdussExpired(fillUsernameResult);
    }

    @Override // com.baidu.sapi2.callback.FillUsernameCallback
    public void onFailure(FillUsernameResult fillUsernameResult) {
        handleFailure(fillUsernameResult);
    }

    @Override // com.baidu.sapi2.callback.FillUsernameCallback
    public void onSuccess(FillUsernameResult fillUsernameResult) {
        handleSuccess(fillUsernameResult);
    }
    
     public void handleSuccess(FillUsernameResult fillUsernameResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20832, this, fillUsernameResult) != null) {
            return;
        }
        // setResult and the sync check run before finish. The statistics event is sent afterwards
        // through the application context, which stays valid while the activity is finishing.
        this.activity.setResult(-1);
        BoxSapiAccountSync.getInstance(this.activity.getApplicationContext()).syncCheck();
        this.activity.finish();
        StatisticsHelper.onEvent(this.activity.getApplicationContext(), "016626");
    }
    
    public void handleFailure(FillUsernameResult fillUsernameResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20833, this, fillUsernameResult) != null) {
            return;
        }
        // A null result gets a generic hint toast and no event; a non-null one shows the server's
        // message.
        if (fillUsernameResult != null) {
            ToastBuilder.makeText(this.activity.getApplicationContext().getApplicationContext(), fillUsernameResult.getResultMsg()).show();
            // Only codes 160110 and 160111 record their own statistics events; any other code just
            // shows the toast.
            if (fillUsernameResult.getResultCode() == 160110) {
                StatisticsHelper.onEvent(this.activity.getApplicationContext(), "016624");
            } else if (fillUsernameResult.getResultCode() == 160111) {
                StatisticsHelper.onEvent(this.activity.getApplicationContext(), "016625");
            }
        } else {
            ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.user_info_setting_hint_txt_six).show();
        }
    }
    
     public void handleBdussExpired(FillUsernameResult fillUsernameResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20834, this, fillUsernameResult) != null) {
            return;
        }
        // Unlike the failure case, an expired bduss ends the screen with 0 (RESULT_CANCELED) after
        // a toast, and the result object is not read.
        ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.user_info_setting_hint_txt_four).show();
        this.activity.setResult(0);
        this.activity.finish();
    }
    
    @Override // com.baidu.sapi2.callback.FillUsernameCallback
     public void onUserHaveUsername(FillUsernameResult fillUsernameResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20840, this, fillUsernameResult) != null) {
            return;
        }
        // Only shows a toast; the activity stays open and no result is set.
        ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.user_info_setting_hint_txt_three).show();
    }
    
    @Override // com.baidu.sapi2.callback.FillUsernameCallback
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20838, this) != null) {
            // onStart and onFinish do nothing beyond the hook check, so no progress UI is tied to
            // this request.
            return;
        }
    }
    
    @Override // com.baidu.sapi2.callback.FillUsernameCallback
    public void onFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20837, this) != null) {
            return;
        }
    }
}
