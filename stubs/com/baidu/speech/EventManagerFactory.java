// Stand-in for the speech recognition / wake-up engine SDK. The engine is not rebuilt and there is no
// microphone: a recognition ends with the no-speech error, wake-up ends with an error, nothing is heard.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    /** The "no speech input" error code a recognizer gives when it heard nothing. */
    static final int ERROR_NO_SPEECH = 6;

    /**
     * This stub ignores the context and the name, and each call makes a new engine that can only
     * answer with errors. The SDK instead uses the name to choose which engine it creates, such as
     * recognition ("asr") or wake-up ("wp").
     */
    public static EventManager create(Context context, String name) {
        return new UnavailableEngine();
    }

    private static final class UnavailableEngine implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public synchronized void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public synchronized void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                post("asr.finish", error(ERROR_NO_SPEECH, "no speech input: no microphone"));
            } else if ("wp.start".equals(name)) {
                post("wp.error", error(ERROR_NO_SPEECH, "wake-up engine not loaded"));
            } else if ("eventpost.start".equals(name)) {
                post("dcs.partial", postError(params));
            }
        }

        private static String error(int code, String desc) {
            try {
                return new JSONObject().put("error", code).put("desc", desc).put("errorDesc", desc).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }

        private static String postError(String params) {
            try {
                String messageId = params == null ? "" : new JSONObject(params).optString("messageId");
                return new JSONObject().put("errorCode", -1).put("errorDesc", "server not reachable")
                        .put("dcsMessageid", messageId).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }

        private void post(final String event, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<EventListener> targets;
                    synchronized (UnavailableEngine.this) {
                        targets = new ArrayList<>(listeners);
                    }
                    for (EventListener listener : targets) {
                        listener.onEvent(event, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
