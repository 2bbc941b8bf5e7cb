/*
 * Keeps one container per string tag in a process-wide singleton and applies operations across
 * them. A container is created on its first lookup and released on removal or on a full release.
 * Results go to whichever container reports itself as foreground. Focus goes to the tagged
 * container, and every other container is unfocused. Only instance creation takes a lock; the map
 * methods take none.
 */
package com.baidu.browser.lightapp.open;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public final class WebappContainerManager {
    /**
     * Created lazily by getInstance.
     */
    public static WebappContainerManager sInstance = null;

    public final HashMap<String, WebappAblityContainer> containers;

    private WebappContainerManager() {
        containers = new HashMap<String, WebappAblityContainer>();
    }

    public static WebappContainerManager getInstance() {
        // The check is repeated inside the lock so that two threads racing past the first check
        // create only one instance.
        if (sInstance == null) {
            synchronized (WebappContainerManager.class) {
                if (sInstance == null) {
                    sInstance = createInstance();
                }
            }
        }
        return sInstance;
    }

    private static WebappContainerManager createInstance() {
        synchronized (WebappContainerManager.class) {
            return new WebappContainerManager();
        }
    }

    /**
     * The activity is used only when no container exists for the tag. An existing container is
     * returned as is, even when a different activity is passed.
     */
    public WebappAblityContainer getOrCreateContainer(String tag, FragmentActivity activity) {
        WebappAblityContainer container = containers.get(tag);
        if (container == null) {
            container = new WebappAblityContainer(activity);
            containers.put(tag, container);
        }
        return container;
    }

    public void removeContainer(String tag) {
        WebappAblityContainer container = containers.remove(tag);
        if (container != null) {
            // A container is released only when one was actually mapped to the tag.
            container.releaseObj();
        }
    }

    public void release() {
        for (Map.Entry<String, WebappAblityContainer> entry : containers.entrySet()) {
            WebappAblityContainer container = entry.getValue();
            if (container != null) {
                container.releaseObj();
            }
        }
        // The map is cleared after every container is released, so later lookups create fresh
        // containers.
        containers.clear();
    }

    public void handleResult(int code, String arg1, boolean isFromPlugin) {
        // With no foreground container, the result is dropped.
        WebappAblityContainer container = getForegroundContainer();
        if (container != null) {
            container.handleResult(code, arg1, isFromPlugin);
        }
    }

    public WebappAblityContainer getForegroundContainer() {
        WebappAblityContainer container;
        // HashMap iteration order is unspecified, so if several containers report themselves as
        // foreground, which one is returned is not fixed.
        for (Map.Entry<String, WebappAblityContainer> entry : containers.entrySet()) {
            container = entry.getValue();
            if (container != null) {
                if (container.isForeground()) {
                    return container;
                }
            }
        }
        return null;
    }

    public void setFocusedContainer(String targetTag, boolean isFocused) {
        for (Map.Entry<String, WebappAblityContainer> entry : containers.entrySet()) {
            WebappAblityContainer container = entry.getValue();
            if (container != null) {
                String tag = entry.getKey();
                // A null target tag matches no entry, so every container is unfocused.
                if (tag != null && tag.equals(targetTag)) {
                    container.setFocusable(isFocused);
                } else {
                    container.setFocusable(false);
                }
            }
        }
    }
}
