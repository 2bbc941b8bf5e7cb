/*
 * Singleton hub that sits between the voice recognizer and the rest of the feature, relaying
 * events to two listener sets. stopWakeupForDueros turns off wake-up, installs this object as the
 * recognition manager's callback and restarts recognition, so recognizer events reach the seven
 * VoiceRecognitionCallback methods and are forwarded to every registered recognition listener;
 * onDuerosFinished detaches it again. Service results that arrive through the
 * EchoShowServiceCallback methods are forwarded the same way to the response listeners. Both sets
 * are created lazily on the first add and dropped by release, after which getInstance builds a
 * fresh instance with no listeners.
 */
package com.baidu.searchbox.echoshow;

import android.content.Context;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.browser.core.permission.PermissionChecker;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.sco.VoiceMiniEvent;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.echoshow.f.VoiceRecognitionCallback;
import com.baidu.searchbox.echoshow.f.VoiceRecognitionManager;

import java.util.HashSet;
import java.util.Set;

public class EchoScheduler implements EchoShowServiceCallback, VoiceRecognitionCallback {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = EchoScheduler.class.getSimpleName();
    public static EchoScheduler instance;
    /**
     * Created on the first addRecognitionListener and set back to null by clearListeners, so every
     * reader checks for null first. Being a HashSet, it ignores duplicate registrations and gives
     * no fixed dispatch order.
     */
    public Set<VoiceRecognitionCallback> recognitionListeners;
    /**
     * Has the same lifecycle as recognitionListeners and holds the receivers of onError, onDisplay
     * and onCommand.
     */
    public Set<EchoShowServiceCallback> responseListeners;

    private EchoScheduler() {
    }

    public static EchoScheduler getInstance() {
        // The first check avoids taking the lock once an instance exists; the second, inside the
        // lock, makes two threads that both saw null create only one instance.
        if (instance == null) {
            synchronized (EchoScheduler.class) {
                if (instance == null) {
                    instance = new EchoScheduler();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            // Listeners are cleared before the reference is dropped, so a recognizer still holding
            // the old instance as its callback forwards events to nobody.
            instance.clearListeners();
        }
        instance = null;
    }

    protected void clearListeners() {
        if (this.recognitionListeners != null) {
            this.recognitionListeners.clear();
        }
        if (this.responseListeners != null) {
            this.responseListeners.clear();
        }
        // Nulling the fields returns the object to its state before any registration; the next add
        // call builds a new set.
        this.recognitionListeners = null;
        this.responseListeners = null;
    }

    /**
     * 是否有权限
     */
    public boolean hasPermission(Context ctx) {
        return PermissionChecker.hasPermission(ctx);
    }

    /**
     * 停止语音唤醒，并以本对象为回调重新开始识别
     */
    public void stopWakeupForDueros(Context context) {
        if (DEBUG) {
            Log.d("VoiceSearch", "stop wake up when dueros start ");
        }
        VoiceWakeUpManager.getInstance().stopWakeup();
        // The callback is set before the restart so that the first events of the new session, such
        // as onReady, reach this object and its listeners.
        VoiceRecognitionManager.getInstance().setCallback(this);
        VoiceRecognitionManager.getInstance().cancelAndRestart();
    }

    /**
     * 移除识别回调，停止识别，并发送事件
     */
    public void onDuerosFinished(Context context) {
        // Undoes the setCallback done in stopWakeupForDueros before listening is stopped.
        VoiceRecognitionManager.getInstance().setCallback(null);
        VoiceRecognitionManager.getInstance().stopListening();
        RxBus.unregisterAsync(new VoiceMiniEvent(1));
    }

    public void addRecognitionListener(VoiceRecognitionCallback listener) {
        if (recognitionListeners == null) {
            recognitionListeners = new HashSet<VoiceRecognitionCallback>();
        }
        // Adding a listener that is already present changes nothing, so repeated registration
        // still yields one call per event.
        recognitionListeners.add(listener);
    }

    public void removeRecognitionListener(VoiceRecognitionCallback listener) {
        if (recognitionListeners != null) {
            // Removing before any add, or after release, does nothing because the set is null.
            recognitionListeners.remove(listener);
        }
    }

    public void addResponseListener(EchoShowServiceCallback listener) {
        if (responseListeners == null) {
            responseListeners = new HashSet<EchoShowServiceCallback>();
        }
        responseListeners.add(listener);
    }

    public void removeResponseListener(EchoShowServiceCallback listener) {
        if (responseListeners != null) {
            responseListeners.remove(listener);
        }
    }

    @Override
    public void onReady(String msg) {
        if (DEBUG) {
            Log.d(TAG, "[onRecognitionStart] text : " + msg);
        }
        if (recognitionListeners != null) {
            // Dispatch iterates the live HashSet, so a listener must not add or remove listeners
            // from inside a callback, or the set's iterator may throw
            // ConcurrentModificationException.
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onReady(msg);
            }
        }
    }

    @Override
    public void onBegin(String msg) {
        if (DEBUG) {
            Log.d(TAG, "[onVADStart] text : " + msg);
            Log.d("EchoTimeTag", "[onVADStart]");
        }
        if (recognitionListeners != null) {
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onBegin(msg);
            }
        }
    }

    @Override
    public void onPartialResult(String msg) {
        // Partial results and volume updates are relayed without debug logging, unlike the other
        // recognition events.
        if (recognitionListeners != null) {
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onPartialResult(msg);
            }
        }
    }

    @Override
    public void onEnd(String msg) {
        if (DEBUG) {
            Log.d(TAG, "[onVADEnd] text : " + msg);
        }
        if (recognitionListeners != null) {
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onEnd(msg);
            }
        }
    }

    @Override
    public void onFinalResult(String msg) {
        if (DEBUG) {
            Log.d(TAG, "[onRecognitionEnd] text : " + msg);
            Log.d("EchoTimeTag", "[onRecognitionEnd]");
        }
        if (recognitionListeners != null) {
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onFinalResult(msg);
            }
        }
    }

    @Override
    public void onError2(String msg) {
        if (DEBUG) {
            Log.d(TAG, "[onRecognitionError] text : " + msg);
        }
        if (recognitionListeners != null) {
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onError2(msg);
            }
        }
    }

    @Override
    public void onVolume(String msg) {
        if (recognitionListeners != null) {
            for (VoiceRecognitionCallback callback : recognitionListeners) {
                callback.onVolume(msg);
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (DEBUG) {
            Log.d(TAG, "[onError] errorCode : " + errorCode + " errorMessage : " + msg);
        }
        // Service errors go only to responseListeners, while recognizer errors arrive through
        // onError2 and go to the recognition listeners.
        if (responseListeners != null) {
            for (EchoShowServiceCallback callback : responseListeners) {
                callback.onError(errorCode, msg);
            }
        }
    }

    @Override
    public void onDisplay(int type, BoxBasePayload boxBasePayload) {
        if (DEBUG) {
            Log.d(TAG, "[onBizResponse] bizType : " + type + " payload : " + boxBasePayload);
        }
        if (responseListeners != null) {
            for (EchoShowServiceCallback callback : responseListeners) {
                callback.onDisplay(type, boxBasePayload);
            }
        }
    }

    @Override
    public void onCommand(int type, BoxBasePayload boxBasePayload) {
        if (DEBUG) {
            Log.d(TAG, "[onCommandResponse] commandType : " + type + " payload : " + boxBasePayload);
        }
        if (responseListeners != null) {
            for (EchoShowServiceCallback callback : responseListeners) {
                // Null entries, which a HashSet accepts from addResponseListener, are skipped
                // here, while onError and onDisplay call every entry without this check.
                if (callback != null) {
                    callback.onCommand(type, boxBasePayload);
                }
            }
        }
    }
}
