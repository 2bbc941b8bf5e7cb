/*
 * Keeps a server-delivered JSON array of desktop shortcut entries in a private preferences file
 * and decides, for each shortcut type and strategy, whether to create that shortcut. saveProtocol
 * stores a new array only when its global version rises, and moves the previous array to
 * old_protocol. parseDeskIconProtocol first asks shouldCreateShortcut to compare the entry's
 * version with the one saved under the type's key. handleProtocolEntry then builds the shortcut
 * directly, or hands it to ShortcutCreateTask when an icon URL is given. The per-type version is
 * saved only after a successful creation or for a no-create entry, so a failed attempt is retried
 * on the next call.
 */
package com.baidu.searchbox.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.ShortcutUtils;
import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云控下发快捷方式的方法工具类
 */
public final class CloudShortcutSpUtil {

    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * One preferences file holds new_protocol, old_protocol, the global version int and one int
     * per shortcut type, keyed by that type's string.
     */
    private static final String PREFS_FILE_NAME = "desk_icon_protocol";

    /**
     * 更新协议版本
     */
    public static void updateVersion(Context context, ShortCutType type) {
        saveVersion(context, type);
    }

    /**
     * 当快捷方式被创建成功的回调处理
     */
    public static void onShortcutCreated(Context context, ShortCutType type) {
        showAddHint(context, type);
    }

    /**
     * 解析服务端下发的快捷方式协议
     */
    public static void parseDeskIconProtocol(Context context, ShortCutType type,
        ShortCutStrategy strategy) {
        // Returns before any parsing when the entry's version is not above the saved one, so a
        // shortcut already created for that version is not made again.
        if (!shouldCreateShortcut(context, type, strategy)) {
            if (DEBUG) {
                Log.w("CloudShortCutSPUtil", "parseDeskIconProtocol: not need create shortcuts");
            }
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        String protocol = prefs.getString("new_protocol", "");
        // old_protocol is the array that saveProtocol replaced; it is passed on unchanged to
        // shortcut creation.
        String oldProtocol = prefs.getString("old_protocol", "");
        try {
            JSONArray protocolArray = new JSONArray(protocol);
            // Only the first entry whose type matches is handled; later entries of the same type
            // are ignored.
            for (int i = 0, len = protocolArray.length(); i < len; i++) {
                JSONObject obj = protocolArray.getJSONObject(i);
                String typeStr = obj.getString("type");
                String matchedType = type.mType;
                if (TextUtils.equals(typeStr, matchedType)) {
                    handleProtocolEntry(context, obj, strategy, type, oldProtocol);
                    break;
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "The content of desk icon protocol from server is parsed error : "
                    + e.getMessage());
            }
            clearProtocol(prefs);
        }
    }

    /**
     * 判断是否需要重新创建快捷方式，主要通过比对版本号
     */
    public static boolean shouldCreateShortcut(Context context, ShortCutType targetType,
        ShortCutStrategy targetStrategy) {

        if (context == null) {
            return  false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
            Context.MODE_PRIVATE);
        String protocol = prefs.getString("new_protocol", "");
        if (TextUtils.isEmpty(protocol)) {
            return false;
        }

        try {
            // A JSONException from here is caught below and wipes the stored protocol.
            String version = getProtocolVersion(protocol, targetType);
            // No entry for this type means nothing to create, and the stored protocol is kept.
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            int newVersion = Integer.parseInt(version);
            // Example: entry version "4" with 3 saved under the type key gives 4 > 3, so creation
            // proceeds. After success saveVersion writes 4, and the next call stops at 4 <= 4. A
            // type never created reads 0, so any positive version passes.
            int saveVersion = getSavedVersion(context, targetType);
            // 版本号没有升级则不需要再次创建
            if (newVersion <= saveVersion) {
                if (DEBUG) {
                    Log.d("CloudShortCutSPUtil", "The new version equals the old version , do noting");
                }
                return false;
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "The content of desk icon protocol from server is parsed error : "
                    + e.getMessage() + "protocol ：" + protocol);
            }
            clearProtocol(prefs);
            return false;
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "The version param of protocol is illegal : " + e.getMessage());
            }
            clearProtocol(prefs);
            return false;
        }

        return true;
    }

    /**
     * 处理每一条协议实体
     */
    private static void handleProtocolEntry(Context context, JSONObject obj, ShortCutStrategy targetStrategy,
        ShortCutType targetType, String oldProtocol) throws JSONException {

        // getString and getInt throw if a field is absent; that propagates to
        // parseDeskIconProtocol, which clears the stored protocol.
        String text = obj.getString("text");
        String url = obj.getString("url");
        String command = obj.getString("command");
        int strategy = obj.getInt("strategy");
        // strategy为0，表明不需要创建快捷方式
        if (strategy == ShortCutStrategy.NO_CREATE.mStra) {
            saveVersion(context, targetType);
        } else if (strategy == targetStrategy.mStra) {
            Intent intent = Utility.parseCommand(context, command);
            // With an icon URL, the download and creation move to a background task, which saves
            // the version and shows the hint itself. Without a URL, the shortcut is created here
            // with no bitmap.
            if (!TextUtils.isEmpty(url)) {
                TaskExecutor.execute(new ShortcutCreateTask(context, url, oldProtocol, text, intent, targetType),
                    "Bdsb_download_desk_icon");
            } else if (ShortcutUtils.createShortcut(context, oldProtocol, text, null, intent, targetType)) {
                // The version is saved only when creation reports success, so a failure leaves the
                // old version and the next call tries again.
                saveVersion(context, targetType);
                showAddHint(context, targetType);
            }
        }
    }

    /**
     * 保存协议版本号
     */
    private static void saveVersion(Context context, ShortCutType targetType) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
            Context.MODE_PRIVATE);
        // The version is read again from the stored new_protocol rather than taken from the
        // caller.
        String newProtocol = prefs.getString("new_protocol", "");
        String version;
        try {
            version = getProtocolVersion(newProtocol, targetType);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", e.getMessage());
            }
            clearProtocol(prefs);
            return;
        }

        try {
            // With no entry for the type, the version is an empty string, parseInt throws, and the
            // protocol is cleared instead of a version being saved.
            int newVersion = Integer.parseInt(version);
            // The type string itself is the key, so each type keeps its own version next to the
            // global "version" key.
            prefs.edit().putInt(targetType.mType, newVersion).commit();
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "new protocol parsed error : " + newProtocol
                    + e.getMessage());
            }
            clearProtocol(prefs);
        }
    }

    /**
     * 将服务端返回的快捷方式协议保存到本地
     * @param newProtocol 快捷方式的新的版本协议
     * @return 是否保存了新协议
     */
    public static boolean saveProtocol(Context context, String newVersion, String newProtocol) {
        if (context == null || TextUtils.isEmpty(newVersion) || TextUtils.isEmpty(newProtocol)) {
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
            Context.MODE_PRIVATE);
        try {
            int newIntVersion = Integer.parseInt(newVersion);
            // This is the global version across all types: 0 when none is stored or after
            // clearProtocol. Example: with 4 stored, an incoming "5" is saved, while "4" or "3"
            // returns false.
            int oldVersion = prefs.getInt("version", 0);
            // 新版本号不大于旧版本号，则返回false
            if (newIntVersion <= oldVersion) {
                return false;
            }
            String oldProtocol = prefs.getString("new_protocol", "");
            SharedPreferences.Editor editor = prefs.edit();
            // The array being replaced is kept as old_protocol before new_protocol is overwritten,
            // and both writes land in one commit.
            editor.putString("old_protocol", oldProtocol);
            editor.putString("new_protocol", newProtocol);
            editor.putInt("version", newIntVersion);
            editor.commit();
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "The version param of protocol is illegal : " + newVersion
                    + e.getMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * 获取协议的版本号
     */
    private static String getProtocolVersion(String protocol, ShortCutType targetType)
        throws JSONException {
        // Stays empty when no entry has the type, which callers read as nothing to do; only the
        // first match is used.
        String version = "";
        JSONArray protocolArray = new JSONArray(protocol);
        for (int i = 0, len = protocolArray.length(); i < len; i++) {

            JSONObject entry = protocolArray.getJSONObject(i);
            String typeStr = entry.getString("type");
            String matchedType = targetType.mType;
            if (TextUtils.equals(typeStr, matchedType)) {
                version = entry.getString("version");
                break;
            }
        }
        return version;
    }

    /**
     * 从协议中获取指定类型快捷方式的文案和命令
     */
    public static String[] getTextAndCommand(Context context, String protocol, ShortCutType targetType) {
        // Both slots stay null when no entry matches; the whole result becomes null on a parse
        // error.
        String[] ss = new String[2];
        try {
            JSONArray protocolArray = new JSONArray(protocol);
            for (int i = 0, len = protocolArray.length(); i < len; i++) {

                JSONObject entry = protocolArray.getJSONObject(i);
                String typeStr = entry.getString("type");
                String matchedType = targetType.mType;
                if (TextUtils.equals(typeStr, matchedType)) {
                    ss[0] = entry.getString("text");
                    ss[1] = entry.getString("command");
                    break;
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "protocol parse error : " + protocol
                    + e.getMessage());
            }
            // Unlike the other parse failures, this clears old_protocol and leaves new_protocol
            // and the version in place.
            clearOldProtocol(context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE));
            ss = null;
        }
        return ss;
    }

    /**
     * 清除本地的快捷方式新协议，同时清除版本号信息
     */
    private static void clearProtocol(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("new_protocol");
        editor.remove("version");
        editor.commit();
    }

    /**
     * 清除本地旧的快捷方式协议
     */
    private static void clearOldProtocol(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("old_protocol");
        editor.commit();
    }

    /**
     * 判断快捷方式的版本协议是否合法
     */
    public static boolean isProtocolLegal(Context context, String protocol) {
        // Every entry must pass every check, and the first failing field returns false. An empty
        // array has no entries to fail and returns true.
        try {
            JSONArray protocolArray = new JSONArray(protocol);
            for (int i = 0, len = protocolArray.length(); i < len; i++) {

                JSONObject entry = protocolArray.getJSONObject(i);
                String typeStr = entry.getString("type");
                // type must be one of the ShortCutType strings.
                if (ShortCutType.contains(typeStr)) {
                    if (DEBUG) {
                        Log.d("CloudShortCutSPUtil", "The type param of shortcut protocol is legal");
                    }
                } else {
                    return false;
                }
                String text = entry.getString("text");
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
                String version = entry.getString("version");
                int intVersion;
                try {
                    intVersion = Integer.parseInt(version);
                } catch (NumberFormatException e) {
                    return false;
                }
                // Requiring a version above 0 means any legal entry beats the default saved
                // version of 0 in shouldCreateShortcut.
                if (intVersion <= 0) {
                    return false;
                }
                String command = entry.getString("command");
                // The command must parse into an Intent, with the same parsing that
                // handleProtocolEntry uses later.
                Intent commandAsIntent = Utility.parseCommand(context, command);
                if (commandAsIntent == null) {
                    return false;
                }
                // strategy is read as a string and must parse to 0, 1 or 2.
                String strategy = entry.getString("strategy");
                try {
                    int intStrategy = Integer.parseInt(strategy);
                    if (intStrategy != ShortCutStrategy.NO_CREATE.mStra
                        && intStrategy != ShortCutStrategy.APP_CREATE.mStra
                        && intStrategy != ShortCutStrategy.FUNCTION_USE.mStra) {
                        return false;
                    } else if (DEBUG) {
                        Log.d("CloudShortCutSPUtil", "The strategy param of shortcut protocol is legal");
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            return true;
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("CloudShortCutSPUtil", "The protocol from the server is illegal : " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 创建成功后，提示用户已添加到桌面
     */
    private static void showAddHint(Context context, final ShortCutType type) {
        // 显示已添加到桌面的提示，需要在主线程中进行
        Utility.runOnUiThread(new ShortcutHintTask(type));
    }

    /**
     * Returns the data URI of the film entry's command Intent. It returns an empty string when the
     * context is null, the protocol is missing or unparsable, no film entry exists, or the Intent
     * has no data.
     */
    public static String getFilmShortcutUri(Context context) {
        String command = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
            String protocol = prefs.getString("new_protocol", "");
            try {
                JSONArray protocolArray = new JSONArray(protocol);
                for (int i = 0, len = protocolArray.length(); i < len; i++) {
                    JSONObject obj = protocolArray.getJSONObject(i);
                    String typeStr = obj.getString("type");
                    String matchedType = ShortCutType.FILM.mType;
                    if (TextUtils.equals(typeStr, matchedType)) {
                        // There is no break here, so if several film entries exist, the last one's
                        // command wins.
                        command = obj.getString("command");
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("CloudShortCutSPUtil", "The content of desk icon protocol from server is parsed error : "
                        + e.getMessage());
                }
                // An absent protocol reads as an empty string, which also fails to parse and takes
                // this path, clearing the stored protocol and returning an empty string.
                clearProtocol(prefs);
                command = "";
            }
        }

        if (!TextUtils.isEmpty(command)) {
            Intent intent = Utility.parseCommand(context, command, 0);
            if (intent != null) {
                String dataStr = intent.getDataString();
                if (!TextUtils.isEmpty(dataStr)) {
                    return dataStr;
                }
            }
        }

        return "";
    }

    /**
     * 获取协议版本号
     */
    private static int getSavedVersion(Context context, ShortCutType targetType) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // Keyed by the type string; 0 means no version has been saved for this type.
        return prefs.getInt(targetType.mType, 0);
    }

    /**
     * 快捷方式类型
     */
    public enum ShortCutType {

        FILM("film"),

        CAMERA("photo"),

        NOVEL("novel"),

        DISCOVERY("discovery"),

        SPEECH("speech"),

        GUARD("guard"),

        BARCODE("barcode");

        /**
         * Matches the protocol entry's type field and also serves as the preferences key for the
         * type's saved version.
         */
        public String mType;

        /**
         * 对应下发协议中的 type
         */
        ShortCutType(String type) {
            this.mType = type;
        }

        /**
         * 是否包含该类型
         */
        public static boolean contains(String type) {
            // A null or empty type returns false, and matching is case-sensitive.
            if (!TextUtils.isEmpty(type)) {
                ShortCutType[] values = ShortCutType.values();
                for (ShortCutType value : values) {
                    if (value.mType.equals(type)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 快捷方式创建策略
     */
    public enum ShortCutStrategy {

        /**
         * 初始化时不会创建
         */
        NO_CREATE(0),

        /**
         * 初始化时创建
         */
        APP_CREATE(1),

        /**
         * 使用时创建
         */
        FUNCTION_USE(2);

        /**
         * Compared with the protocol entry's integer strategy.
         */
        public int mStra;

        /**
         * 对应下发协议中的 strategy
         */
        ShortCutStrategy(int strategy) {
            this.mStra = strategy;
        }
    }
}
