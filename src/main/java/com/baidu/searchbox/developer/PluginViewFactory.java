package com.baidu.searchbox.developer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.megapp.ma.Util;
import com.baidu.searchbox.aps.base.Plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the rows of the plugin debug screens (buttons, switches, sections of info lines and of
 * clickable plugin names) and reads an installed plugin package's file and manifest info.
 */
public final class PluginViewFactory {
    /** A screen that follows the plugins' state while it is shown. */
    public interface PluginStatusListener {
    }

    private static final List<PluginStatusListener> sStatusListeners = new CopyOnWriteArrayList<>();

    private PluginViewFactory() {
    }

    public static void registerStatusListener(PluginStatusListener listener) {
        if (listener != null && !sStatusListeners.contains(listener)) {
            sStatusListeners.add(listener);
        }
    }

    public static void unregisterStatusListener(PluginStatusListener listener) {
        sStatusListeners.remove(listener);
    }

    public static Button createButton(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public static Switch createSwitchButton(Context context, String text,
            CompoundButton.OnCheckedChangeListener listener, boolean checked) {
        Switch button = new Switch(context);
        button.setText(text);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
        return button;
    }

    /** An empty vertical section that a screen fills later. */
    public static LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    /** A titled section with one line per entry; null when there is nothing to show. */
    public static View createInfoView(Context context, String title, List<String> infos) {
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        LinearLayout section = createSection(context, title);
        for (String info : infos) {
            TextView line = new TextView(context);
            line.setText(info);
            section.addView(line);
        }
        return section;
    }

    /** A titled section of names, each row handing its click to the listener at its index. */
    public static View createPluginListView(Context context, String title, List<String> names,
            List<View.OnClickListener> listeners) {
        if (names == null || names.isEmpty()) {
            return null;
        }
        LinearLayout section = createSection(context, title);
        for (int i = 0; i < names.size(); i++) {
            TextView row = new TextView(context);
            row.setText(names.get(i));
            if (listeners != null && i < listeners.size()) {
                row.setOnClickListener(listeners.get(i));
            }
            section.addView(row);
        }
        return section;
    }

    /** A titled section with a plugin record's package, name, versions, type and state. */
    public static View createPluginView(Context context, String title, Plugin plugin) {
        if (plugin == null) {
            return null;
        }
        List<String> infos = new ArrayList<>();
        infos.add("packageName:" + plugin.getPackageName());
        infos.add("name:" + plugin.name);
        infos.add("version:" + plugin.version);
        infos.add("updateVersion:" + plugin.updateVersion);
        infos.add("type:" + plugin.type);
        infos.add("enable:" + plugin.enable);
        infos.add("downloadUrl:" + plugin.downloadUrl);
        return createInfoView(context, title, infos);
    }

    /** Where the plugin host keeps the installed package of packageName. */
    public static File getInstalledApkFile(Context context, String packageName) {
        return new File(Util.getInstalledApkPath(context, packageName));
    }

    /** The manifest info of the package file at apkPath, or null when it cannot be read. */
    public static List<String> getApkInfo(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return null;
        }
        List<String> infos = new ArrayList<>();
        infos.add("packageName:" + info.packageName);
        infos.add("versionName:" + info.versionName);
        infos.add("versionCode:" + info.versionCode);
        infos.add("activities:" + (info.activities == null ? 0 : info.activities.length));
        return infos;
    }

    private static LinearLayout createSection(Context context, String title) {
        LinearLayout section = createContainer(context);
        TextView header = new TextView(context);
        header.setText(title);
        header.setTextColor(Color.WHITE);
        header.setBackgroundColor(Color.parseColor("#1bdbb8"));
        section.addView(header);
        return section;
    }
}
