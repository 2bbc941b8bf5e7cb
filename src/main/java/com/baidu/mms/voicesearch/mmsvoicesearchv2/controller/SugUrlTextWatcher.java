/*
 * Keeps the manual suggestion URL typed on the debug screen in sync with storage. After each edit,
 * afterTextChanged stores the whole text on DebugSettingActivity and saves it under
 * KEY_INPUT_SUG_URL. The before and on callbacks only pass to the interceptor. SugUrlRadioListener
 * uses this value through getInputSugUrl when the manual option is chosen.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.titan.runtime.Interceptable;

public class SugUrlTextWatcher implements TextWatcher {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public SugUrlTextWatcher(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Arguments are boxed into an Object array because invokeCommon takes a variable
            // argument list.
            interceptable.invokeCommon(27849, this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeCommon(27850, this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27848, this, editable) == null) {
            // Stored on the activity first, then read back for saving, so both places hold the
            // same text.
            DebugSettingActivity.setInputSugUrl(this.activity, editable.toString());
            // Saved on every change, so clearing the field saves an empty string.
            SharedPreferenceUtil.saveDataToSharedPreference(this.activity.getApplicationContext(), "KEY_INPUT_SUG_URL", DebugSettingActivity.getInputSugUrl(this.activity));
        }
    }
}
