/*
 * Keeps the manual res URL typed on the debug screen in sync with storage. After each edit,
 * afterTextChanged stores the whole text on DebugSettingActivity and saves it under
 * KEY_INPUT_RESSY_URL. The before and on callbacks only pass to the interceptor. Typing alone does
 * not change VoiceUrls.syncUrl; ResUrlRadioListener reads this stored value when the manual option
 * is selected.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.titan.runtime.Interceptable;

public class ResUrlTextWatcher implements TextWatcher {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public ResUrlTextWatcher(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Arguments are boxed into an Object array because invokeCommon takes a variable
            // argument list.
            interceptable.invokeCommon(27843, this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeCommon(27844, this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27842, this, editable) == null) {
            // The activity field is set first, and the saved value is read back from it, so
            // storage and memory hold the same string.
            DebugSettingActivity.setResManualUrl(this.activity, editable.toString());
            // Every keystroke writes the full current text, so an emptied field saves an empty
            // string.
            SharedPreferenceUtil.saveDataToSharedPreference(this.activity.getApplicationContext(), "KEY_INPUT_RESSY_URL", DebugSettingActivity.getResManualUrl(this.activity));
        }
    }
}
