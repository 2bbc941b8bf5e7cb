/*
 * Holds a set of plugin state listeners and lets subclasses broadcast a state transition to them
 * through notifyStateChanged. Adding, removing and notifying all synchronize on the notifier
 * instance. Registration from another thread therefore waits until a notification round finishes.
 * Because the set is a HashSet, a listener appears once and the call order is unspecified.
 */
package com.baidu.searchbox.plugins.state;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class PluginStateNotifier {

    public static Interceptable $ic;
    /**
     * Registering a listener that is already present leaves the set unchanged, and addListener
     * returns false.
     */
    public Set<PluginStateListener> listeners = new HashSet<PluginStateListener>();

    public boolean addListener(PluginStateListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36099, this, listener);
            if (result != null) {
                return result.booleanValue;
            }
        }
        synchronized (this) {
            return listeners.add(listener);
        }
    }

	public boolean removeListener(PluginStateListener listener) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(36101, this, listener);
			if (result != null) {
				return result.booleanValue;
			}
		}
		synchronized (this) {
			// Returns false when the listener was not registered.
			return listeners.remove(listener);
		}
	}

    protected void notifyStateChanged(PluginState oldState, PluginState newState) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result suppresses the whole notification.
        if (interceptable != null && interceptable.invokeLL(36100, this, oldState, newState) != null) {
            return;
        }
        synchronized (this) {
            // With no listeners, the method returns without making the copy.
            if (listeners.isEmpty()) {
                return;
            }

            // Callbacks run on the notifying thread while the lock is held. Iteration runs over a
            // copy, so a listener that adds or removes listeners here does not affect the
            // current round of notifications.
            Iterator<PluginStateListener> itr = new HashSet<PluginStateListener>(listeners).iterator();
            while (itr.hasNext()) {
                PluginStateListener listner = itr.next();
                listner.onPluginStateChanged(oldState, newState);
            }
        }
    }

}
