// Stand-in for the DuerOS DCS engine's framework (directive dispatch, client context): with no server reachable no directive ever arrives, so it only keeps what it is given.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.componentapi.AclErrorCode;
import com.baidu.duer.dcs.componentapi.IDcsClient;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.util.api.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.util.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcsFramework {
    /** Adds a client context of the app to each request. */
    public interface ExtraClientContextProvider {
        ClientContext getExtraClientContext();
    }

    /** The engine's dialog id tracker and message sender: not here, so null. */
    public DialogRequestIdHandler dialogRequestIdHandler;
    public IMessageSender messageSender;

    /** The engine's response dispatcher: no response ever arrives, so there is nothing to dispatch. */
    public IDcsResponseDispatcher dcsResponseDispatcher = new IDcsResponseDispatcher() {
        @Override
        public void onResponseBody(com.baidu.duer.dcs.util.message.DcsResponseBody body) {
        }

        @Override
        public void blockDependentQueue() {
        }

        @Override
        public void unBlockDependentQueue() {
        }

        @Override
        public void onAudioData(com.baidu.duer.dcs.util.dispatcher.AudioData data) {
        }

        @Override
        public void onParseFailed(String failedString) {
        }

        @Override
        public void interruptDispatch() {
        }

        @Override
        public void release() {
        }
    };

    /** The speech and audio players by channel: the engine registers none. */
    public BaseMultiChannelMediaPlayer multiChannelMediaPlayer = new BaseMultiChannelMediaPlayer() {
        @Override
        protected void handlePlay(ChannelMediaPlayer channelMediaPlayer) {
            findToPlay();
        }
    };

    private final Map<String, BaseDeviceModule> deviceModules = new ConcurrentHashMap<>();
    private final List<IDcsRequestBodySentListener> requestBodySentListeners = new CopyOnWriteArrayList<>();

    private final Location location = new Location();
    private final List<IDirectiveReceivedListener> directiveListeners = new CopyOnWriteArrayList<>();
    private ExtraClientContextProvider extraClientContextProvider;

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        directiveListeners.add(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        directiveListeners.remove(listener);
    }

    public void setExtraClientContext(ExtraClientContextProvider provider) {
        extraClientContextProvider = provider;
    }

    public Location getLocation() {
        return location;
    }

    /** The link client the engine would open: none, the server is not reachable. */
    public IDcsClient getDcsClient() {
        return null;
    }

    /** Keeps the module under its namespace; directives of that namespace go to it. */
    public void putDeviceModule(BaseDeviceModule module) {
        deviceModules.put(module.getNameSpace(), module);
    }

    public BaseDeviceModule getDeviceModule(String nameSpace) {
        return deviceModules.get(nameSpace);
    }

    public void removeDeviceModule(String nameSpace) {
        deviceModules.remove(nameSpace);
    }

    /** Tells the listeners of the directive and hands it to the module of its namespace. */
    public void handleDirectiveCore(Directive directive) {
        for (IDirectiveReceivedListener listener : directiveListeners) {
            listener.onDirective(directive);
        }
        BaseDeviceModule module = deviceModules.get(directive.getHeader().getNamespace());
        if (module != null) {
            try {
                module.handleDirective(directive);
            } catch (HandleDirectiveException e) {
                // the module does not handle this directive
            }
        }
    }

    /** The server is not reachable: the event fails. */
    public void sendEvent(Event event, IResponseListener listener) {
        failUnreachable(listener);
    }

    /** The server is not reachable: the event fails. */
    public void sendEvent(JSONObject event, IResponseListener listener) {
        failUnreachable(listener);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.add(listener);
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.remove(listener);
    }

    private static void failUnreachable(IResponseListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject error = new JSONObject();
        try {
            error.put(AclErrorCode.KEY_ERROR_CODE, AclErrorCode.NETWORK_EXCEPTION);
            error.put(AclErrorCode.KEY_ERROR_MESSAGE, "server not reachable");
        } catch (JSONException e) {
            // fixed keys: put does not fail
        }
        listener.onFailed(error.toString());
    }
}
