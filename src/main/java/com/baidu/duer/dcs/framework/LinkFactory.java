/*
 * Creates the audio-input and client objects for one link type by loading implementation classes
 * by name at runtime and calling their public constructors reflectively, so this class refers to
 * them only as strings. A caller builds the factory with a LinkType, gets an audio input from
 * getAudioInput, then passes it into getDcsClient, where only the E2E client uses it. Each factory
 * method logs any exception and returns null instead, so a missing class or mismatched constructor
 * shows up as a null result the caller must check.
 */
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.componentapi.BaseAudioInput;
import com.baidu.duer.dcs.componentapi.IDcsClient;
import com.baidu.duer.dcs.util.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.lang.reflect.Constructor;

/**
 * 根据Link的类型创建对应的类。
 */
public class LinkFactory {
    public static final String TAG = "LinkFactory";
    /**
     * Public and non-final, so it can change after construction; each factory call reads its
     * current value, and a null value matches no branch and yields null.
     */
    public LinkType linkType;

    /**
     * Same class name as DCS_AUDIO_INPUT_CLASS_NAME, so ACL and DCS links build the same audio
     * input implementation.
     */
    public static final String ACL_AUDIO_INPUT_CLASS_NAME = "com.baidu.duer.dcs.androidsystemimpl.audioinput.AudioInputImpl";
    public static final String ACL_LONG_AUDIO_INPUT_CLASS_NAME = "com.baidu.duer.dcs.androidsystemimpl.audioinput.LongAudioInputImpl";
    public static final String E2E_AUDIO_INPUT_CLASS_NAME = "com.baidu.duer.dcs.e2e.androidsystemimpl.audioinput.E2EAudioVoiceInputImpl";
    public static final String DCS_AUDIO_INPUT_CLASS_NAME = "com.baidu.duer.dcs.androidsystemimpl.audioinput.AudioInputImpl";
    public static final String PUFFER_AUDIO_INPUT_CLASS_NAME = "com.baidu.duer.dcs.link.puffer.androidsystemimpl.audioinput.PufferNoAudioInputImpl";

    public static final String ACL_DCS_CLIENT_CLASS_NAME = "com.baidu.dcs.acl.ACLDcsClient";
    public static final String E2E_DCS_CLIENT_CLASS_NAME = "com.baidu.duer.dcs.e2e.E2EDcsClient";
    public static final String PUFFER_DCS_CLIENT_CLASS_NAME = "com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient";
    public static final String DCS_DCS_CLIENT_CLASS_NAME = "com.baidu.dcs.DcsClient";

    /**
     * Loaded by name only to supply the exact parameter type for the ACL client constructor
     * lookup.
     */
    public static final String ACL_CLIENT_CONFIG_CLASS_NAME = "com.baidu.duer.dcs.api.config.SdkConfigProvider";


    public enum LinkType {
        ACL, DCS, PUFFER, E2E
    }

    public LinkFactory(LinkType linkType) {
        this.linkType = linkType;
    }

    /**
     * Every branch but E2E looks up a public constructor taking exactly one BaseAudioRecorder and
     * passes audioRecorder through.
     */
    public BaseAudioInput getAudioInput(BaseAudioRecorder audioRecorder) {
        try {
            if (linkType == LinkType.ACL) {
                Constructor<?> aclaudioInputCtr = Class.forName(ACL_AUDIO_INPUT_CLASS_NAME).getConstructor(BaseAudioRecorder.class);
                aclaudioInputCtr.setAccessible(true);
                return (BaseAudioInput) aclaudioInputCtr.newInstance(audioRecorder);

            } else if (linkType == LinkType.E2E) {
                // The E2E input is built with its no-argument constructor, so audioRecorder is
                // ignored for this link.
                return (BaseAudioInput) Class.forName(E2E_AUDIO_INPUT_CLASS_NAME).newInstance();

            } else if (linkType == LinkType.PUFFER) {
                Constructor<?> pufferAudioInputCtr = Class.forName(PUFFER_AUDIO_INPUT_CLASS_NAME).getConstructor(BaseAudioRecorder.class);
                pufferAudioInputCtr.setAccessible(true);
                return (BaseAudioInput) pufferAudioInputCtr.newInstance(audioRecorder);

            } else if (linkType == LinkType.DCS) {
                Constructor<?> dcsAudioInputCtr = Class.forName(DCS_AUDIO_INPUT_CLASS_NAME).getConstructor(BaseAudioRecorder.class);
                dcsAudioInputCtr.setAccessible(true);
                return (BaseAudioInput) dcsAudioInputCtr.newInstance(audioRecorder);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.ecf(TAG, "getAudioInput", e);
        }
        return null;
    }

    /**
     * Each client constructor is looked up with an exact parameter list, and arguments are passed
     * in that same order from the framework's dispatcher and handler and the builder's config and
     * decoder.
     */
    public IDcsClient getDcsClient(DcsSdkBuilder dcsSdkBuilder, DcsFramework dcsFramework, BaseAudioInput audioInput) {
        try {
            if (linkType == LinkType.ACL) {
                // getConstructor matches parameter types exactly, so the config class must be
                // resolved first; the object from getSdkConfigProvider must be an instance of it
                // or newInstance throws.
                Class<?> clazz = Class.forName(ACL_CLIENT_CONFIG_CLASS_NAME);
                Constructor<?> dcsClientCtr = Class.forName(ACL_DCS_CLIENT_CLASS_NAME).getConstructor(IDcsResponseDispatcher.class, clazz,IDecoder.class);
                dcsClientCtr.setAccessible(true);
                return (IDcsClient) dcsClientCtr.newInstance(dcsFramework.dcsResponseDispatcher
                        , dcsSdkBuilder.getSdkConfigProvider(), dcsSdkBuilder.getDecoder());
            } else if (linkType == LinkType.E2E) {
                // Only this link uses the audio input; the other branches accept audioInput but
                // ignore it.
                Constructor<?> dcsClientCtr = Class.forName(E2E_DCS_CLIENT_CLASS_NAME).getConstructor(DialogRequestIdHandler.class,
                        IDcsResponseDispatcher.class, BaseAudioInput.class);
                dcsClientCtr.setAccessible(true);
                return (IDcsClient) dcsClientCtr.newInstance(dcsFramework.dialogRequestIdHandler,
                        dcsFramework.dcsResponseDispatcher, audioInput);
            } else if (linkType == LinkType.PUFFER) {
                Constructor<?> dcsClientCtr = Class.forName(PUFFER_DCS_CLIENT_CLASS_NAME).getConstructor(IDcsResponseDispatcher.class, IDecoder.class);
                dcsClientCtr.setAccessible(true);
                return (IDcsClient) dcsClientCtr.newInstance(dcsFramework.dcsResponseDispatcher, dcsSdkBuilder.getDecoder());
            } else if (linkType == LinkType.DCS) {
                Constructor<?> dcsClientCtr = Class.forName(DCS_DCS_CLIENT_CLASS_NAME).getConstructor(IDcsResponseDispatcher.class, IDecoder.class);
                dcsClientCtr.setAccessible(true);
                return (IDcsClient) dcsClientCtr.newInstance(dcsFramework.dcsResponseDispatcher, dcsSdkBuilder.getDecoder());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.ecf(TAG, "getDcsClient", e);
        }
        return null;
    }

    /**
     * 长语音.
     */
    public BaseAudioInput getLongAudioInput(BaseAudioRecorder audioRecorder) {
        BaseAudioInput longAudioInput = null;
        try {
            Constructor<?> dcsAudioInputCtr = Class.forName(ACL_LONG_AUDIO_INPUT_CLASS_NAME).getConstructor(BaseAudioRecorder.class);

            dcsAudioInputCtr.setAccessible(true);
            longAudioInput = (BaseAudioInput) dcsAudioInputCtr.newInstance(audioRecorder);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.ecf(TAG, "getLongAudioInput", e);
        }
        return longAudioInput;
    }
}
