/*
 * Returns the phone number a page should prefill, or an empty string. A configuration flag
 * forbidding presets is checked first. Otherwise a valid configured preset number is used, and
 * failing that the device's local number if it is valid.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PresetPhoneNumberInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public PresetPhoneNumberInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31966, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        String str = "";
        if (SapiWebView.getConfiguration(this.webView).forbidPresetPhoneNumber) {
            str = "";
        } else if (SapiUtils.isValidPhoneNumber(SapiWebView.getConfiguration(this.webView).presetPhoneNumber)) {
            str = SapiWebView.getConfiguration(this.webView).presetPhoneNumber;
        } else {
            // An invalid local number leaves str empty, so the page never receives a number that
            // failed isValidPhoneNumber.
            String phoneNumber = SapiWebView.getLocalPhoneNumber(this.webView);
            String localNumber = phoneNumber;
            if (SapiUtils.isValidPhoneNumber(phoneNumber)) {
                str = localNumber;
            }
        }
        return str;
    }
}
