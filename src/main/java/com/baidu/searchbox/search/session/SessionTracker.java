package com.baidu.searchbox.search.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box's query sessions. Setting the session id to 0 ends the current session, so the
 * next query starts a new one; every session begun in this process is kept in order.
 */
public final class SessionTracker {
    private static SessionTracker instance;
    private static long sessionId;
    private final List<Long> sessions = new ArrayList<Long>();

    private SessionTracker() {
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    /** 0 starts a new session, numbered after the ones before it; any other id is taken as is. */
    public static synchronized void setSessionId(long id) {
        SessionTracker tracker = getInstance(null);
        long next = tracker.sessions.size() + 1;
        while (id == 0 && tracker.sessions.contains(next)) {
            next++;
        }
        sessionId = id != 0 ? id : next;
        if (!tracker.sessions.contains(sessionId)) {
            tracker.sessions.add(sessionId);
        }
    }

    /** Ids of the sessions begun so far, oldest first. */
    public synchronized List<Long> getSessions() {
        return new ArrayList<Long>(sessions);
    }
}
