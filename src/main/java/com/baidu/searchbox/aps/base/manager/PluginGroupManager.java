/*
 * Collects the plugin records stored through PluginControl into groups keyed by package name, with
 * one slot each for the records whose type is 1, 2 or 3. getAllPluginGroup builds a map over every
 * stored plugin. getPluginGroup queries a single package, and getPluginByType picks one slot out
 * of that group. Null records and records of any other type are skipped, so a group can have empty
 * slots.
 */
package com.baidu.searchbox.aps.base.manager;

import android.content.Context;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginGroupManager {

    public static final String TAG = "PluginGroupManager";

    /**
     * Private and empty, so the class is only used through its static methods.
     */
    private PluginGroupManager(){
    }

    /**
     * Holds up to one record per type for a single package; a slot stays null when no record of
     * that type was found.
     */
    public static class PluginGroup{
        public Plugin installPlugin;
        public Plugin downloadPlugin;
        public Plugin updatePlugin;
    }

    // Plugin types: 1 = installed, 2 = downloaded, 3 = update
    public static Map<String, PluginGroup> getAllPluginGroup(Context context){
        List<Plugin> plugins = PluginControl.getInstance(context).queryAllPlugin();
        // Stays null when the query returns null, so callers of getAllPluginGroup must handle a
        // null map; an empty list gives an empty map instead.
        Map<String, PluginGroup> groups = null;
        if (plugins != null){
            groups = new HashMap<>();
            for (Plugin plugin : plugins) {
                if (plugin != null) {
                    String packageName = plugin.getPackageName();
                    PluginGroup group = null;
                    // A group is created the first time a package name is seen, and later records
                    // of the same package fill the same group.
                    if (groups.containsKey(packageName)) {
                        group = groups.get(packageName);
                    } else {
                        group = new PluginGroup();
                        groups.put(packageName, group);
                    }
                    // If two records of one package share a type, the later one in list order
                    // overwrites the earlier, so only the last survives.
                    if (plugin.type == 1) {
                        group.installPlugin = plugin;
                    } else if (plugin.type == 2) {
                        group.downloadPlugin = plugin;
                    } else if (plugin.type == 3) {
                        group.updatePlugin = plugin;
                    }
                }
            }
        }
        return groups;
    }

    public static Plugin getPluginByType(Context context, String packageName, int type){
        // getPluginGroup always returns a group object, so no null check is needed here; an
        // unknown package gives a group whose slots are all null.
        PluginGroup group = getPluginGroup(context, packageName);
        if (type == 1){
            return group.installPlugin;
        } else if (type == 2){
            return group.downloadPlugin;
        } else if (type == 3){
            return group.updatePlugin;
        } else {
            // Any type other than 1, 2 or 3 yields null, just as an empty slot does.
            return null;
        }
    }

    public static PluginGroup getPluginGroup(Context context, String packageName){
        List<Plugin> plugins = PluginControl.getInstance(context).queryPlugin(packageName);
        // Unlike getAllPluginGroup, the result is never null: a null or empty query still returns
        // an empty group.
        PluginGroup group = new PluginGroup();
        if (plugins != null){
            for (Plugin plugin: plugins){
                if (plugin != null){
                    if (plugin.type == 1){
                        group.installPlugin = plugin;
                    } else if (plugin.type == 2){
                        group.downloadPlugin = plugin;
                    } else if (plugin.type == 3){
                        group.updatePlugin = plugin;
                    }
                }
            }
        }
        return group;
    }

}
