package com.baidu.searchbox.home.feed.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.home.feed.HybridTemplateUpdater;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hybrid template helpers: versions of the bundled (assets/hybrid/NAME/package.json), stored
 * (files/template/NAME/VERSION/) and offered ("hybridTpl" config) templates, the saved update of
 * each template, and the UBC log (event 320) of template loads, downloads and errors.
 */
public final class HybridTemplateUtils {
    /** UBC event id of hybrid template events. */
    public static final String UBC_TEMPLATE_ID = "320";
    /** Preferences: "update_" + NAME is the path of the saved update, "record_" + URL a download record. */
    private static final String PREFS_NAME = "hybrid_template";
    private static final String KEY_UPDATE = "update_";
    private static final String KEY_RECORD = "record_";

    private HybridTemplateUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Sends one template event (the JSON that the page's buildModeTemplateUbc made) to UBC.
     */
    public static void ubcTemplateEvent(Context context, String ubcContent) {
        if (!TextUtils.isEmpty(ubcContent)) {
            UBC.onEvent(UBC_TEMPLATE_ID, ubcContent);
        }
    }

    /**
     * Logs a template record and keeps it under its url until removeRecord drops it.
     */
    public static void logTemplateEvent(Context context, TemplateRecord record) {
        if (record == null) {
            return;
        }
        JSONObject json = record.toJson();
        if (!TextUtils.isEmpty(record.url)) {
            prefs(context).edit().putString(KEY_RECORD + record.url, json.toString()).apply();
        }
        UBC.onEvent(UBC_TEMPLATE_ID, json);
    }

    /**
     * Logs one download event under the given UBC id.
     */
    public static void log(Context context, String ubcId, int recordId, String fileName, int type,
            String url, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("rid", recordId);
            json.put("file", fileName);
            json.put("type", type);
            json.put("url", url);
            json.put("msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent(ubcId, json);
    }

    /**
     * The download id is the last segment of the download uri; -1 when there is none.
     */
    public static int getRecordId(Context context, Uri uri) {
        if (uri != null) {
            try {
                return Integer.parseInt(uri.getLastPathSegment());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public static void removeRecord(Context context, String url) {
        prefs(context).edit().remove(KEY_RECORD + url).apply();
    }

    /**
     * Version in assets/hybrid/NAME/package.json ("version"); -1 when it cannot be read.
     */
    public static long getAssetTemplateVersion(Context context, String name) {
        try {
            InputStream in = context.getAssets().open("hybrid" + File.separator + name
                    + File.separator + "package.json");
            String json = Utility.streamToString(in);
            return new JSONObject(json).optLong("version");
        } catch (IOException | JSONException | RuntimeException e) {
            return -1;
        }
    }

    /**
     * Version of the template stored under files/template.
     */
    public static long getFileVersion(Context context, String name) {
        return getLocalTemplateVersion(context.getFilesDir().getAbsolutePath() + File.separator
                + "template", name);
    }

    /**
     * The newest numeric version folder under basePath/module; -1 when there is none.
     */
    public static long getLocalTemplateVersion(String basePath, String module) {
        long version = -1;
        File[] files = new File(basePath + File.separator + module).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    try {
                        version = Math.max(version, Long.parseLong(file.getName()));
                    } catch (NumberFormatException e) {
                        // not a version folder
                    }
                }
            }
        }
        return version;
    }

    /**
     * The entry that the last "hybridTpl" config offered for this template, or null.
     */
    public static HybridTemplateUpdater.TemplateEntry getUpdateTemplateEntry(String name) {
        NetCommandResult list = HybridTemplateUpdater.templateList;
        if (list != null && name != null) {
            for (Object item : list) {
                if (item instanceof HybridTemplateUpdater.TemplateEntry
                        && name.equals(((HybridTemplateUpdater.TemplateEntry) item).getName())) {
                    return (HybridTemplateUpdater.TemplateEntry) item;
                }
            }
        }
        return null;
    }

    /**
     * Whether an update of this template was saved (see saveTemplate).
     */
    public static boolean isTemplateStorageEnabled(String name) {
        return getTemplateVersionPath(name) != null;
    }

    /**
     * Path of the saved update of this template: null when none was saved, empty when the saved
     * file is gone.
     */
    public static String getTemplateVersionPath(String name) {
        Context context = AppRuntime.getAppContext();
        String path = prefs(context).getString(KEY_UPDATE + name, null);
        if (path != null && !new File(path).exists()) {
            return "";
        }
        return path;
    }

    /**
     * Writes an offered template body to dir/update/NAME/VERSION and remembers its path. Logged as
     * 22 when saved and 2 when writing fails.
     */
    public static void saveTemplate(Context context, HybridTemplateUpdater.TemplateEntry entry,
            String dir, String assetVersion, String fileVersion, String networkVersion) {
        File file = new File(dir + File.separator + "update" + File.separator + entry.getName(),
                networkVersion);
        file.getParentFile().mkdirs();
        boolean saved = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(entry.getBody().getBytes("UTF-8"));
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utility.closeSafely(out);
        }
        if (saved) {
            prefs(context).edit().putString(KEY_UPDATE + entry.getName(), file.getAbsolutePath()).apply();
        }
        logTemplateEvent(context, new TemplateRecord(entry.getName(), "", saved ? 22 : 2,
                assetVersion, fileVersion, networkVersion, "", saved, -1, ""));
    }

    /**
     * Text of an asset file, or null when it cannot be read.
     */
    public static String readAssetFile(Context context, String path) {
        try {
            return Utility.streamToString(context.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * One template or download event.
     */
    public static class TemplateRecord {
        public final String name;
        public final String page;
        public final int type;
        public final String assetVersion;
        public final String fileVersion;
        public final String networkVersion;
        public final String errorMsg;
        public final boolean success;
        public final int recordId;
        public final String url;

        public TemplateRecord(String name, String page, int type, String assetVersion,
                String fileVersion, String networkVersion, String errorMsg, boolean success,
                int recordId, String url) {
            this.name = name;
            this.page = page;
            this.type = type;
            this.assetVersion = assetVersion;
            this.fileVersion = fileVersion;
            this.networkVersion = networkVersion;
            this.errorMsg = errorMsg;
            this.success = success;
            this.recordId = recordId;
            this.url = url;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                json.put("page", page);
                json.put("type", type);
                json.put("asset_version", assetVersion);
                json.put("file_version", fileVersion);
                json.put("network_version", networkVersion);
                json.put("msg", errorMsg);
                json.put("success", success);
                json.put("rid", recordId);
                json.put("url", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }
}
