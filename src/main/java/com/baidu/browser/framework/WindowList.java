/*
 * Ordered list of browser windows that also keeps separate counts of incognito and normal windows.
 * addWindow, addWindowAt, removeWindow and clear update the counts. Each window's incognito flag
 * is read when it is added and again when it is removed, so the counts stay right only if that
 * flag is the same both times.
 */
package com.baidu.browser.framework;

import java.util.ArrayList;
import java.util.List;

public class WindowList {
    public int incognitoCount = 0;
    public int normalCount = 0;
    public List<BdWindow> windows = new ArrayList<>();

    /**
     * Returns the backing list itself. Adding or removing windows through it leaves the counts
     * unchanged.
     */
    public List<BdWindow> getWindowList() {
        return windows;
    }

    public List<BdWindow> getIncognitoWindows() {
        return filterWindows(true);
    }

    public List<BdWindow> getNormalWindows() {
        return filterWindows(false);
    }

    /**
     * Builds a new list that keeps the original order. Changing the returned list does not affect
     * this one.
     */
    private List<BdWindow> filterWindows(boolean incognito) {
        List<BdWindow> filteredWindows = new ArrayList<>();
        for (BdWindow window : windows) {
            if (incognito && window.isIncognito()) {
                filteredWindows.add(window);
            } else if (!incognito && !window.isIncognito()) {
                filteredWindows.add(window);
            }
        }
        return filteredWindows;
    }

    /**
     * Null is ignored. Adding the same window twice stores it twice and counts it twice.
     */
    public void addWindow(BdWindow window) {
        if (window != null) {
            windows.add(window);
            if (window.isIncognito()) {
                incognitoCount++;
            } else {
                normalCount++;
            }
        }
    }

    /**
     * Inserts at the index and shifts later windows right. An index greater than size makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public void addWindowAt(int index, BdWindow window) {
        windows.add(index, window);
        if (window.isIncognito()) {
            incognitoCount++;
        } else {
            normalCount++;
        }
    }

    /**
     * Only the first occurrence is removed, and the counts change only when the window was
     * actually in the list.
     */
    public void removeWindow(BdWindow window) {
        if (windows.remove(window)) {
            if (window.isIncognito()) {
                incognitoCount--;
            } else {
                normalCount--;
            }
        }
    }

    /**
     * A negative index returns null, while an index of size or more throws.
     */
    public BdWindow getWindow(int index) {
        return index < 0 ? null : windows.get(index);
    }

    public int indexOfWindow(BdWindow window) {
        return windows.indexOf(window);
    }

    public int size() {
        return windows.size();
    }

    /**
     * A count below zero is reported as 0.
     */
    public int getCount(boolean isIncognito) {
        if (isIncognito) {
            if (incognitoCount > -1) {
                return incognitoCount;
            }
            return 0;
        } else if (normalCount > -1) {
            return normalCount;
        } else {
            return 0;
        }
    }

    /**
     * Scans from the end, so it returns the window of the requested mode that sits furthest back
     * in the list, or null if there is none.
     */
    public BdWindow getLastWindow(boolean isIncognito) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            BdWindow window = windows.get(i);
            if ((isIncognito && window.isIncognito()) || (!isIncognito && !window.isIncognito())) {
                return window;
            }
        }
        return null;
    }

    // Searches backwards from the given index for a window of the requested mode
    public BdWindow findWindowFrom(boolean isIncognito, int from) {
        // The from index must be below size. A from of -1 returns null without scanning, and a
        // scan reaching index 0 without a match returns null.
        for (int index = from; index >= 0; index--) {
            BdWindow window = windows.get(index);
            if ((isIncognito && window.isIncognito()) || (!isIncognito && !window.isIncognito())) {
                return window;
            }
        }
        return null;
    }

    /**
     * Empties the list and resets both counts without releasing any window.
     */
    public void clear() {
        windows.clear();
        incognitoCount = 0;
        normalCount = 0;
    }

    /**
     * Releases every window but keeps them in the list, with both counts unchanged.
     */
    public void release() {
        for (BdWindow window : windows) {
            window.release();
        }
    }

    public void freeMemory() {
        for (BdWindow window : windows) {
            window.freeMemory();
        }
    }
}
