// Stand-in for the DuerOS ACL uplink (the streaming connection that carries events and voice to the server): the server is not reachable, so every event and voice request fails with a network error and no directive data ever arrives.
package com.baidu.dcs.acl.transport;

import com.baidu.dcs.acl.ACLDcsClient;
import com.baidu.dcs.acl.IAclVoiceRequestListener;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.componentapi.AclErrorCode;
import com.baidu.duer.dcs.componentapi.HttpResponse;
import com.baidu.duer.dcs.util.message.DcsRequestBody;

import java.io.InputStream;

public class DcsUpLink {

    /** The answer to an event or voice request. */
    public interface IUpLinkResponseListener {
        void onHttpResponse(HttpResponse httpResponse);

        void onFailed(AclErrorCode aclErrorCode);
    }

    /** Directive data the server pushes outside an answer. */
    public interface DirectiveDataListener {
        void onDirectiveData(byte[] data);
    }

    public DcsUpLink(SdkConfigProvider sdkConfigProvider) {
    }

    public void setDirectiveDataListener(DirectiveDataListener listener) {
    }

    public void postEvent(DcsRequestBody dcsRequestBody, IUpLinkResponseListener listener) {
        listener.onFailed(unreachable());
    }

    public void postEvent(String event, IUpLinkResponseListener listener) {
        listener.onFailed(unreachable());
    }

    public void beginVoiceRequest(DcsRequestBody dcsRequestBody, InputStream audioStream, boolean farField,
                                  IUpLinkResponseListener listener, IResponseListener responseListener,
                                  ACLDcsClient.IRequestBodyListener requestBodyListener) {
        listener.onFailed(unreachable());
    }

    /** No voice request is running, so there is nothing to end. */
    public void endVoiceRequest(IAclVoiceRequestListener listener) {
        listener.onSucceed(false);
    }

    /** No voice request is running, so there is nothing to cancel. */
    public void cancelVoiceRequest(IAclVoiceRequestListener listener) {
        listener.onSucceed(false);
    }

    public void release() {
    }

    private static AclErrorCode unreachable() {
        return new AclErrorCode(AclErrorCode.NETWORK_EXCEPTION, AclErrorCode.VOICE_NETWORK_OTHER,
                "server not reachable");
    }
}
