/*
 * Supplies a default answer for every ILogSDKListener callback, so a subclass overrides only the
 * ones it needs. Each method first asks the shared static $ic hook, passing its own int key, this,
 * and any argument. If the hook is set and returns a non-null InterceptResult, the method returns
 * the field of that result that matches its return type. Otherwise it returns a fixed default. The
 * hook is the only state, and it is static, so installing or clearing it changes every instance
 * and subclass at once.
 */
package com.baidu.browser.logsdk;

import android.content.Context;
import android.support.annotation.Keep;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

/**
 * 提供默认实现的接口，实现类按需要实现方法
 */
@Keep
public abstract class BdLogBaseListener implements ILogSDKListener {
    /**
     * Public and mutable. While it is null, every method below skips the hook and returns its
     * default directly.
     */
    public static Interceptable $ic;

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public boolean checkPhonePermission(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Both conditions must hold before the hook's answer is used. A hook that returns null for
        // this key falls through to the default false, so null means "not handled" rather than
        // false.
        if (interceptable != null && (invokeL = interceptable.invokeL(9283, this, context)) != null) {
            return invokeL.booleanValue;
        }
        return false;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String encryptBase64WithURLEncode(String input) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The default returns the input unchanged, with no encoding, and a null input comes back
        // as null. When the hook answers, objValue is cast to String, so a non-String value there
        // throws ClassCastException.
        return (interceptable == null || (invokeL = interceptable.invokeL(9284, this, input)) == null) ? input : (String) invokeL.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public JSONObject generateUserStaticStatistics() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The default is null, so callers must accept a missing statistics object.
        return (interceptable == null || (invokeV = interceptable.invokeV(9285, this)) == null) ? null : (JSONObject) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public char getAppStatus() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9286, this)) != null) {
            return invokeV.charValue;
        }
        // The default is the character '0', not the char with numeric value zero.
        return '0';
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getCFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The default is the literal text "cfrom", the same word as the getter, and getFrom and
        // getCuidEncode follow that pattern. A caller cannot tell these defaults apart from a real
        // value with the same text.
        return (interceptable == null || (invokeV = interceptable.invokeV(9287, this)) == null) ? "cfrom" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getChannelReserveParam() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The channel reserve parameter defaults to the string "0", as does getInstallType below.
        return (interceptable == null || (invokeV = interceptable.invokeV(9288, this)) == null) ? "0" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getCity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9289, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getConfigUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The configuration URL and getUploadUrl default to the same host with different final
        // path segments, so overriding one getter does not change the other.
        return (interceptable == null || (invokeV = interceptable.invokeV(9290, this)) == null) ? "https://stats.example/logstat/stat/config" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getCuidEncode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9291, this)) == null) ? "cuid" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9292, this)) == null) ? "from" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getInstallType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9293, this)) == null) ? "0" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getNetworkInfo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The city, network info, seid, session id and UID getters all default to null rather than
        // an empty string.
        return (interceptable == null || (invokeV = interceptable.invokeV(9294, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getPlatformCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The default platform code is the fixed string "j2" whenever the hook does not answer.
        return (interceptable == null || (invokeV = interceptable.invokeV(9295, this)) == null) ? "j2" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getSeid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9296, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getSessionId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9297, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getUID() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9298, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getUploadUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9299, this)) == null) ? "https://stats.example/logstat/stat/log" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public String getZeusVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The default "-1" is a String, so a caller needing a number must parse it.
        return (interceptable == null || (invokeV = interceptable.invokeV(9300, this)) == null) ? "-1" : (String) invokeV.objValue;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public boolean isAccountLogin() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9301, this)) != null) {
            return invokeV.booleanValue;
        }
        return false;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public boolean isVideoPluginInstalled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The default is false, as it is for the other boolean flags from isAccountLogin through
        // onIsVUP and for checkPhonePermission.
        if (interceptable != null && (invokeV = interceptable.invokeV(9302, this)) != null) {
            return invokeV.booleanValue;
        }
        return false;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public boolean isZeusBuiltin() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9303, this)) != null) {
            return invokeV.booleanValue;
        }
        return false;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public boolean isZeusPatched() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9304, this)) != null) {
            return invokeV.booleanValue;
        }
        return false;
    }

    @Override // com.baidu.browser.logsdk.ILogSDKListener
    public boolean onIsVUP() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9305, this)) != null) {
            return invokeV.booleanValue;
        }
        return false;
    }
}
