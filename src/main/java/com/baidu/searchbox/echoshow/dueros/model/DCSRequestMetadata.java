/*
 * Holds one outgoing request's parts: a request id, a list of client context entries and an event.
 * It is a plain mutable data holder with no logic.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class DCSRequestMetadata implements NoProGuard {
    public static Interceptable $ic;
    public String requestId;
    public ArrayList<ClientContext> clientContext;
    public Event event;

    public DCSRequestMetadata() {
    }

    /**
     * Sets only the event; requestId and clientContext stay null until assigned.
     */
    public DCSRequestMetadata(Event event) {
        this.event = event;
    }
}
