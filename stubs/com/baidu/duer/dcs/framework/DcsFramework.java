// Stand-in for the DuerOS DCS engine's framework (directive dispatch, client context): with no server reachable no directive ever arrives, so it only keeps what it is given.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.componentapi.IDcsClient;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.util.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcsFramework {
    /** Adds a client context of the app to each request. */
    public interface ExtraClientContextProvider {
        ClientContext getExtraClientContext();
    }

    /** The engine's response dispatcher and dialog id tracker: not here, so null. */
    public IDcsResponseDispatcher dcsResponseDispatcher;
    public DialogRequestIdHandler dialogRequestIdHandler;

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
}
