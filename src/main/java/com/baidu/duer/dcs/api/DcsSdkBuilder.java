/*
 * Collects the SDK's parts through chained with-methods, then build() checks them, fills in
 * defaults and passes the builder itself to DcsSdkImpl, which reads the values back through the
 * getters. withDeviceId and withOpenDebug do not store anything on the builder; they change static
 * state in CommonUtil and LogUtil right away. withSdkConfig must be called before build(), which
 * reads sdkConfigProvider without a null check. build() may also clear stored OAuth data and sets
 * a process-wide provider config in HttpConfig.
 */
package com.baidu.duer.dcs.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.decoder.JLayerDecoderImpl;
import com.baidu.duer.dcs.util.decoder.NullPCMDecoderImpl;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.IProviderConfig;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

/**
 * 配置参数类DcsSdkBuilder，必须调用此类参数配置才会生成IDcsSdk对象
 */
public class DcsSdkBuilder {
    public SdkConfigProvider sdkConfigProvider;
    public IMediaPlayer mediaPlayer;
    public IOauth oauth;
    /**
     * Stays null unless set by withSpeakerDecoder; build() then picks one.
     */
    public IDecoder decoder; // 默认的解码器
    public String from;
    public BaseAudioRecorder audioRecorder;
    public String debugUrl;

    public DcsSdkBuilder withSdkConfig(SdkConfigProvider sdkConfigProvider) {
        this.sdkConfigProvider = sdkConfigProvider;
        return this;
    }

    /**
     * 设置deviceId（非必须）
     */
    public DcsSdkBuilder withDeviceId(String deviceId) {
        // Rejects both null and empty ids. A valid id is stored globally at once, so it takes
        // effect even if build() is never called.
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId mast have value and unique.");
        } else {
            CommonUtil.setDeviceId(deviceId);
        }
        return this;
    }

    public DcsSdkBuilder withFrom(String from) {
        this.from = from;
        return this;
    }

    public DcsSdkBuilder withOauth(IOauth oauth) {
        this.oauth = oauth;
        return this;
    }

    /**
     * 指定mediaPlay。
     *
     * @param mediaPlayer media player
     * @return DcsSdkBuilder
     */
    public DcsSdkBuilder withMediaPlayer(IMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        return this;
    }

    /**
     * 设置audioRecorder
     */
    public DcsSdkBuilder withAudioRecorder(BaseAudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
        return this;
    }

    /**
     * 指定解码器
     *
     * @param decoder 不指定的话，sdk会根据设置自动配置
     */
    public DcsSdkBuilder withSpeakerDecoder(IDecoder decoder) {
        this.decoder = decoder;
        return this;
    }

    /**
     * 设置是否开启打印日志
     */
    public DcsSdkBuilder withOpenDebug(boolean open_log) {
        // A static flag, so it turns logging on or off for the whole process, not just for this
        // builder.
        LogUtil.open_log = open_log;
        return this;
    }

    public IDcsSdk build() {
        // Throws NullPointerException here, not the message below, if withSdkConfig was never
        // called.
        if (TextUtils.isEmpty(sdkConfigProvider.clientId())) {
            throw new RuntimeException("withClientId(String clientId) ,parameter clientId is  null !");
        }

        // The proxy is optional, but a given proxy needs a non-empty IP and a port above zero.
        HttpProxy httpProxy = sdkConfigProvider.httpProxy();
        if (httpProxy != null) {
            if (TextUtils.isEmpty(httpProxy.proxyIp)) {
                throw new RuntimeException("TurbonetHttpProxy member proxyIp is  null !");
            }
            if (httpProxy.proxyPort <= 0) {
                throw new RuntimeException("TurbonetHttpProxy member proxyPort <=0 !");
            }
        }

        if (sdkConfigProvider.pid() <= 0) {
            throw new RuntimeException("withPid(int pid), parameter pid <=0 !");
        }

        if (oauth == null) {
            throw new RuntimeException("withOauth(IOauth oauth) ,parameter oauth is  null !");
        }

        if (audioRecorder == null) {
            throw new RuntimeException("withAudioRecorder(BaseAudioRecorder audioRecorder) ,parameter audioRecorder is  null !");
        }

        // The default depends on the long-audio setting: NullPCMDecoderImpl when it is on,
        // JLayerDecoderImpl otherwise.
        if (decoder == null) {
            if (sdkConfigProvider.isLongAudioRequest()) {
                decoder = new NullPCMDecoderImpl();
            } else {
                decoder = new JLayerDecoderImpl();
            }
        }

        // A null or empty value falls back to the fixed default.
        if (TextUtils.isEmpty(from)) {
            from = "android_sdk_v3";
        }

        // Runs only after every check has passed, so a rejected configuration never clears stored
        // credentials.
        checkClientId();


        // Each call asks sdkConfigProvider again, so HttpConfig sees the provider's current
        // answers rather than a copy taken at build time.
        HttpConfig.setProviderConfig(new IProviderConfig() {
            @Override
            public String getFeedId() {
                return sdkConfigProvider.getFeedId();
            }

            @Override
            public boolean isLongAudioRequest() {
                return sdkConfigProvider.isLongAudioRequest();
            }
        });

        // The SDK gets the builder itself, so it uses the decoder and from values as filled in
        // above.
        return new DcsSdkImpl(this);
    }

    private void checkClientId() {
        Context context = SystemServiceManager.getAppContext();
        String client_id = (String) OauthSPUtil.get(context, "client_id", "");
        // When the stored client id differs from the configured one, all stored OAuth preferences
        // are cleared and the access token is reset, so a token saved for another client is not
        // sent.
        if (!sdkConfigProvider.clientId().equals(client_id)) {
            OauthSPUtil.clearAll(context);
            HttpConfig.setAccessToken("");
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public IOauth getOauth() {
        return oauth;
    }

    public String getFrom() {
        return from;
    }

    public BaseAudioRecorder getAudioRecorder() {
        return audioRecorder;
    }

    public IDecoder getDecoder() {
        return decoder;
    }

    public SdkConfigProvider getSdkConfigProvider() {
        return sdkConfigProvider;
    }

}
