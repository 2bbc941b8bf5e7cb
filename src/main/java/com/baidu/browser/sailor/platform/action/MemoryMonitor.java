/*
 * Keeps one process-wide list of multi web view controls and releases tabs from heavy ones when
 * memory runs short. Controls join and leave through add and remove. checkMemory calls isLowMemory
 * and, when that reports low, calls trim, which posts one message per control holding more than
 * six loaded web views to a handler on the main looper. dispatch, reachable from outside through
 * dispatchEntry, asks a lazily created selection strategy for tabs of a control and calls
 * releaseEntryById on each chosen tab's owner. Most methods first let the $ic hook answer and skip
 * their own body when it returns a non-null result.
 */
package com.baidu.browser.sailor.platform.action;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.TabInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide registry of multi web view controls. When memory is low, it calls releaseEntryById
 * for the least recently accessed tab of each heavy control.
 */
public class MemoryMonitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    /**
     * Created on the first add, so it stays null until then. add allows duplicates, and remove
     * takes out one occurrence per call.
     */
    public ArrayList<MultiWebViewControl> entries;

    /**
     * Built by dispatch on first use; createSelector supplies a TopEntrySelector.
     */
    public SelectionStrategy selector;

    /**
     * Bound to the main looper, so trim messages are handled on the main thread whatever thread
     * calls trim.
     */
    public Handler handler = new MemoryHandler(this, Looper.getMainLooper());

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built monitor to
     * other threads.
     */
    public static volatile MemoryMonitor instance;

    private MemoryMonitor() {
    }

    /**
     * Get an instance of MemoryMonitor.
     *
     * @return The monitor instance.
     */
    public static MemoryMonitor getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13170, null);
            if (result != null) {
                return (MemoryMonitor) result.objValue;
            }
        }
        if (instance == null) {
            synchronized (MemoryMonitor.class) {
                if (instance == null) {
                    instance = new MemoryMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Add a multi webview entry to the memory monitor.
     *
     * @param entry The entry.
     */
    public void add(MultiWebViewControl entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13163, this, entry) != null) {
            return;
        }
        // A null control is ignored.
        if (entry != null) {
            if (entries == null) {
                entries = new ArrayList<MultiWebViewControl>();
            }
            entries.add(entry);
        }
    }

    /**
     * Check whether any entry holds more than six loaded web views.
     *
     * @return True if such an entry exists.
     */
    public boolean hasHeavyEntry() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13164, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isHeavy = false;
        for (int i = 0; entries != null && i < entries.size(); i++) {
            // The count is compared as a float, so seven or more loaded web views make a control
            // heavy and exactly six does not.
            if (entries.get(i).countLoadedWebViews() > 6.0F) {
                isHeavy = true;
                break;
            }
        }
        return isHeavy;
    }

    /**
     * Trim the memory by dispatching trim messages for the heavy entries.
     */
    public void trim() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13165, this) != null) {
            return;
        }
        // Nothing happens when no control is registered. An exception while walking the list is
        // printed, and the messages are still sent afterwards.
        if (entries != null && entries.size() != 0) {
            int count = 0;
            int size = entries.size();
            int i = 0;
            try {
                while (i < size) {
                    count += entries.get(i).countLoadedWebViews();
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendTrimMessages();
        }
    }

    private void sendTrimMessages() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13172, this) != null) {
            return;
        }
        // Reached only from trim, after the list is known to be non-empty. A control whose entry
        // infos are null or empty gets no message.
        for (MultiWebViewControl entry : entries) {
            TabInfo[] infos = entry.getEntryInfos();
            if (infos == null || infos.length == 0) {
                continue;
            }

            if ((float) entry.countLoadedWebViews() > 6.0F) {
                Message message;
                // The control itself is carried as the message's obj.
                message = handler.obtainMessage(6291457, entry);
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Remove a multi webview entry from the memory monitor.
     *
     * @param entry The entry.
     */
    public void remove(MultiWebViewControl entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13166, this, entry) != null) {
            return;
        }
        if (entry != null) {
            entries.remove(entry);
        }
    }

    /**
     * Check the memory status and trim if it is low.
     */
    public void checkMemory() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13167, this) != null) {
            return;
        }
        if (isLowMemory()) {
            trim();
        }
    }

    /**
     * Check runtime memory status and app heavy use status.
     *
     * @return True if the runtime run out of memory, or the app is heavy use.
     */
    public static boolean isLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13169, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Memory counts as low when a heavy control exists, or when free heap plus the part not
        // yet claimed from the VM falls under a fifth of the max. Example: max 256 MB, total 200
        // MB and free 10 MB give 10 + 56 = 66 MB, above 51.2 MB, so only a heavy control makes it
        // low. With total 256 MB and free 20 MB, 20 is under 51.2 and it is low.
        final float minFreeCount = 0.2F;
        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();
        long max = Runtime.getRuntime().maxMemory();

        boolean isLow;
        if (!MemoryMonitor.getInstance().hasHeavyEntry() && !(free + (max - total) < max * minFreeCount)) {
            isLow = false;
        } else {
            BdLog.w("app is low memory.");
            isLow = true;
        }

        return isLow;
    }

    private SelectionStrategy createSelector() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13171, this);
            if (result != null) {
                return (SelectionStrategy) result.objValue;
            }
        }
        return new TopEntrySelector();
    }

    private void dispatch(MultiWebViewControl entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13168, this, entry) != null) {
            return;
        }
        // The selector is built on the first dispatch and reused afterwards.
        if (selector == null) {
            selector = createSelector();
        }

        TabInfo[] infos = entry.getEntryInfos();
        for (TabInfo info : selector.select(infos)) {
            // Each selected tab is released through its own owner field, which is not required to
            // be the control being dispatched.
            info.owner.releaseEntryById(info.id);
        }
    }

    /**
     * Static bridge that lets code outside the class reach the private dispatch.
     */
    public static void dispatchEntry(MemoryMonitor monitor, MultiWebViewControl entry) {
        monitor.dispatch(entry);
    }

    /**
     * Chooses which tabs of a control get released; dispatch releases every tab in the returned
     * array.
     */
    public interface SelectionStrategy {

        TabInfo[] select(TabInfo[] entries);
    }

    /**
     * Default strategy: it drops tabs whose lastAccessTime is zero or negative, sorts the rest
     * with EntryComparator and returns the first, or an empty array when none remain. Example:
     * tabs with times 0, 5 and 9 leave two candidates, and the result holds whichever of them
     * sorts first.
     */
    static class TopEntrySelector implements SelectionStrategy {

        // Runtime hook that may take over the methods of this class.
        public static Interceptable $ic;

        @Override
        public TabInfo[] select(TabInfo[] entries) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[2];
                args[0] = entries;
                InterceptResult interceptResult = interceptable.invokeCommon(13160, this, args);
                if (interceptResult != null) {
                    return (TabInfo[]) interceptResult.objValue;
                }
            }
            List<TabInfo> temp = new ArrayList<TabInfo>();
            for (TabInfo info : entries) {
                if (info.lastAccessTime > 0) {
                    temp.add(info);
                }
            }

            Collections.sort(temp, new EntryComparator(this));

            // Caps the result at one tab; size is the smaller of this cap and the number of
            // candidates.
            final int selectSize = 1;
            int size = selectSize > temp.size() ? temp.size() : selectSize;
            TabInfo[] result = new TabInfo[size];
            for (int i = 0; i < size; i++) {
                result[i] = temp.get(i);
            }

            return result;
        }

    }

}
