/*
 * Orders app-switch entries for sorting: entries with a positive priority come first, smallest
 * value first, and entries with zero or negative priority follow, also smallest first. For
 * example, priorities 7, 15, 0, -2 and 3 sort to 3, 7, 15, -2, 0.
 */
package com.baidu.browser.sailor.feature.appswitch;

import java.util.Comparator;

public class AppItemComparator implements Comparator<AppSwitchAdapter.AppItem> {
    public final AppSwitchAdapter adapter;

    public AppItemComparator(AppSwitchAdapter adapter) {
        this.adapter = adapter;
    }

    public int compare(AppSwitchAdapter.AppItem appItem1, AppSwitchAdapter.AppItem appItem2) {

        // Both priorities are non-positive, so this is plain ascending order and -2 lands before
        // 0; in a mixed pair the positive one always comes first.
        if (appItem1.priority <= 0 && appItem2.priority <= 0) {
            if (appItem1.priority > appItem2.priority) {
                return 1;
            } else if (appItem1.priority == appItem2.priority) {
                return 0;
            }
            return -1;
        } else {
            if (appItem1.priority > 0 && appItem2.priority <= 0) {
                return -1;
            } else if (appItem1.priority <= 0 && appItem2.priority > 0) {
                return 1;
            } else {
                if (appItem1.priority < appItem2.priority) {
                    return -1;
                } else if (appItem1.priority == appItem2.priority) {
                    return 0;
                }
                return 1;
            }
        }
    }
}
