/*
 * Handles taps on the signature row of the edit activity: it logs a click event, then opens
 * AccountUserSignatureActivity for a result with request code 2005. The activity's current
 * mSignatureText is passed under extra_data_signature_key, so the editor starts from the current
 * value.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SignatureClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final AccountUserInfoEditActivity activity;

    public SignatureClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38134, this, v) != null) {
            return;
        }
        UbcStatistics.trackEvent("personalpage", "sign", "click");
        Intent intent = new Intent(activity, AccountUserSignatureActivity.class);
        intent.putExtra("extra_data_signature_key",
                activity.mSignatureText);
        activity.startActivityForResult(intent, 2005);
    }
}
