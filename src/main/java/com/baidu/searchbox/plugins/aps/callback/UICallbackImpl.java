/*
 * Supplies the plugin center's UI with command entries, installed and uninstalled plugin rows,
 * lifecycle reactions and transition animations, drawing on PluginListUtils, PluginManager2 and
 * PluginFilterManager. Command lookups read a plugin's Command list, keep only entries of type
 * "command" that carry an Intent, and wrap each in a CommonCmd whose click listener holds that
 * Intent. Plugin lists are mapped one to one into ListItem rows whose enter and install listeners
 * are bound to the plugin. Lifecycle hooks branch on the PageType's type value to report
 * statistics events or to drive the plugin manager's plugin-center state.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.plugins.kernels.command.Command;
import com.baidu.searchbox.plugins.kernels.command.IntentCommand;
import com.baidu.searchbox.plugins.utils.PluginFilterManager;
import com.baidu.searchbox.plugins.utils.PluginListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UICallbackImpl extends UICallback implements NoProGuard {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static final String TAG = "UICallbackImpl";

    /**
     * Returns null when type or pluginId is empty or when no command list exists; otherwise it
     * returns a list, possibly empty, with one CommonCmd per convertible command, kept in command
     * order and each tagged with the given type.
     */
    @Override
    public List<CommonCmd> parseCmdList(Context context, String type, String pluginId) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(pluginId)) {
            return null;
        }
        List<CommonCmd> list = null;
        List<Command> commandList = PluginListUtils.getCommands(context, pluginId);
        if (commandList != null) {
            list = new ArrayList<>();
            for (Command command : commandList) {
                CommonCmd cmd = parseCommonCmd(type, command);
                if (cmd != null) {
                    list.add(cmd);
                }
            }
        }
        return list;
    }

    /**
     * Picks the first command in list order that is of type "command", is cancelable and has a
     * non-null Intent. The type check runs before the IntentCommand cast. Returns null when the
     * inputs are empty or when no command qualifies.
     */
    @Override
    public CommonCmd parseDefaultCmd(Context context, String type, String pluginId) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(pluginId)) {
            return null;
        }
        CommonCmd cmd = null;
        List<Command> commandList = PluginListUtils.getCommands(context, pluginId);
        if (commandList != null) {
            for (Command command : commandList) {
                if (command != null
                    && TextUtils.equals(command.getType(), "command")
                    && ((IntentCommand) command).isCancelable()) {
                    cmd = parseCommonCmd(type, command);
                    if (cmd == null) {
                        // A cancelable command with no Intent is skipped, so a later command in
                        // the list can still be chosen.
                        continue;
                    }
                    return cmd;
                }
            }
        }
        return cmd;
    }

    /**
     * Returns null for a null command, for any type other than "command" and for a missing Intent.
     * The cast assumes that every Command typed "command" is an IntentCommand.
     */
    private CommonCmd parseCommonCmd(String type, Command command) {
        if (command == null || !TextUtils.equals(command.getType(), "command")) {
            return null;
        }
        Intent intent = ((IntentCommand) command).getIntent();
        if (intent == null) {
            return null;
        }
        CommonCmd cmd = new CommonCmd(type);
        cmd.name = command.getName();
        cmd.listener = new CommonCmdClickListener(this, intent);
        return cmd;
    }

    /**
     * Returns null only when the manager gives no list. Null plugins are skipped, so three plugins
     * with one null among them yield two rows.
     */
    @Override
    public List<ListItem> getExtraInstalledListItems(Context context) {
        List<AbstractPlugin> list = PluginManager2.getInstance(context).getInstalledPlugins();
        if (list == null) {
            return null;
        }
        List<ListItem> itemList = new ArrayList<>();
        for (AbstractPlugin plugin : list) {
            if (plugin != null) {
                ListItem listItem = parseListItem(plugin);
                if (listItem != null) {
                    itemList.add(listItem);
                }
            }
        }
        return itemList;
    }

    /**
     * Same mapping as the installed list, applied to the manager's uninstalled plugins.
     */
    @Override
    public List<ListItem> getExtraUninstalledListItems(Context context) {
        List<AbstractPlugin> list = PluginManager2.getInstance(context).getUninstalledPlugins();
        if (list == null) {
            return null;
        }
        List<ListItem> itemList = new ArrayList<>();
        for (AbstractPlugin plugin : list) {
            if (plugin != null) {
                ListItem listItem = parseListItem(plugin);
                if (listItem != null) {
                    itemList.add(listItem);
                }
            }
        }
        return itemList;
    }

    /**
     * Keys the row by plugin id. Both listeners receive this callback and the same plugin.
     */
    private ListItem parseListItem(AbstractPlugin plugin) {
        if (plugin == null) {
            return null;
        }
        ListItem item = new ListItem(plugin.getId());
        item.name = plugin.getName();
        item.icon = plugin.getIcon();
        item.enterListener = new PluginEnterClickListener(this, plugin);
        item.installListener = new PluginInstallClickListener(this, plugin);
        return item;
    }

    @Override
    public void onActivityCreated(Activity owner, Bundle bundle, PageType extra) {
        if (extra != null) {
            // Page type 2 only reports a statistics event. Any other type loads plugins first and
            // then notifies the manager that the plugin center was created, in that order.
            if (extra.getType() == 2) {

                PluginCache cache = PluginCache.getInstance(extra.getPackageName());
                long version = cache.getInstallVersion(AppContextHolder.getAppContext());
                // The event payload is the package name followed by the cached install version as
                // a string, so version 12 becomes "12".
                List<String> jsonObject = new ArrayList();
                jsonObject.add(extra.getPackageName());
                jsonObject.add(String.valueOf(version));
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014114", jsonObject);
            } else {

                PluginManager2.getInstance(AppContextHolder.getAppContext()).loadPlugins();
                PluginManager2.getInstance(AppContextHolder.getAppContext()).onPluginCenterCreated();
            }

            // Runs for every non-null extra, whatever its type.
            BrowserInitializer.getInstance(AppContextHolder.getAppContext()).init();
        }
    }

    @Override
    public void onActivityPaused(Activity owner, PageType extra) {
    }

    @Override
    public void onActivityResumed(Activity owner, PageType extra) {
        // The statistics event fires on each resume of a type-1 page.
        if (extra != null && extra.getType() == 1) {
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014118");
        }
    }

    @Override
    public void onActivityStopped(Activity owner, PageType extra) {
    }

    @Override
    public void onActivityDestroyed(Activity owner, PageType extra) {
        // As in the other hooks, a null extra is skipped.
        if (extra != null && extra.getType() == 1) {
            // Only type 1 triggers this teardown, while creation notifies the manager for every
            // type other than 2.
            PluginManager2.getInstance(AppContextHolder.getAppContext()).onPluginCenterDestroyed();
        }
    }

    @Override
    public int getStartEnterAnim(Activity owner) {
        // Opening a page slides the new page in from the right and the old one out to the left;
        // the two end animations reverse this direction.
        return R.anim.slide_in_from_right;
    }

    @Override
    public int getStartExitAnim(Activity owner) {
        return R.anim.slide_out_to_left;
    }

    @Override
    public int getEndEnterAnim(Activity owner) {
        return R.anim.slide_in_from_left;
    }

    @Override
    public int getEndExitAnim(Activity owner) {
        return R.anim.slide_out_to_right;
    }

    @Override
    public Set<String> getFilterList() {
        // Returns the set held by the PluginFilterManager singleton as that manager provides it.
        return PluginFilterManager.getInstance().getFilterList();
    }
}
