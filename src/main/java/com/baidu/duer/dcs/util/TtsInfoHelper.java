/*
 * Sends the device's online text-to-speech settings to a remote service and reports the outcome to
 * a caller-supplied callback on the main thread. updateOnlineTtsInfo builds a JSON body from the
 * device ID, client ID, access token and each non-null setting, then POSTs it through the shared
 * HTTP agent. The response handlers route every outcome to postSuccess or postError. Those methods
 * read the shared callback field when the posted task runs, so a result reaches whichever callback
 * the most recent call stored.
 */
package com.baidu.duer.dcs.util;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duer.dcs.components.httpagent.HttpRequestFactory;
import com.baidu.duer.dcs.framework.TtsOnlineInfo;
import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.http.IResponseBody;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于更新音色、语速、音量、pit等类型信息.
 */
public class TtsInfoHelper {
    /**
     * Bound to the main looper, so callback methods run on the main thread whatever thread the
     * HTTP response arrives on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private TtsInfoHelper() {
    }

    public static TtsInfoHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public IUpdateTtsCallback callback;

    /**
     * 更新音色、语速、音量、pit等类型信息.
     *
     * @param clientId client id
     * @param info     tts 在线参数
     */
    public void updateOnlineTtsInfo(String clientId, TtsOnlineInfo info, IUpdateTtsCallback callback) {

        // The callback is stored before the request starts because postSuccess and postError read
        // this field rather than a captured copy.
        this.callback = callback;
        final JSONObject content = new JSONObject();
        try {
            content.put("cuid", CommonUtil.getDeviceUniqueID());
            content.put("client_id", clientId);
            content.put("access_token", HttpConfig.getAccessToken());

            // Each optional setting is added only when it is non-null and is sent as a string. For
            // example, a volume of 5 becomes "5".
            if (info.getVolume() != null) {
                content.put("tts_volume", "" + info.getVolume());
            }
            if (info.getSpeed() != null) {
                content.put("tts_speed", "" + info.getSpeed());
            }
            if (info.getPitch() != null) {
                content.put("tts_pitch", "" + info.getPitch());
            }
            if (info.getSpeaker() != null) {
                content.put("tts_speaker", "" + info.getSpeaker());
            }
            if (info.getAue() != null) {
                content.put("tts_aue", "" + info.getAue());
            }
            if (info.getRate() != null) {
                content.put("tts_rate", "" + info.getRate());
            }
            if (info.getXml() != null) {
                content.put("tts_xml", "" + info.getXml());
            }
        } catch (JSONException e) {
            // If building the JSON fails, the request is still sent with whatever keys were
            // already added.
            e.printStackTrace();
        }
        final String url = "https://tts-settings.example/device/updateTTSInfoByToken";
        HttpRequestFactory.getHttpAgent().simpleRequest("POST", url, null, content.toString().getBytes(),
                new SimpleCallback() {
                    @Override
                    public void onResponse(IHttpResponse iHttpResponse) {
                        // A non-successful HTTP response is reported as an error without reading
                        // the body.
                        if (!iHttpResponse.isSuccessful()) {
                            postError("update ttsinfo request failed");
                            return;
                        }
                        IResponseBody responseBody = iHttpResponse.body();
                        if (responseBody == null) {
                            postError("response body is null");
                            return;
                        }
                        try {
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            // optInt yields 0 when "status" is absent or not numeric, and 0 is the
                            // value treated as success below.
                            int status = jsonObject.optInt("status");
                            if (status == 0) {
                                //ok
                                postSuccess();
                            } else {
                                postError("statue is " + status + ", not 0.");
                            }
                        } catch (Exception e) {
                            postError("body json parse error");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(CallInterface call, Exception e) {
                        postError("update ttsinfo request error.");
                    }

                    @Override
                    public void onCancel() {
                        postError("update ttsinfo request canceled.");
                    }
                });
    }

    /**
     * Both post methods queue the call on the main handler instead of invoking the callback
     * directly on the response thread.
     */
    final void postSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    final void postError(final String errMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(errMsg);
            }
        });
    }

    /**
     * The holder class creates the single instance the first time getInstance touches it, and the
     * JVM's class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final TtsInfoHelper INSTANCE = new TtsInfoHelper();
    }

    public interface IUpdateTtsCallback {
        void success();

        void error(String errMsg);
    }
}
