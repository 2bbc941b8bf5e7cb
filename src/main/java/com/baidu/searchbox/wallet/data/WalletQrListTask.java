/*
 * Builds the "walletqrlist" request for the command server, sends the client's current list
 * version, and converts the reply into a WalletQrList. The static helpers keep the last saved
 * version and a version-changed flag in default SharedPreferences. QrListWriteTask calls
 * saveVersion after a successful cache, so getSavedVersion reads back the last version that was
 * stored.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.plugins.net.ActionBaseTask;
import com.baidu.searchbox.plugins.net.ResponseConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletQrListTask extends ActionBaseTask<WalletQrList> implements ResponseConverter<WalletQrList> {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    private static final String TAG = "WalletQrListTask";

    /**
     * Preference keys for the changed flag and the saved version number; both live in the app's
     * default SharedPreferences.
     */
    private static final String SP_KEY_VERSION_CHANGED = "sp_key_wallet_qr_list_v_change";
    private static final String SP_KEY_VERSION = "sp_key_wallet_qr_list_v";

    private static final String NODE_ITEMS = "items";
    private static final String KEY_VERSION = "version";

    /**
     * Version the client sends in the request.
     */
    public int mVersion;
    public static boolean isVersionChanged(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SP_KEY_VERSION_CHANGED, false);
    }

    public static void setVersionChanged(Context context, boolean changed) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(SP_KEY_VERSION_CHANGED, changed);
        // commit() writes synchronously, so the flag is stored when this returns.
        editor.commit();
    }

    public static void saveVersion(Context context, int version) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(SP_KEY_VERSION, version);
        editor.commit();
    }

    /**
     * Returns 0 if no version has ever been saved.
     */
    public static int getSavedVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SP_KEY_VERSION, 0);
    }

    public WalletQrListTask(int version) {
        super("publicsrv", "walletqrlist");
        this.mVersion = version;
    }

    @Override
    protected String buildUrl(String from, String action) {
        String url = AppConfig.getCommandBaseUrl()
                + "&type=" + action;
        return url;
    }

    @Override
    protected List<ParamPair<?>> buildRequests() {
        List<ParamPair<?>> requests = new ArrayList<ParamPair<?>>(1);
        // The version is sent as a JSON string, e.g. mVersion 3 gives {"walletqrlist_v":"3"}.
        requests.add(new ParamPair<String>("version", buildVersionJson()));
        return requests;
    }

    @Override
    protected ResponseConverter<WalletQrList> createResponseConverter() {
        // The task is its own converter, so responses are parsed by convert below.
        return this;
    }

    private String buildVersionJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("walletqrlist_v", String.valueOf(mVersion));
        } catch (JSONException e) {
            if (DEBUG) e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public WalletQrList convert(ApiResponse baseData, NavigationResponse actionData) {
        WalletQrList r = null;
        // Returns null when either part of the response is missing.
        if (baseData == null || actionData == null) {
            return r;
        }

        if (DEBUG) {
            Log.d(TAG, "parseData baseData: " + baseData.toString());
            Log.d(TAG, "parseData actionData: " + actionData.toString());
        }

        final List<JSONObject> dataset = actionData.getDataset();
        JSONObject item = null;
        JSONArray items = null;
        // Exactly one dataset entry is accepted; an empty or multi-entry dataset yields null.
        if (dataset != null && dataset.size() == 1) {
            item = dataset.get(0);
            if (item != null) {
                try {
                    // A missing "items" array throws JSONException before r is created, so the
                    // method returns null.
                    items = item.getJSONArray(NODE_ITEMS);
                    // optInt falls back to 0 when "version" is absent or not numeric.
                    int rVersion = item.optInt(KEY_VERSION);
                    r = new WalletQrList(rVersion);
                    ArrayList<String> list = new ArrayList<String>();
                    int length = items.length();
                    for (int i = 0; i < length; ++i) {
                        String an = (String) items.get(i);
                        list.add(an);
                    }
                    r.setList(list);
                } catch (NumberFormatException e) {
                    if (DEBUG) e.printStackTrace();
                } catch (JSONException e) {
                    if (DEBUG) e.printStackTrace();
                }
            }
        }

        return r;
    }

}
