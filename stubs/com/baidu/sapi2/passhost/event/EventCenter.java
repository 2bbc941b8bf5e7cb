// Stand-in for the passport host's event center, which no registry serves: it hands a request's
// phase events (by event id) to the host's plugins. No passport plugin is loaded here, so an event
// reaches no one.
package com.baidu.sapi2.passhost.event;

public final class EventCenter {
    private EventCenter() {
    }

    public static void post(int eventId, Object[] args) {
    }
}
