/*
 * Sends DCS events to the server over a DcsUpLink and turns what comes back into directives and
 * audio for the response dispatcher. sendRequest sends a ListenStarted event as a streaming voice
 * request and returns ASR_REQUEST_ID; it sends every other event as a single post and returns an
 * empty id. endRequest and cancelRequest later check that returned id, or the long-audio flag, to
 * decide whether the up link's voice request must be closed. HTTP responses go through
 * parseResponse and a MultipartParser, while directive bytes pushed by the up link arrive through
 * handleJsonData. Every method first offers its call to the static $ic interceptable and, if that
 * returns a result, uses it in place of its own body.
 */
package com.baidu.dcs.acl;

import android.util.Log;

import com.baidu.dcs.acl.transport.DcsUpLink;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.RequestAttachment;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.componentapi.AclErrorCode;
import com.baidu.duer.dcs.componentapi.BaseDcsClient;
import com.baidu.duer.dcs.componentapi.HttpResponse;
import com.baidu.duer.dcs.componentapi.MultipartParser;
import com.baidu.duer.dcs.router.IDCSStatistics;
import com.baidu.duer.dcs.router.Router;
import com.baidu.duer.dcs.util.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.devicemodule.textinput.TextInputApiConstants;
import com.baidu.duer.dcs.util.devicemodule.voiceinput.VoiceInputApiConstants;
import com.baidu.duer.dcs.util.devicemodule.voiceinput.message.ListenStartedPayload;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.dispatcher.Parser;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.speech.asr.DcsManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

public class ACLDcsClient extends BaseDcsClient {
    /**
     * Id that sendRequest returns for a voice request; endRequest and cancelRequest compare
     * against it to know that a voice stream is open on the up link.
     */
    public static final String ASR_REQUEST_ID = "ASR_REQUEST_ID";
    // "\r\n"
    public static final byte[] EMPTY_PART = {13, 10};
    // "{}\r\n"
    public static final byte[] HEARTBEAT_BODY = {123, 125, 13, 10};
    /**
     * When non-null, each method hands its call and arguments to this object first, and a non-null
     * result replaces the method's own work; left null, the plain code runs.
     */
    public static Interceptable $ic = null;
    /**
     * Read once in the constructor from the config provider and stays false if the provider is
     * null. When true, endRequest and cancelRequest close the up link's voice request for any id,
     * not only ASR_REQUEST_ID.
     */
    public boolean isLongAudioRequest;
    /**
     * Created in the constructor and released in release(); every event post and voice stream goes
     * out through it.
     */
    public DcsUpLink upLink;

    /**
     * Only ListenStarted and TextInput events return true; the flag reaches parseResponse and from
     * there the MultipartParser.
     */
    final boolean isNeedStatistics(DcsRequestBody dcsRequestBody) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16995, this, dcsRequestBody)) != null) {
            return invokeL.booleanValue;
        }
        String eventName = getEventName(dcsRequestBody);
        if (eventName.equals(VoiceInputApiConstants.Events.ListenStarted.NAME) || eventName.equals(TextInputApiConstants.Events.TextInput.NAME)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the callback for one posted event or voice request, capturing the request body so
     * that success and failure can be tied back to its message id and event name.
     */
    private DcsUpLink.IUpLinkResponseListener getUpLinkResponseListener(final DcsRequestBody dcsRequestBody, final IDecoder iDecoder, final IResponseListener iResponseListener) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(16993, this, dcsRequestBody, iDecoder, iResponseListener)) != null) {
            return (DcsUpLink.IUpLinkResponseListener) invokeLLL.objValue;
        }
        return new DcsUpLink.IUpLinkResponseListener() {
            public static Interceptable $ic;

            @Override
            public void onHttpResponse(HttpResponse httpResponse) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(16956, this, httpResponse) == null) {
                    try {
                        // Directives and audio are parsed out of the response first; because the
                        // next two calls sit in finally, the listener is told 200 even when
                        // parsing throws IOException.
                        ACLDcsClient.this.parseResponse(httpResponse, ACLDcsClient.this.isNeedStatistics(dcsRequestBody));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs before fireOnSucceed, so the finished notice for this request
                        // always comes ahead of the success code 200.
                        ACLDcsClient.this.sendFinishedDirectives(dcsRequestBody);
                        ACLDcsClient.this.fireOnSucceed(iResponseListener, 200);
                    }
                }
            }

            @Override
            public void onFailed(AclErrorCode aclErrorCode) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(16955, this, aclErrorCode) == null) {
                    // The failure JSON is built from the error's real code and its text, and the
                    // same text goes into the statistics report below.
                    JSONObject error = ACLDcsClient.this.getError(aclErrorCode.realErrorCode, aclErrorCode.toString());
                    String messageId = ACLDcsClient.this.getMessageId(dcsRequestBody);
                    String eventName = ACLDcsClient.this.getEventName(dcsRequestBody);
                    ACLDcsClient.this.fireOnFailed(iResponseListener, error.toString());
                    // After the client is released, the listener still gets the error, but the
                    // IDCSStatistics component looked up through Router is no longer told.
                    if (!ACLDcsClient.this.isReleased) {
                        ((IDCSStatistics) Router.instance().getComponent(IDCSStatistics.class.getSimpleName())).reportError(messageId, eventName, -1, aclErrorCode.toString());
                    }
                }
            }
        };
    }

    @Override
    public void cancelVoiceRequest() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16984, this) == null) {
            // The base class cancels first, then the up link's voice stream is cancelled; the
            // boolean the up link reports back is not used.
            super.cancelVoiceRequest();
            if (this.upLink != null) {
                this.upLink.cancelVoiceRequest(new IAclVoiceRequestListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onSucceed(boolean z) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeZ(16964, this, z) == null) {
                        }
                    }
                });
            }
        }
    }

    /**
     * The config provider may be null: the long-audio flag then stays false and the null is passed
     * on to DcsUpLink unchanged.
     */
    public ACLDcsClient(IDcsResponseDispatcher iDcsResponseDispatcher, SdkConfigProvider sdkConfigProvider, IDecoder iDecoder) {
        super(iDcsResponseDispatcher, iDecoder);
        if (sdkConfigProvider != null) {
            this.isLongAudioRequest = sdkConfigProvider.isLongAudioRequest();
        }
        this.upLink = new DcsUpLink(sdkConfigProvider);
        // Every chunk of directive bytes the up link pushes goes to handleJsonData; an IOException
        // there is only logged and that chunk is lost.
        this.upLink.setDirectiveDataListener(new DcsUpLink.DirectiveDataListener() {
            public static Interceptable $ic;

            @Override
            public void onDirectiveData(byte[] bArr) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeCommon(16944, this, new Object[]{bArr, null}) == null) {
                    try {
                        ACLDcsClient.this.handleJsonData(bArr);
                    } catch (IOException e) {
                        LogUtil.i("SDK_TAG", "directivedata DcsResponseBody  IOException " + e.toString());
                    }
                }
            }
        });
    }

    @Override
    public String sendRequest(DcsRequestBody dcsRequestBody, RequestAttachment requestAttachment, IResponseListener iResponseListener) {
        InterceptResult invokeLLL;
        String str;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(16999, this, dcsRequestBody, requestAttachment, iResponseListener)) != null) {
            return (String) invokeLLL.objValue;
        }
        // Listeners hear of the body before it is sent, for voice and non-voice events alike.
        fireRequestBodySent(dcsRequestBody);
        DcsUpLink.IUpLinkResponseListener upLinkResponseListener = getUpLinkResponseListener(dcsRequestBody, this.decoder, iResponseListener);
        // ListenStarted opens a streaming voice request; any other event name falls through to a
        // one-shot post with an empty id.
        if (dcsRequestBody.getEvent().getHeader().getName().equals(VoiceInputApiConstants.Events.ListenStarted.NAME)) {
            // Any decoding still in progress is interrupted before the new voice request begins.
            this.decoder.interruptDecode();
            // The payload must be a ListenStartedPayload and requestAttachment must be non-null,
            // since its stream is handed to the up link. The boolean is true for every profile
            // except CLOSE_TALK. The last callback lets the up link pull a request body later from
            // mDcsRequestBodyListener, or null when none is set.
            this.upLink.beginVoiceRequest(dcsRequestBody, requestAttachment.stream, !((ListenStartedPayload) dcsRequestBody.getEvent().getPayload()).getProfile().equals("CLOSE_TALK"), upLinkResponseListener, iResponseListener, new IRequestBodyListener() {
                public static Interceptable $ic;

                @Override
                public DcsRequestBody getRequestBody() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (interceptable != null && (invokeV = interceptable.invokeV(16946, this)) != null) {
                        return (DcsRequestBody) invokeV.objValue;
                    }
                    if (ACLDcsClient.this.mDcsRequestBodyListener != null) {
                        return ACLDcsClient.this.mDcsRequestBodyListener.getDcsRequestBody();
                    }
                    return null;
                }
            });
            // Callers must pass this value back to endRequest or cancelRequest so that the voice
            // stream gets closed.
            str = ASR_REQUEST_ID;
        } else {
            str = "";
            this.upLink.postEvent(dcsRequestBody, upLinkResponseListener);
        }
        return str;
    }

    @Override
    public void endRequest(String str, IResponseListener iResponseListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16985, this, str, iResponseListener) == null) {
            // For a voice request, or any id in long-audio mode, 200 is reported only after the up
            // link confirms the end, whatever boolean it gives; otherwise 200 is reported at once
            // without touching the up link. A null listener is allowed.
            if (ASR_REQUEST_ID.equals(str) || this.isLongAudioRequest) {
                this.upLink.endVoiceRequest(new IAclVoiceRequestListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onSucceed(boolean z) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeZ(16948, this, z) == null) {
                            if (iResponseListener != null) {
                                iResponseListener.onSucceed(200);
                            }
                        }
                    }
                });
            } else if (iResponseListener != null) {
                iResponseListener.onSucceed(200);
            }
        }
    }

    @Override
    public void cancelRequest(String str, IResponseListener iResponseListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16983, this, str, iResponseListener) == null) {
            // Same routing as endRequest, but the stream is cancelled instead of ended; for
            // example, cancelRequest with an empty id and long audio off calls onSucceed(200)
            // directly.
            if (ASR_REQUEST_ID.equals(str) || this.isLongAudioRequest) {
                this.upLink.cancelVoiceRequest(new IAclVoiceRequestListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onSucceed(boolean z) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeZ(16950, this, z) == null) {
                            if (iResponseListener != null) {
                                iResponseListener.onSucceed(200);
                            }
                        }
                    }
                });
            } else if (iResponseListener != null) {
                iResponseListener.onSucceed(200);
            }
        }
    }

    /**
     * Posts a raw string event; unlike the DcsRequestBody overload, it never asks for statistics,
     * sends no finished directives and reports no error statistics.
     */
    @Override
    public void sendRequest(String str, IResponseListener iResponseListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(17000, this, str, iResponseListener) == null) {
            this.upLink.postEvent(str, new DcsUpLink.IUpLinkResponseListener() {
                public static Interceptable $ic;

                @Override
                public void onHttpResponse(HttpResponse httpResponse) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(16953, this, httpResponse) == null) {
                        try {
                            ACLDcsClient.this.parseResponse(httpResponse, false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            ACLDcsClient.this.fireOnSucceed(iResponseListener, 200);
                        }
                    }
                }

                @Override
                public void onFailed(AclErrorCode aclErrorCode) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(16952, this, aclErrorCode) == null) {
                        ACLDcsClient.this.fireOnFailed(iResponseListener, ACLDcsClient.this.getError(aclErrorCode.realErrorCode, aclErrorCode.toString()).toString());
                    }
                }
            });
        }
    }

    /**
     * A new MultipartParser is made on each call, sharing this client's decoder; z turns on
     * statistics. Bodies with a null directive are dropped, audio and parse failures go to the
     * dispatcher, and audio exceptions go to the base class listeners.
     */
    final void parseResponse(HttpResponse httpResponse, boolean z) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(16996, this, httpResponse, z) == null) {
            new MultipartParser(this.decoder, z, new MultipartParser.IMultipartParserListener() {
                public static Interceptable $ic;

                @Override
                public void onResponseBody(DcsResponseBody dcsResponseBody) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(16962, this, dcsResponseBody) == null) {
                        if (dcsResponseBody.getDirective() != null) {
                            ACLDcsClient.this.dcsResponseDispatcher.onResponseBody(dcsResponseBody);
                        }
                    }
                }

                @Override
                public void onAudioData(AudioData audioData) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(16958, this, audioData) == null) {
                        ACLDcsClient.this.dcsResponseDispatcher.onAudioData(audioData);
                    }
                }

                @Override
                public void onParseFailed(String str) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(16961, this, str) == null) {
                        ACLDcsClient.this.dcsResponseDispatcher.onParseFailed(str);
                    }
                }

                @Override
                public void onClose() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(16960, this) == null) {
                    }
                }

                @Override
                public void onAudioException(String str) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(16959, this, str) == null) {
                        ACLDcsClient.this.fireOnAudioException(str);
                    }
                }
            }).parseUpLinkResponse(httpResponse);
        }
    }

    /**
     * The base class is released before the up link.
     */
    @Override
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16997, this) == null) {
            super.release();
            this.upLink.release();
        }
    }

    @Override
    public void unregisterVoiceListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17001, this) == null) {
            // Static call on DcsManager, so it is not tied to this client instance.
            DcsManager.unregisterListener();
        }
    }

    /**
     * A chunk equal to HEARTBEAT_BODY is ignored silently and one equal to EMPTY_PART is only
     * logged. Anything else is parsed as JSON into a DcsResponseBody and dispatched even when its
     * directive is null, unlike in parseResponse. A null parse result is dropped.
     */
    public void handleJsonData(byte[] bArr) throws IOException {
        Interceptable interceptable = $ic;
        // Comparison is byte for byte, so a heartbeat with any extra whitespace would not match
        // and would be handed to the parser.
        if ((interceptable == null || interceptable.invokeCommon(16994, this, new Object[]{bArr, null}) == null) && !Arrays.equals(HEARTBEAT_BODY, bArr)) {
            if (!Arrays.equals(EMPTY_PART, bArr)) {
                DcsResponseBody dcsResponseBody = Parser.parse(bArr, DcsResponseBody.class);
                if (dcsResponseBody != null) {
                    this.dcsResponseDispatcher.onResponseBody(dcsResponseBody);
                    return;
                }
                return;
            }
            Log.d("DcsClient", "handleJsonData: EMPTY_PART");
        }
    }

    /**
     * Lets the up link ask for the current request body during a voice request; sendRequest
     * supplies one backed by mDcsRequestBodyListener.
     */
    public interface IRequestBodyListener {
        DcsRequestBody getRequestBody();
    }
}
