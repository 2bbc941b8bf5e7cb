/*
 * Routes dislike-state operations to FeedModelStore handlers registered by name. A lazily created
 * singleton holds a static map seeded with a default store under "feed" plus any stores the feed
 * context supplies. The accessor decides the routing: getInstance clears the selected handler so
 * that getHandledResult and addItem reach every store, while getInstanceFor selects one store.
 * Both change the shared instance, so each operation must directly follow the accessor call that
 * set its routing.
 */
package com.baidu.searchbox.feed.data;

import android.support.v4.util.SimpleArrayMap;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.DislikeState;

import java.util.List;

import org.json.JSONObject;

public class ReportManager {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * Filled once by the constructor; a supplied store named "feed" replaces the default there,
     * because putAll runs after the default is put.
     */
    public static SimpleArrayMap<String, FeedModelStore> handlers;
    public static volatile ReportManager sInstance;
    /**
     * Fallback store used by getItems and findItem outside debug builds.
     */
    public final FeedModelStore defaultHandler;
    /**
     * Null means "all registered handlers" for getHandledResult and addItem.
     */
    public FeedModelStore currentHandler;

    static {
        handlers = new SimpleArrayMap<>(2);
    }

    private ReportManager() {
        this.defaultHandler = FeedLinkageOperation.getInstance();
        this.currentHandler = this.defaultHandler;
        handlers.put("feed", this.defaultHandler);
        SimpleArrayMap<String, FeedModelStore> clients = FeedState.getFeedContext().getModelStores();
        if (clients != null && !clients.isEmpty()) {
            handlers.putAll(clients);
        }
    }

    // Returns the shared instance with no current handler, so calls go to all registered handlers
    public static ReportManager getInstance() {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager();
                }
            }
        }
        // Runs on every call, even when the instance already exists, and undoes any earlier
        // getInstanceFor selection.
        synchronized (ReportManager.class) {
            sInstance.currentHandler = null;
        }
        return sInstance;
    }

    // Returns the shared instance with the handler registered under the given name selected, if any
    public static ReportManager getInstanceFor(String name) {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager();
                }
            }
        }
        // An unknown name keeps whatever was selected before, which may be null or another name's
        // handler.
        synchronized (ReportManager.class) {
            FeedModelStore handler = handlers.get(name);
            if (handler != null) {
                sInstance.currentHandler = handler;
            }
        }
        return sInstance;
    }

    /**
     * With a handler selected, only its parse result counts. Otherwise every handler's result is
     * folded in map order through pickHandled.
     */
    public JSONObject getHandledResult(String msg) {
        JSONObject res = null;
        synchronized (this) {
            if (this.currentHandler != null) {
                res = this.currentHandler.parseJson(msg);
            } else {
                int count = handlers.size();
                for (int i = 0; i < count; i++) {
                    FeedModelStore handler = handlers.valueAt(i);
                    if (handler != null) {
                        res = pickHandled(res, handler.parseJson(msg));
                    }
                }
            }
        }
        return res;
    }

    // Prefers a result marked "handled" = "1"; an earlier unhandled result drops both
    private JSONObject pickHandled(JSONObject json1, JSONObject json2) {
        // Example: A {"handled":"1"} and B anything gives A. A unhandled and B handled gives B. A
        // and B both unhandled gives null, and a third handler C's result is then taken whatever
        // it holds. A null A gives B.
        if (json1 != null) {
            if ("1".equals(json1.optString("handled", "0"))) {
                return json1;
            }
            if (json2 != null) {
                if ("1".equals(json2.optString("handled", "0"))) {
                    return json2;
                }
                return null;
            }
        }
        return json2;
    }

    /**
     * Outside debug builds, a null selection is replaced by the default store and stays selected
     * until the next accessor call. In debug builds, a null selection returns null.
     */
    public List<DislikeState> getItems() {
        List<DislikeState> items;
        synchronized (this) {
            if (!DEBUG && this.currentHandler == null) {
                this.currentHandler = this.defaultHandler;
            }
            items = this.currentHandler != null ? this.currentHandler.getModels() : null;
        }
        return items;
    }

    /**
     * With no selection, the same state object is added to every registered store.
     */
    public void addItem(DislikeState st) {
        synchronized (this) {
            if (this.currentHandler != null) {
                this.currentHandler.addModel(st);
            } else {
                int count = handlers.size();
                for (int i = 0; i < count; i++) {
                    FeedModelStore handler = handlers.valueAt(i);
                    if (handler != null) {
                        handler.addModel(st);
                    }
                }
            }
        }
    }

    /**
     * Looks up the match in a single store only, using the same default fallback as getItems.
     */
    public DislikeState findItem(String tpl, String typeId) {
        DislikeState item;
        synchronized (this) {
            if (!DEBUG && this.currentHandler == null) {
                this.currentHandler = this.defaultHandler;
            }
            item = this.currentHandler != null ? this.currentHandler.findModel(tpl, typeId) : null;
        }
        return item;
    }
}
