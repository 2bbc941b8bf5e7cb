/*
 * Connection state lives in two volatile flags. startConnect sets one and notifies listeners;
 * release sets the other, clears the first and drops every listener; isConnected needs the first
 * set and the second clear. The listener lists are copy-on-write, so a network thread can fire
 * events while another thread adds or removes listeners, without an exception or a lock.
 * Subclasses call the protected fire helpers as a request proceeds, and call
 * sendFinishedDirectives once its answer has been read, which unblocks the dispatcher's dependent
 * queue.
 */
package com.baidu.duer.dcs.componentapi;

import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.wakeup.IDcsRequestBodyListener;
import com.baidu.duer.dcs.components.httpagent.HttpRequestFactory;
import com.baidu.duer.dcs.util.api.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.util.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.message.DcsRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every link client shares: the response dispatcher and audio decoder it hands results to,
 * its listeners, and the helpers that tell a request's listener how it went. The link itself
 * (sending requests) is the subclass's. A client opens a link per request, so once started it
 * counts as connected until it is released.
 */
public abstract class BaseDcsClient implements IDcsClient {
    /**
     * May be null; sendFinishedDirectives then does nothing.
     */
    protected final IDcsResponseDispatcher dcsResponseDispatcher;
    /**
     * May be null; cancelVoiceRequest then does nothing.
     */
    protected final IDecoder decoder;
    /**
     * Volatile because release may run on a different thread from the one that reads isConnected.
     */
    protected volatile boolean isReleased;
    /**
     * Holds one listener, replaced by each set call; release leaves it in place.
     */
    protected IDcsRequestBodyListener mDcsRequestBodyListener;

    /**
     * Written only by startConnect (true) and release (false).
     */
    private volatile boolean connected;
    private final List<IConnectionStatusListener> connectionStatusListeners = new CopyOnWriteArrayList<>();
    private final List<AudioExceptionListener> audioExceptionListeners = new CopyOnWriteArrayList<>();
    private final List<IDcsRequestBodySentListener> requestBodySentListeners = new CopyOnWriteArrayList<>();

    public BaseDcsClient(IDcsResponseDispatcher dcsResponseDispatcher, IDecoder decoder) {
        this.dcsResponseDispatcher = dcsResponseDispatcher;
        this.decoder = decoder;
    }

    @Override
    public void startConnect() {
        // The flag is set before listeners are notified, so a listener that calls isConnected
        // already sees true.
        connected = true;
        for (IConnectionStatusListener listener : connectionStatusListeners) {
            listener.onConnectStatus(IConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
    }

    @Override
    public boolean isConnected() {
        // Once released, the client stays disconnected: a later startConnect sets connected to
        // true again, but isReleased stays true, so this still returns false.
        return connected && !isReleased;
    }

    @Override
    public void addConnectStatusListener(IConnectionStatusListener listener) {
        connectionStatusListeners.add(listener);
    }

    @Override
    public void removeConnectStatusListeners(IConnectionStatusListener listener) {
        connectionStatusListeners.remove(listener);
    }

    @Override
    public void addAudioExceptionListener(AudioExceptionListener listener) {
        audioExceptionListeners.add(listener);
    }

    @Override
    public void removeAudioExceptionListener(AudioExceptionListener listener) {
        audioExceptionListeners.remove(listener);
    }

    @Override
    public void setDcsRequestBodyListener(IDcsRequestBodyListener dcsRequestBodyListener) {
        mDcsRequestBodyListener = dcsRequestBodyListener;
    }

    @Override
    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.add(listener);
    }

    @Override
    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.remove(listener);
    }

    @Override
    public IHttpAgent getHttpAgent() {
        // The agent comes from HttpRequestFactory, not from any state this client holds.
        return HttpRequestFactory.getHttpAgent();
    }

    /** Stops the voice answer being decoded. */
    @Override
    public void cancelVoiceRequest() {
        if (decoder != null) {
            decoder.interruptDecode();
        }
    }

    @Override
    public void release() {
        // isReleased is set first, so a concurrent isConnected reads false from this point, before
        // the lists are cleared.
        isReleased = true;
        connected = false;
        // After clearing, the fire helpers loop over empty lists and notify no one.
        connectionStatusListeners.clear();
        audioExceptionListeners.clear();
        requestBodySentListeners.clear();
    }

    protected String getEventName(DcsRequestBody dcsRequestBody) {
        // Needs an event with a header; a body without one throws NullPointerException.
        return dcsRequestBody.getEvent().getHeader().getName();
    }

    protected String getMessageId(DcsRequestBody dcsRequestBody) {
        return dcsRequestBody.getMessageId();
    }

    /** The error a failed request reports: {"errorCode": code, "errorMessage": message}. */
    protected JSONObject getError(int errorCode, String errorMessage) {
        JSONObject error = new JSONObject();
        try {
            // Both keys are constants from AclErrorCode, so a caller reads the object back with
            // the same names.
            error.put(AclErrorCode.KEY_ERROR_CODE, errorCode);
            error.put(AclErrorCode.KEY_ERROR_MESSAGE, errorMessage);
        } catch (JSONException e) {
            // keys are fixed strings: put does not fail
        }
        return error;
    }

    protected void fireOnSucceed(IResponseListener listener, int statusCode) {
        // A null listener is allowed and just means that no result is reported.
        if (listener != null) {
            listener.onSucceed(statusCode);
        }
    }

    protected void fireOnFailed(IResponseListener listener, String errorMessage) {
        if (listener != null) {
            listener.onFailed(errorMessage);
        }
    }

    protected void fireRequestBodySent(DcsRequestBody dcsRequestBody) {
        // Listeners are notified in the order they were added, on the caller's thread.
        for (IDcsRequestBodySentListener listener : requestBodySentListeners) {
            listener.onDcsRequestBody(dcsRequestBody);
        }
    }

    protected void fireOnAudioException(String errorMessage) {
        for (AudioExceptionListener listener : audioExceptionListeners) {
            listener.onAudioException(errorMessage);
        }
    }

    /**
     * The answer to the request has been read in full: directives that wait for it in the
     * dispatcher's dependent queue may run.
     */
    protected void sendFinishedDirectives(DcsRequestBody dcsRequestBody) {
        if (dcsResponseDispatcher != null) {
            // Only the dependent queue is unblocked; the request body is not consulted.
            dcsResponseDispatcher.unBlockDependentQueue();
        }
    }
}
