/*
 * Converts JSON values and callback objects so they can cross a process boundary and be rebuilt on
 * the other side. serializeObject turns a JSONObject into a PluginJsonHolder, and turns each
 * supported manager listener into an IBinder whose Stub forwards incoming calls to that listener;
 * isSerializable tells whether a value has such a conversion. On the receiving side,
 * deserializeBinder wraps a binder interface in the matching manager listener, which forwards each
 * call back over the binder. deserializeNotIBinder turns a PluginJsonHolder back into a
 * JSONObject, and isSerializableBinder and isNotIBinderDeserializable are the matching checks.
 * Each static method first consults the shared $ic hook.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.login.LoginManager;
import com.baidu.searchbox.plugin.api.PayPluginManager;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.speech.SpeechSdkManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginUtility {
    // Runtime patch hook; when set, it may replace the result of any method below.
    public static Interceptable $ic;
    /**
     * Has the same value as AppContextHolder.GLOBAL_DEBUG, since the & true leaves it unchanged.
     * It gates every log line and stack trace in this class, so when it is false every failure
     * here is dropped without output.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Wraps a binder-side PayPluginCallback in the pay manager's interface. Each JSONObject result
     * is sent as its toString text. Example: a result of {"code":0} crosses as the string
     * {"code":0}, and the Stub from toBinder(PayPluginManager.PayPluginCallback) parses it back
     * into a JSONObject. Returns null when callback is null.
     */
    private static PayPluginManager.PayPluginCallback payPluginCallbackToBinder(final PayPluginCallback callback) {
        // When the $ic hook is set and returns a result, that result is returned as is and none of
        // the code below runs. Every static method in this class starts with this same preamble.
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35191, null, callback);
        if (replace != null) {
            return (PayPluginManager.PayPluginCallback) replace.objValue;
        } else if (callback == null) {
            return null;
        } else {
            return new PayPluginManager.PayPluginCallback() {
                public void onResult(JSONObject result) {
                    if (callback != null) {
                        try {
                            // A null result is sent as a null string. If the binder was built by
                            // toBinder(PayPluginManager.PayPluginCallback), that Stub skips null,
                            // so the callback at the far end is not called at all.
                            callback.onResult(result == null ? null : result.toString());
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side PluginShareResultListener. onResult passes the int result code and the
     * message across unchanged. A null listener gives null.
     */
    private static SharePluginManager.PluginShareResultListener shareResultListenerToBinder(final PluginShareResultListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35192, null, listener);
        if (replace != null) {
            return (SharePluginManager.PluginShareResultListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new SharePluginManager.PluginShareResultListener() {
                public void onResult(int result, String msg) {
                    if (listener != null) {
                        try {
                            listener.onResult(result, msg);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnPluginLoginResultListener so the account manager can report a login
     * result string. The string is forwarded unchanged, and a null listener gives null.
     */
    private static AccountPluginManager.OnPluginLoginResultListener pluginLoginResultListenerToBinder(final OnPluginLoginResultListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35184, null, listener);
        if (replace != null) {
            return (AccountPluginManager.OnPluginLoginResultListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new AccountPluginManager.OnPluginLoginResultListener() {
                public void onResult(String result) {
                    if (listener != null) {
                        try {
                            listener.onResult(result);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnPluginGetDynamicPwdListener. OnGetDynamicPassword forwards the result
     * string as received. The method name is capitalised as in both interfaces, which it must
     * match to override them.
     */
    private static AccountPluginManager.OnPluginGetDynamicPwdListener pluginDynamicPwdListenerToBinder(final OnPluginGetDynamicPwdListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35182, null, listener);
        if (replace != null) {
            return (AccountPluginManager.OnPluginGetDynamicPwdListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new AccountPluginManager.OnPluginGetDynamicPwdListener() {
                public void OnGetDynamicPassword(String result) {
                    if (listener != null) {
                        try {
                            listener.OnGetDynamicPassword(result);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnPluginSmsLoginListener. OnLoginResult forwards the result string
     * unchanged, and a null listener gives null.
     */
    private static AccountPluginManager.OnPluginSmsLoginListener pluginSmsLoginListenerToBinder(final OnPluginSmsLoginListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35186, null, listener);
        if (replace != null) {
            return (AccountPluginManager.OnPluginSmsLoginListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new AccountPluginManager.OnPluginSmsLoginListener() {
                public void OnLoginResult(String result) {
                    if (listener != null) {
                        try {
                            listener.OnLoginResult(result);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnBindPhoneListener. onResult forwards the result string unchanged.
     */
    private static AccountPluginManager.OnBindPhoneListener bindPhoneListenerToBinder(final OnBindPhoneListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35180, null, listener);
        if (replace != null) {
            return (AccountPluginManager.OnBindPhoneListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new AccountPluginManager.OnBindPhoneListener() {
                public void onResult(String result) {
                    if (listener != null) {
                        try {
                            listener.onResult(result);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnPluginGetBoxAccountListener. The Bundle is passed to the binder call
     * as is, so its contents must be values a Bundle can parcel.
     */
    private static AccountPluginManager.OnPluginGetBoxAccountListener pluginBoxAccountListenerToBinder(final OnPluginGetBoxAccountListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35181, null, listener);
        if (replace != null) {
            return (AccountPluginManager.OnPluginGetBoxAccountListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new AccountPluginManager.OnPluginGetBoxAccountListener() {
                public void onResult(Bundle bundle) {
                    if (listener != null) {
                        try {
                            listener.onResult(bundle);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side SpeechResultListener. onResult forwards the int status and the result
     * string unchanged.
     */
    private static SpeechSdkManager.SpeechResultListener speechResultListenerToBinder(final SpeechResultListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35193, null, listener);
        if (replace != null) {
            return (SpeechSdkManager.SpeechResultListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new SpeechSdkManager.SpeechResultListener() {
                public void onResult(int status, String result) {
                    if (listener != null) {
                        try {
                            listener.onResult(status, result);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side IPluginLivenessRecogCallback, whose four methods the manager interface
     * folds into one onCallback(Bundle). Each bundle is decoded here and routed to onStart,
     * onSuccess, onFailure or onFinish. The Stub built in
     * toBinder(AccountPluginManager.IPluginLivenessRecogCallback) fills bundles under the same two
     * keys.
     */
    private static AccountPluginManager.IPluginLivenessRecogCallback livenessRecogCallbackToBinder(final IPluginLivenessRecogCallback callback) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35179, null, callback);
        if (replace != null) {
            return (AccountPluginManager.IPluginLivenessRecogCallback) replace.objValue;
        } else if (callback == null) {
            return null;
        } else {
            return new AccountPluginManager.IPluginLivenessRecogCallback() {
                public void onCallback(Bundle bundle) {
                    if (callback != null) {
                        try {
                            // The bundle's "event" names the step (start, success, failure,
                            // finish) and "message" carries its text.
                            String event = bundle != null ? bundle.getString("event") : null;
                            String message = bundle != null ? bundle.getString("message") : null;
                            // A null bundle, or any other event value, matches no branch and no
                            // call is made. Example: event "success" with message "ok" calls
                            // onSuccess("ok"), while event "cancel" calls nothing.
                            if ("start".equals(event)) {
                                callback.onStart();
                            } else if ("success".equals(event)) {
                                callback.onSuccess(message);
                            } else if ("failure".equals(event)) {
                                callback.onFailure(message);
                            } else if ("finish".equals(event)) {
                                callback.onFinish();
                            }
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnPluginGetTplStokenCallback. onCallback forwards the error number and
     * the stoken unchanged.
     */
    private static AccountPluginManager.OnPluginGetTplStokenCallback pluginTplStokenCallbackToBinder(final OnPluginGetTplStokenCallback callback) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35183, null, callback);
        if (replace != null) {
            return (AccountPluginManager.OnPluginGetTplStokenCallback) replace.objValue;
        } else if (callback == null) {
            return null;
        } else {
            return new AccountPluginManager.OnPluginGetTplStokenCallback() {
                public void onCallback(int errNo, String stoken) {
                    if (callback != null) {
                        try {
                            callback.onCallback(errNo, stoken);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side OnPluginSafeFacadeCallback. onCallback forwards both ints, what and
     * errNo, unchanged.
     */
    private static AccountPluginManager.OnPluginSafeFacadeCallback pluginSafeFacadeCallbackToBinder(final OnPluginSafeFacadeCallback callback) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35185, null, callback);
        if (replace != null) {
            return (AccountPluginManager.OnPluginSafeFacadeCallback) replace.objValue;
        } else if (callback == null) {
            return null;
        } else {
            return new AccountPluginManager.OnPluginSafeFacadeCallback() {
                public void onCallback(int what, int errNo) {
                    if (callback != null) {
                        try {
                            callback.onCallback(what, errNo);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Tells whether serializeObject has a conversion for this value. It returns true for a
     * JSONObject or for any of the fifteen manager listener types, and false for null or anything
     * else. The types are checked in the same order as serializeObject's branches, and the two
     * lists must stay in step; otherwise a value reported as convertible would come back from
     * serializeObject as null.
     */
    public static boolean isSerializable(Object object) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35198, null, object);
        if (replace != null) {
            return replace.booleanValue;
        }
        boolean canUseAt =
                object == null ? false : object instanceof JSONObject ? true : object instanceof SearchBoxLocationManager.LocationListener ? true : object instanceof LoginManager.LoginStatusChangedListener ? true : object instanceof PayPluginManager.PayPluginCallback ? true : object instanceof PayPluginManager.IDialogListener ? true : object instanceof PayPluginManager.IPluginPayListener ? true : object instanceof SharePluginManager.PluginShareResultListener ? true : object instanceof AccountPluginManager.OnPluginLoginResultListener ? true : object instanceof AccountPluginManager.OnPluginGetDynamicPwdListener ? true : object instanceof AccountPluginManager.OnPluginSmsLoginListener ? true : object instanceof AccountPluginManager.OnBindPhoneListener ? true : object instanceof AccountPluginManager.OnPluginGetBoxAccountListener ? true : object instanceof SpeechSdkManager.SpeechResultListener ? true : object instanceof AccountPluginManager.IPluginLivenessRecogCallback ? true : object instanceof AccountPluginManager.OnPluginSafeFacadeCallback ? true : object instanceof AccountPluginManager.OnPluginGetTplStokenCallback;
        // Only true results are logged, and only when DEBUG is set.
        if (DEBUG && canUseAt) {
            Log.d("PluginUtility", "isSerializable: return true!");
        }
        return canUseAt;
    }

    /**
     * Receiving-side counterpart of isSerializable. It returns true when obj is one of the fifteen
     * binder interfaces that deserializeBinder wraps, and false for null or any other IInterface.
     * Keep this list in step with deserializeBinder's branches.
     */
    public static boolean isSerializableBinder(IInterface obj) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35194, null, obj);
        if (replace != null) {
            return replace.booleanValue;
        }
        return obj == null ? false : obj instanceof LocationListener ? true : obj instanceof LoginStatusChangedListener ? true : obj instanceof PayPluginCallback ? true : obj instanceof IDialogListener ? true : obj instanceof IPluginPayListener ? true : obj instanceof PluginShareResultListener ? true : obj instanceof OnPluginLoginResultListener ? true : obj instanceof OnPluginGetDynamicPwdListener ? true : obj instanceof OnPluginSmsLoginListener ? true : obj instanceof OnBindPhoneListener ? true : obj instanceof OnPluginGetBoxAccountListener ? true : obj instanceof SpeechResultListener ? true : obj instanceof IPluginLivenessRecogCallback ? true : obj instanceof OnPluginSafeFacadeCallback ? true : obj instanceof OnPluginGetTplStokenCallback;
    }

    /**
     * Returns true only for a PluginJsonHolder, the one non-binder value that
     * deserializeNotIBinder rebuilds. A null obj fails the instanceof test and gives false.
     */
    public static boolean isNotIBinderDeserializable(Object obj) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35163, null, obj);
        if (replace != null) {
            return replace.booleanValue;
        }
        boolean canUseAt = obj != null && obj instanceof PluginJsonHolder;
        if (DEBUG && canUseAt) {
            Log.d("PluginUtility", "isNotIBinderDeserializable: return true!");
        }
        return canUseAt;
    }

    /**
     * Turns a value into something that can cross the process boundary. A JSONObject becomes a
     * PluginJsonHolder. Each manager listener becomes the IBinder returned by the toBinder
     * overload for its type, and that binder's Stub calls the listener when the other side invokes
     * it. Null input, or a type that is not listed, gives null.
     */
    public static Object serializeObject(Object obj) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35199, null, obj);
        if (replace != null) {
            return replace.objValue;
        }
        Object output = null;
        // Branches are tried in order and the first matching type wins. An object that implements
        // two of the listed interfaces is therefore converted only as the earlier one.
        if (obj != null) {
            if (obj instanceof JSONObject) {
                if (DEBUG) {
                    Log.d("PluginUtility", "serializeObject: obj instanceof" + JSONObject.class);
                }
                // JSONObject is not Serializable, so only its text travels inside the holder.
                output = new PluginJsonHolder((JSONObject) obj);
            } else if (obj instanceof SearchBoxLocationManager.LocationListener) {
                if (DEBUG) {
                    Log.d("PluginUtility", "serializeObject: obj instanceof " + SearchBoxLocationManager.LocationListener.class);
                }
                // Each listener branch casts to one exact type, and that cast picks the toBinder
                // overload at compile time. A new type therefore needs both a branch here and its
                // own overload below.
                output = toBinder((SearchBoxLocationManager.LocationListener) obj);
            } else if (obj instanceof LoginManager.LoginStatusChangedListener) {
                output = toBinder((LoginManager.LoginStatusChangedListener) obj);
            } else if (obj instanceof PayPluginManager.PayPluginCallback) {
                output = toBinder((PayPluginManager.PayPluginCallback) obj);
            } else if (obj instanceof PayPluginManager.IDialogListener) {
                output = toBinder((PayPluginManager.IDialogListener) obj);
            } else if (obj instanceof PayPluginManager.IPluginPayListener) {
                output = toBinder((PayPluginManager.IPluginPayListener) obj);
            } else if (obj instanceof SharePluginManager.PluginShareResultListener) {
                output = toBinder((SharePluginManager.PluginShareResultListener) obj);
            } else if (obj instanceof AccountPluginManager.OnPluginLoginResultListener) {
                output = toBinder((AccountPluginManager.OnPluginLoginResultListener) obj);
            } else if (obj instanceof AccountPluginManager.OnPluginGetDynamicPwdListener) {
                output = toBinder((AccountPluginManager.OnPluginGetDynamicPwdListener) obj);
            } else if (obj instanceof AccountPluginManager.OnPluginSmsLoginListener) {
                output = toBinder((AccountPluginManager.OnPluginSmsLoginListener) obj);
            } else if (obj instanceof AccountPluginManager.OnBindPhoneListener) {
                output = toBinder((AccountPluginManager.OnBindPhoneListener) obj);
            } else if (obj instanceof AccountPluginManager.OnPluginGetBoxAccountListener) {
                output = toBinder((AccountPluginManager.OnPluginGetBoxAccountListener) obj);
            } else if (obj instanceof SpeechSdkManager.SpeechResultListener) {
                output = toBinder((SpeechSdkManager.SpeechResultListener) obj);
            } else if (obj instanceof AccountPluginManager.IPluginLivenessRecogCallback) {
                output = toBinder((AccountPluginManager.IPluginLivenessRecogCallback) obj);
            } else if (obj instanceof AccountPluginManager.OnPluginSafeFacadeCallback) {
                output = toBinder((AccountPluginManager.OnPluginSafeFacadeCallback) obj);
            } else if (obj instanceof AccountPluginManager.OnPluginGetTplStokenCallback) {
                output = toBinder((AccountPluginManager.OnPluginGetTplStokenCallback) obj);
            }
        }
        return output;
    }

    /**
     * Inverse of serializeObject on the receiving side. It wraps a binder interface from the other
     * process in the manager listener that forwards to it, so local code can use it like any other
     * listener of that type. Each helper called here returns a manager-side wrapper around the
     * given interface. Null, or an interface that is not listed, gives null.
     */
    public static Object deserializeBinder(IInterface obj) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35197, null, obj);
        if (replace != null) {
            return replace.objValue;
        }
        Object output = null;
        // As in serializeObject, the first matching instanceof decides which wrapper is built.
        if (obj != null) {
            if (obj instanceof LocationListener) {
                output = locationListenerToBinder((LocationListener) obj);
            } else if (obj instanceof LoginStatusChangedListener) {
                output = loginStatusChangedListenerToBinder((LoginStatusChangedListener) obj);
            } else if (obj instanceof PayPluginCallback) {
                output = payPluginCallbackToBinder((PayPluginCallback) obj);
            } else if (obj instanceof IDialogListener) {
                output = dialogListenerToBinder((IDialogListener) obj);
            } else if (obj instanceof IPluginPayListener) {
                output = pluginPayListenerToBinder((IPluginPayListener) obj);
            } else if (obj instanceof PluginShareResultListener) {
                output = shareResultListenerToBinder((PluginShareResultListener) obj);
            } else if (obj instanceof OnPluginLoginResultListener) {
                output = pluginLoginResultListenerToBinder((OnPluginLoginResultListener) obj);
            } else if (obj instanceof OnPluginGetDynamicPwdListener) {
                output = pluginDynamicPwdListenerToBinder((OnPluginGetDynamicPwdListener) obj);
            } else if (obj instanceof OnPluginSmsLoginListener) {
                output = pluginSmsLoginListenerToBinder((OnPluginSmsLoginListener) obj);
            } else if (obj instanceof OnBindPhoneListener) {
                output = bindPhoneListenerToBinder((OnBindPhoneListener) obj);
            } else if (obj instanceof OnPluginGetBoxAccountListener) {
                output = pluginBoxAccountListenerToBinder((OnPluginGetBoxAccountListener) obj);
            } else if (obj instanceof SpeechResultListener) {
                output = speechResultListenerToBinder((SpeechResultListener) obj);
            } else if (obj instanceof IPluginLivenessRecogCallback) {
                output = livenessRecogCallbackToBinder((IPluginLivenessRecogCallback) obj);
            } else if (obj instanceof OnPluginSafeFacadeCallback) {
                output = pluginSafeFacadeCallbackToBinder((OnPluginSafeFacadeCallback) obj);
            } else if (obj instanceof OnPluginGetTplStokenCallback) {
                output = pluginTplStokenCallbackToBinder((OnPluginGetTplStokenCallback) obj);
            }
        }
        return output;
    }

    /**
     * Turns a PluginJsonHolder back into a JSONObject through toJSONObject. Any other value or
     * null gives null, and so does a holder whose text is missing or does not parse.
     */
    public static Object deserializeNotIBinder(Object obj) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35195, null, obj);
        if (replace != null) {
            return replace.objValue;
        }
        Object output = null;
        if (obj != null && (obj instanceof PluginJsonHolder)) {
            if (DEBUG) {
                Log.d("PluginUtility", "deserializeNotIBinder: object instanceof " + PluginJsonHolder.class);
            }
            // The holder parses its stored text again, so each call yields a new JSONObject.
            output = ((PluginJsonHolder) obj).toJSONObject();
        }
        return output;
    }

    /**
     * Wraps a binder-side LoginStatusChangedListener. onLoginStatusChanged forwards the old and
     * new login status booleans unchanged.
     */
    private static LoginManager.LoginStatusChangedListener loginStatusChangedListenerToBinder(final LoginStatusChangedListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35188, null, listener);
        if (replace != null) {
            return (LoginManager.LoginStatusChangedListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new LoginManager.LoginStatusChangedListener() {
                public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
                    if (listener != null) {
                        try {
                            listener.onLoginStatusChanged(oldStatus, newStatus);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side IPluginPayListener. onFinish carries no data and is simply forwarded.
     */
    private static PayPluginManager.IPluginPayListener pluginPayListenerToBinder(final IPluginPayListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35190, null, listener);
        if (replace != null) {
            return (PayPluginManager.IPluginPayListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new PayPluginManager.IPluginPayListener() {
                public void onFinish() {
                    if (listener != null) {
                        try {
                            listener.onFinish();
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side IDialogListener. onCancel crosses as a click on the negative button.
     */
    private static PayPluginManager.IDialogListener dialogListenerToBinder(final IDialogListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35189, null, listener);
        if (replace != null) {
            return (PayPluginManager.IDialogListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new PayPluginManager.IDialogListener() {
                public void onCancel() {
                    if (listener != null) {
                        try {
                            // The Stub built by toBinder(PayPluginManager.IDialogListener) calls
                            // onCancel for any item value, so the round trip ends in onCancel
                            // again.
                            listener.onClicked(android.content.DialogInterface.BUTTON_NEGATIVE);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a binder-side LocationListener in a SearchBoxLocationManager.LocationListener. Both a
     * location and an error travel as a single onLocationChanged call and are told apart only by
     * the error code. Returns null for a null listener.
     */
    public static SearchBoxLocationManager.LocationListener locationListenerToBinder(final LocationListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35187, null, listener);
        if (replace != null) {
            return (SearchBoxLocationManager.LocationListener) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new SearchBoxLocationManager.LocationListener() {
                public void onReceiveLocation(SearchBoxLocationManager.LocationInfo info) {
                    // A fix crosses with error code 0; gcjEncrypt tells a gcj02 fix.
                    send(info.time, 0, info.latitude, info.longitude, "gcj02".equals(info.coorType));
                }

                public void onError(int errorCode) {
                    // An error carries the current time and zero coordinates. errorCode must be
                    // non-zero, because the receiving Stub treats code 0 as a location; onError(0)
                    // would arrive as a location at 0, 0 with coorType bd09ll.
                    send(System.currentTimeMillis(), errorCode, 0, 0, false);
                }

                // Shared sender for both callbacks. A RemoteException drops the update, and the
                // stack trace is printed only when DEBUG is set.
                private void send(long timestamp, int errCode, double latitude, double longitude, boolean gcjEncrypt) {
                    if (listener != null) {
                        try {
                            listener.onLocationChanged(timestamp, errCode, latitude, longitude, gcjEncrypt);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Wraps a local SearchBoxLocationManager.LocationListener in a LocationListener Stub and
     * returns its binder. When the other process calls onLocationChanged, this code rebuilds the
     * location or error call that locationListenerToBinder packed together.
     */
    public static IBinder toBinder(final SearchBoxLocationManager.LocationListener locationListener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35172, null, locationListener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (locationListener == null) {
            return null;
        } else {
            return new LocationListener.Stub() {
                public void onLocationChanged(long milliseconds, int errCode, double latitude, double longitude, boolean gcjEncrypt) {
                    if (locationListener != null) {
                        // A non-zero error code is an error; else the values make the fix.
                        if (errCode != 0) {
                            locationListener.onError(errCode);
                            return;
                        }
                        SearchBoxLocationManager.LocationInfo info = new SearchBoxLocationManager.LocationInfo();
                        info.time = milliseconds;
                        info.latitude = latitude;
                        info.longitude = longitude;
                        // Only the gcjEncrypt flag crosses, so gcj02 is kept and any other
                        // coorType arrives as bd09ll. LocationInfo fields other than the four set
                        // here keep whatever new LocationInfo() gives them.
                        info.coorType = gcjEncrypt ? "gcj02" : "bd09ll";
                        locationListener.onReceiveLocation(info);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local LoginStatusChangedListener, which gets both booleans unchanged. Unlike
     * the wrappers built around binder interfaces, the Stub methods here and in the overloads
     * below catch nothing, so an exception thrown by the local listener is not caught in this
     * class.
     */
    private static IBinder toBinder(final LoginManager.LoginStatusChangedListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35173, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new LoginStatusChangedListener.Stub() {
                public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
                    if (listener != null) {
                        listener.onLoginStatusChanged(oldStatus, newStatus);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local PayPluginCallback. The string sent by the other side is parsed into a new
     * JSONObject before the callback runs. A null string never reaches the callback, and neither
     * does text that is not valid JSON; the parse failure is printed only when DEBUG is set.
     */
    private static IBinder toBinder(final PayPluginManager.PayPluginCallback payPluginCallback) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35176, null, payPluginCallback);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (payPluginCallback == null) {
            return null;
        } else {
            return new PayPluginCallback.Stub() {
                public void onResult(String result) {
                    if (result != null) {
                        try {
                            payPluginCallback.onResult(new JSONObject(result));
                        } catch (JSONException e) {
                            if (PluginUtility.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local IDialogListener. Any onClicked call runs onCancel whatever item it
     * carries, which matches dialogListenerToBinder sending onCancel as a negative-button click.
     */
    private static IBinder toBinder(final PayPluginManager.IDialogListener dialogListener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35174, null, dialogListener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (dialogListener == null) {
            return null;
        } else {
            return new IDialogListener.Stub() {
                public void onClicked(int item) {
                    if (dialogListener != null) {
                        dialogListener.onCancel();
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local IPluginPayListener. onFinish carries nothing and is forwarded as is.
     */
    private static IBinder toBinder(final PayPluginManager.IPluginPayListener iPluginPayListener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35175, null, iPluginPayListener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (iPluginPayListener == null) {
            return null;
        } else {
            return new IPluginPayListener.Stub() {
                public void onFinish() {
                    if (iPluginPayListener != null) {
                        iPluginPayListener.onFinish();
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local share result listener. The result code and message are forwarded
     * unchanged.
     */
    private static IBinder toBinder(final SharePluginManager.PluginShareResultListener sharePluginManager) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35177, null, sharePluginManager);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (sharePluginManager == null) {
            return null;
        } else {
            return new PluginShareResultListener.Stub() {
                public void onResult(int result, String msg) {
                    if (sharePluginManager != null) {
                        sharePluginManager.onResult(result, msg);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local SpeechResultListener. The status and result string are forwarded
     * unchanged.
     */
    private static IBinder toBinder(final SpeechSdkManager.SpeechResultListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35178, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new SpeechResultListener.Stub() {
                public void onResult(int status, String result) {
                    if (listener != null) {
                        listener.onResult(status, result);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnPluginLoginResultListener. The login result string is forwarded
     * unchanged.
     */
    private static IBinder toBinder(final AccountPluginManager.OnPluginLoginResultListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35169, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnPluginLoginResultListener.Stub() {
                public void onResult(String result) {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnPluginGetDynamicPwdListener. The dynamic password string is forwarded
     * as received.
     */
    private static IBinder toBinder(final AccountPluginManager.OnPluginGetDynamicPwdListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35167, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnPluginGetDynamicPwdListener.Stub() {
                public void OnGetDynamicPassword(String dpwd) {
                    if (listener != null) {
                        listener.OnGetDynamicPassword(dpwd);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnPluginSmsLoginListener. The login result string is forwarded unchanged.
     */
    private static IBinder toBinder(final AccountPluginManager.OnPluginSmsLoginListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35171, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnPluginSmsLoginListener.Stub() {
                public void OnLoginResult(String result) {
                    if (listener != null) {
                        listener.OnLoginResult(result);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnBindPhoneListener. The result string is forwarded unchanged.
     */
    private static IBinder toBinder(final AccountPluginManager.OnBindPhoneListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35165, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnBindPhoneListener.Stub() {
                public void onResult(String result) {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnPluginGetBoxAccountListener. The Bundle that arrives through the binder
     * is handed over as received.
     */
    private static IBinder toBinder(final AccountPluginManager.OnPluginGetBoxAccountListener listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35166, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnPluginGetBoxAccountListener.Stub() {
                public void onResult(Bundle bundle) {
                    if (listener != null) {
                        listener.onResult(bundle);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local IPluginLivenessRecogCallback, which has a single onCallback(Bundle). Each
     * of the four Stub methods is packed by deliver into a bundle that
     * livenessRecogCallbackToBinder decodes with the same keys. The message is null for start and
     * finish.
     */
    private static IBinder toBinder(final AccountPluginManager.IPluginLivenessRecogCallback listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35164, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new IPluginLivenessRecogCallback.Stub() {
                public void onStart() {
                    deliver("start", null);
                }

                public void onSuccess(String successMessage) {
                    deliver("success", successMessage);
                }

                public void onFailure(String errorMessage) {
                    deliver("failure", errorMessage);
                }

                public void onFinish() {
                    deliver("finish", null);
                }

                // Builds a new Bundle for each event. Example: onFailure("timeout") delivers a
                // bundle with event = failure and message = timeout.
                private void deliver(String event, String message) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event", event);
                        bundle.putString("message", message);
                        listener.onCallback(bundle);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnPluginGetTplStokenCallback. The result code and stoken are forwarded
     * unchanged.
     */
    private static IBinder toBinder(final AccountPluginManager.OnPluginGetTplStokenCallback listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35168, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnPluginGetTplStokenCallback.Stub() {
                public void onCallback(int resultCode, String stoken) {
                    if (listener != null) {
                        listener.onCallback(resultCode, stoken);
                    }
                }
            }.asBinder();
        }
    }

    /**
     * Binder for a local OnPluginSafeFacadeCallback. what and the result code are forwarded
     * unchanged.
     */
    private static IBinder toBinder(final AccountPluginManager.OnPluginSafeFacadeCallback listener) {
        Interceptable interceptable = $ic;
        InterceptResult replace = interceptable == null ? null : interceptable.invokeL(35170, null, listener);
        if (replace != null) {
            return (IBinder) replace.objValue;
        } else if (listener == null) {
            return null;
        } else {
            return new OnPluginSafeFacadeCallback.Stub() {
                public void onCallback(int what, int resultCode) {
                    if (listener != null) {
                        listener.onCallback(what, resultCode);
                    }
                }
            }.asBinder();
        }
    }
}
