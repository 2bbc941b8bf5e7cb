/*
 * Holds the static targets that VoiceSearchInvoker reaches by name. Three forward to the
 * MMSVoiceRecognitionManager singleton. One starts a third-party voice search and relays its
 * result, and two register or unregister a media button receiver with AudioManager. The static
 * mComponentName links register and unregister, so registration happens once until an unregister
 * clears it.
 */
package com.baidu.mms.voicesearch.invoke;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.invoke.remotecontrol.MediaButtonReceiver;
import com.baidu.mms.voicesearch.invoke.voicerecognition.IVoiceRecognitionCallback;
import com.baidu.mms.voicesearch.invoke.voicerecognition.MMSVoiceRecognitionManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

import java.util.List;

/**
 * @ClassName: VoiceSearchInvokerImpl
 * @Function: 语音搜索2的反射，对外主要通过这个类来调用语音搜索
 */
public class VoiceSearchInvokerImpl {
    public static final String TAG = "VoiceSearchInvokerImpl";
    /**
     * Null means this class has no receiver registered. It is set by registerMediaButtonReceiver
     * and cleared by unRegisterMediaButtonReceiver.
     */
    public static ComponentName mComponentName;


    public static void startVoiceRecognition(Context context, String type, IVoiceRecognitionCallback callBack) {
        MMSVoiceRecognitionManager.getInstance().startVoiceRecognition(context, type, callBack);
    }

    public static void finishVoiceRecognition(IVoiceRecognitionCallback callBack) {
        MMSVoiceRecognitionManager.getInstance().finishVoiceRecognition(callBack);
    }

    public static void cancelVoiceRecognition(IVoiceRecognitionCallback callBack) {
        MMSVoiceRecognitionManager.getInstance().cancelVoiceRecognition();
    }

    public static void voiceSearchFromThird(String thirdCallBackParams,
    final IVoiceSearchInvokerCallback callback) {
        // The string given by the caller becomes the "from" argument, and the application context
        // comes from VoiceSearchManager rather than from the caller.
        VoiceSearchManager.getInstance().startThirdEntryVoiceSearch(VoiceSearchManager.getApplicationContext(),
                thirdCallBackParams, new IVoiceSearchCallback.IThirdPartSearchCallBack() {

                    @Override
                    public boolean executeThirdSearch(Context context, List<String> keywordList, String params) {
                        if (null != callback) {
                            AppLogger.i(TAG, "executeThirdSearch callback params:" + params);
                            // Reports status 0, the value of STATUS_CODE_SUCCESS, with the params
                            // string. The keyword list is not passed on.
                            callback.onResult(0, params);
                        }

                        // Returns true whether or not a callback was supplied.
                        return true;
                    }

                });
    }


    public static void registerMediaButtonReceiver(final AudioManager audioManager) {
        if (null == audioManager) {
            AppLogger.i(TAG, "registerMediaButtonReceiver  audioManager == null");
            return;
        }

        // Registers only if nothing is registered yet and an application context exists. A
        // repeated call before unregistering does nothing, and a missing context leaves the state
        // unchanged.
        if (mComponentName == null && VoiceSearchManager.getApplicationContext() != null) {
            mComponentName = new ComponentName(VoiceSearchManager.getApplicationContext().getPackageName(),
                    MediaButtonReceiver.class.getName());
            AppLogger.i(TAG, "registerMediaButtonReceiver : " + mComponentName.toString());
            audioManager.registerMediaButtonEventReceiver(mComponentName);
        }
    }

    public static void unRegisterMediaButtonReceiver(final AudioManager audioManager) {
        if (null == audioManager) {
            AppLogger.i(TAG, "unRegisterMediaButtonReceiver  audioManager == null");
            return;
        }

        // Clearing the field after unregistering lets the next register call register again.
        // Without a prior registration, this call only logs.
        if (null != mComponentName) {
            audioManager.unregisterMediaButtonEventReceiver(mComponentName);
            AppLogger.i(TAG, "unRegisterMediaButtonReceiver : " + mComponentName.toString());
            mComponentName = null;
        }

        AppLogger.i(TAG, "unRegisterMediaButtonReceiver");
    }
}
