/*
 * Decides from a package's plugin group whether the detail page should show it. A group counts as
 * enabled when any of its installed, downloaded or update plugins is enabled and not marked for
 * removal, and as visible when any of the three is visible; getVisiblePlugin needs both and then
 * wraps the group in a PluginStateController, otherwise it returns null.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Context;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;

public class PluginVisibility {

    public static PluginStateController getVisiblePlugin(Context context,
            String packageName) {
        PluginGroup group = PluginGroupManager.getPluginGroup(context,
                packageName);
        // The two tests may be met by different members, e.g. an enabled but hidden installed
        // plugin together with a visible update plugin still yields a controller.
        if (hasEnabledPlugin(group) && hasVisiblePlugin(group)) {
            return new PluginStateController(context, group);
        }
        return null;
    }

    public static boolean isPluginEnabled(Context context, String packageName) {
        PluginGroup group = PluginGroupManager.getPluginGroup(context, packageName);
        return hasEnabledPlugin(group);
    }

    public static boolean isPluginVisible(Context context, String packageName) {
        PluginGroup group = PluginGroupManager.getPluginGroup(context, packageName);
        return hasVisiblePlugin(group);
    }

    /**
     * A null group, or one whose three members are all null, counts as neither visible nor
     * enabled.
     */
    private static boolean hasVisiblePlugin(PluginGroup group) {
        if (group != null) {
            if (group.installPlugin != null && group.installPlugin.visible) {
                return true;
            } else if (group.downloadPlugin != null && group.downloadPlugin.visible) {
                return true;
            } else if (group.updatePlugin != null && group.updatePlugin.visible) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasEnabledPlugin(PluginGroup group) {
        if (group != null) {
            if (group.installPlugin != null && group.installPlugin.enable && !group.installPlugin.needRemove) {
                return true;
            } else if (group.downloadPlugin != null && group.downloadPlugin.enable && !group.downloadPlugin.needRemove) {
                return true;
            } else if (group.updatePlugin != null && group.updatePlugin.enable && !group.updatePlugin.needRemove) {
                return true;
            }
        }
        return false;
    }
}
