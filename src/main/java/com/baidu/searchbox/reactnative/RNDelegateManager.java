/*
 * Registry of RNSearchBoxDelegate objects keyed by bundle id, shared as a holder singleton.
 * getOrCreateDelegate builds and registers a delegate for a bundle the first time it is requested.
 * The dispatch methods fan pager events out to every registered delegate, whatever id it is stored
 * under. After clearDelegates empties the map, the next request for a bundle builds a fresh
 * delegate.
 */
package com.baidu.searchbox.reactnative;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.RNRuntime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 按 bundleId 管理 RNSearchBoxDelegate
 */
public class RNDelegateManager {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public final Map<String, RNSearchBoxDelegate> delegates = new HashMap<>();

    public RNDelegateManager(){}

    public static RNDelegateManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addDelegate(RNSearchBoxDelegate delegate) {
        // A delegate that is null or reports an empty bundle id is dropped, because it could not
        // be looked up by id later; a second delegate with the same id replaces the first.
        if (delegate != null && !TextUtils.isEmpty(delegate.getBundleId())) {
            delegates.put(delegate.getBundleId(), delegate);
        } else {
            if (DEBUG) {
                Log.d("RNDelegateManager", "addRNDelegate failed");
            }
        }
    }

    public RNSearchBoxDelegate getDelegate(String bundleId) {
        return delegates.get(bundleId);
    }

    public RNSearchBoxDelegate getOrCreateDelegate(Activity activity,
            String bundleId, String bundleName) {
        // The result is read back from the map, so a new delegate that addDelegate rejected makes
        // this return null.
        if (!delegates.containsKey(bundleId)) {
            addDelegate(new RNSearchBoxDelegate(activity, bundleId, bundleName));
        }
        return getDelegate(bundleId);
    }

    /**
     * Every delegate is notified with the same selected bundle id, not only the delegate stored
     * under that id.
     */
    public void dispatchEvent(String bundleId) {
        if (!delegates.isEmpty()) {
            Iterator<Map.Entry<String, RNSearchBoxDelegate>> iterator = delegates.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    RNSearchBoxDelegate item = iterator.next().getValue();
                    item.notifyPagerSelected(bundleId);
                }
            }
        }
    }

    /**
     * Forwards the pager scroll state unchanged to all registered delegates.
     */
    public void dispatchPageScrollStateChanged(int state) {
        if (!delegates.isEmpty()) {
            Iterator<Map.Entry<String, RNSearchBoxDelegate>> iterator = delegates.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    iterator.next().getValue().onPageScrollStateChanged(state);
                }
            }
        }
    }

    public void clearDelegates() {
        delegates.clear();
    }

    private static final class SingletonHolder {
        public static final RNDelegateManager INSTANCE = new RNDelegateManager();

        public static RNDelegateManager getInstance() {
            return INSTANCE;
        }
    }

}
