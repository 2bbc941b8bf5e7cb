/*
 * Keeps a name-to-code string map that is first filled with defaults and then overwritten by
 * entries from a private JSON file read when the singleton is built. saveFunctionCodes applies a
 * list of items to the map and rewrites that file with every accepted entry. Entries typed
 * "base64" are decoded before they are stored in the map. The two names uamatchreg and
 * uareplacereg are also mirrored into the "FunctionCode_Pref" preferences, which the static
 * getters read without needing an instance.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.util.Base64Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FunctionCodeControl {
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public static boolean initialized = false;
    public static volatile FunctionCodeControl instance = null;

    /**
     * Lazy creation under the class lock; initialized becomes true only once the first instance
     * exists, so isInitialized tells whether getInstance has ever run.
     */
    public static synchronized FunctionCodeControl getInstance(Context context) {
        if (null == instance) {
            instance = new FunctionCodeControl(context);
            initialized = true;
        }
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads preferences directly, so it works before any instance exists, and falls back to the
     * same value setDefaultFunctionCodes puts in the map when nothing has been saved.
     */
    public static String getUaMatchReg(Context context) {
        return context.getSharedPreferences("FunctionCode_Pref", Context.MODE_PRIVATE).getString("uamatchreg", "(^.*$)");
    }

    public static String getUaReplaceReg(Context context) {
        return context.getSharedPreferences("FunctionCode_Pref", Context.MODE_PRIVATE).getString("uareplacereg", "$1 ");
    }

    public Context mContext;
    public HashMap<String, String> functionCodes = new HashMap<String, String>();

    /**
     * Keeps the application context so the long-lived singleton does not hold on to the caller's
     * context.
     */
    private FunctionCodeControl(Context context) {
        mContext = context.getApplicationContext();
        init();
    }

    private void init() {
        // Defaults go in first so that file entries with the same name replace them in the map.
        setDefaultFunctionCodes();

        boolean ret = loadFunctionCodesFromFile();
        if (DEBUG) {
            Log.i("FunctionCodeControl", "update fuction code from file:" + ret);
        }
    }

    /**
     * Null items, items that are not FunctionCodeItem, and items with a null name or code are left
     * out of both the file and the map. Returns true only when the file write succeeds; the map
     * and preferences are already updated even if it fails.
     */
    public boolean saveFunctionCodes(
            ArrayList<FunctionCodeSource> list) {
        JSONObject root = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // The array is attached before it is filled; root keeps the reference, so items added
            // later still appear in the written JSON.
            root.put("datas", array);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        for (FunctionCodeSource sourceItem : list) {
            if (sourceItem == null || !(sourceItem instanceof FunctionCodeItem)) {
                continue;
            }
            FunctionCodeItem item = (FunctionCodeItem)sourceItem;
            String name = item.getName();
            String code = item.getCode();
            String type = item.getType();
            if (name == null || code == null) {
                continue;
            }
            try {
                JSONObject object = new JSONObject();
                object.put("name", name);
                object.put("code", code);
                // The type key is omitted when empty; loading reads it with optString, which
                // yields an empty string for a missing key.
                if (!TextUtils.isEmpty(type)) {
                    object.put("type", type);
                }
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON keeps the raw code, so a base64 entry is decoded again each time the file
            // is loaded.
            this.setFunctionCode(name, code, type, true);
        }

        FileOutputStream output = null;
        try {
            // MODE_PRIVATE replaces the file, so it holds only this call's entries; names saved
            // earlier but absent now drop out of the file while staying in the in-memory map.
            output = mContext.openFileOutput("function_code_json", Context.MODE_PRIVATE);
            output.write(root.toString().getBytes());
            output.flush();

            return true;
        } catch (FileNotFoundException e) {
            if (DEBUG)
                Log.e("FunctionCodeControl", "function_code_json not found", e);
        } catch (IOException e) {
            if (DEBUG)
                Log.e("FunctionCodeControl", "IOException", e);
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                    if (DEBUG)
                        Log.d("FunctionCodeControl", "file close err");
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the file is non-empty and parses; a missing file or bad JSON returns
     * false and leaves the defaults. getString throws when name or code is missing, which ends the
     * loop, but entries applied before it stay in the map.
     */
    private boolean loadFunctionCodesFromFile() {
        FileInputStream source = null;
        boolean result = false;
        try {
            source = mContext.openFileInput("function_code_json");
            String ret = StreamUtils.streamToString(source);
            if (!TextUtils.isEmpty(ret)) {
                JSONObject json = new JSONObject(ret);
                JSONArray array = json.getJSONArray("datas");
                int number = array.length();
                for (int i = 0; i < number; i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object != null) {
                        String name = object.getString("name");
                        String code = object.getString("code");
                        String type = object.optString("type");
                        // save is true here, so loaded uamatchreg and uareplacereg values are
                        // written back to preferences as well.
                        this.setFunctionCode(name, code, type, true);
                    }
                }
                result = true;
            }
        }
        catch (FileNotFoundException e) {
            if (DEBUG)
                Log.d("FunctionCodeControl", "FileNotFoundException：function_code_json");
        } catch (JSONException e) {
            if (DEBUG)
                Log.e("FunctionCodeControl", "JSONException", e);
        }
        finally {
            if (null != source) {
                try {
                    source.close();
                } catch (IOException e) {
                    if (DEBUG)
                    Log.e("FunctionCodeControl", "IOException", e);
                }
            }
        }

        return result;
    }

    private void setDefaultFunctionCodes() {
        if (null != mContext) {
            // save is false so defaults never overwrite a value already stored in preferences.
            setFunctionCode("uamatchreg", "(^.*$)", "reg", false);
            setFunctionCode("uareplacereg", "$1 ", "reg", false);
        }
    }

    private void setFunctionCode(String name, String code, String type, boolean save) {
        // If decoding throws or yields null, the raw code is stored unchanged.
        if (TextUtils.equals(type, "base64")) {
            byte[] deCode = null;
            try {
                deCode = Base64Util.decode(code, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (deCode != null) {
                // Bytes are turned into text with the platform default charset.
                code = new String(deCode);
            }
        }
        functionCodes.put(name, code);
        // Only the UA regex codes are persisted to preferences
        if (save && (TextUtils.equals("uamatchreg", name) || TextUtils.equals("uareplacereg", name))) {
            SharedPreferences.Editor sharedata = mContext.getSharedPreferences("FunctionCode_Pref", Context.MODE_PRIVATE).edit();
            sharedata.putString(name, code);
            // commit writes synchronously on the calling thread.
            sharedata.commit();
            if (DEBUG) {
                Log.d("FunctionCodeControl", "save default fuction code: " + name + "|" + type + "|" + code);
            }
        }
        if (DEBUG) {
            Log.d("FunctionCodeControl", "set fuction code: " + name + "|" + type + "|" + code);
        }
    }

    /**
     * Returns null for a name that was never set.
     */
    public String getFunctionCode(String name) {
        return functionCodes.get(name);
    }

    /**
     * Plain holder; it is the only FunctionCodeSource type saveFunctionCodes accepts.
     */
    public static class FunctionCodeItem implements FunctionCodeSource {
        public String name;
        public String code;
        public String mType;

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
