/*
 * Serves as the app-wide entry point to the wallet plugin. Plugin operations call
 * PluginInvoker.invokePlugin with the wallet package, a method-name constant and the "searchbox:"
 * source tag. Most of them send their arguments as a JSON string and wrap the caller's callback,
 * together with this manager, in a result adapter for that method. One instance is created lazily
 * from the application context and shared until releaseInstance clears it. Expose-data parsing
 * turns the plugin's reply into exactly three display items or null, and addPostData adds wallet
 * UA and tips time to outgoing request JSON.
 */
package com.baidu.searchbox.wallet;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.wallet.data.WalletTipsStore;
import com.baidu.wallet.api.BaiduWalletPluginManagerProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalletManager implements NoProGuard {
    /**
     * Receives the plugin's answer both to real-name auth and to the wallet UA request.
     */
    public interface AuthResultCallback {
        void onAuthResult(int result, String info);
    }

    public interface BindResultCallback {
        void onResult(int status, String info);
    }

    public interface ExposeDataCallback {
        void onExposeData(boolean status, List<ExposeItem> items);
    }

    public interface PayCallback {
        void onPayResult(int result, String info);
    }

    public interface ThirdPayCallback {
        void onPayResult(int result, String info);
    }

    public static final String ACCESS_WALLET_SERVICE = "accessWalletService";
    public static final String DO_BIND = "doBind";
    public static final String DO_DIRECT_CALL_THIRD_PARTY = "doDirectCallThirdPay";
    public static final String DO_PAY = "dopay";
    public static final String DO_POLYMER_PAY = "doPolymerPay";
    public static final String DO_RN_AUTH = "doRNAuth";
    public static final String FROM_SEARCHBOX = "searchbox:";
    public static final String GET_WALLET_OUTER_INTERFACE = "getWalletOuterInterface";
    public static final String GET_WALLET_UA = "getUA";
    public static final String KEY_EXPOSE_DISPLAY_TYPE = "display_type";
    public static final String KEY_EXPOSE_LOGO = "logo";
    public static final String KEY_EXPOSE_NAME = "name";
    public static final String KEY_EXPOSE_RESPONSE_DATA = "response_data";
    public static final String KEY_EXPOSE_SERVICE_ID = "service_id";
    public static final String KEY_EXPOSE_VALUE = "value";
    public static final String KEY_EXPOSE_WALLET_INTERFACE = "wallet_interface";
    /**
     * The number of expose items needed and returned: the reply's list must have at least this
     * many entries, and exactly this many valid ones are kept.
     */
    public static final int NUM_EXPOSE_DATA = 3;
    public static final String PACKAGE_NAME = "com.baidu.wallet";
    public static final long SERVICE_ID_WALLET_SCANCODE = 512L;
    public static final String START_WALLET = "startWallet";
    public static final String TAG = "WalletManager";
    public static final String TOKEN_VALUE_KEY = "tokenValue";
    public static final String USER_TYPE_BDUSS = "0";
    public static final String USER_TYPE_KEY = "userType";
    public static final boolean DEBUG;
    /**
     * The shared instance; getInstance and releaseInstance read and write it only while holding
     * the WalletManager class lock.
     */
    public static WalletManager walletManager;
    /**
     * Created on the first handleQrResult call and reused after that.
     */
    public QrWalletPayManager mQrWalletPayManager;
    /**
     * The application context taken at construction, so the singleton does not hold on to an
     * activity.
     */
    public Context mContext;

    /**
     * One expose entry. action keeps the full JSON text of the source item, and serviceId is
     * copied into every item from the reply's top-level service_id.
     */
    public static class ExposeItem {
        public String action;
        public int displayType;
        public String icon;
        public String name;
        public long serviceId;
        public String value;
    }

    static {
        DEBUG = AppContextHolder.GLOBAL_DEBUG;
        walletManager = null;
    }

    /**
     * The first call builds the instance from the given context's application context. Later calls
     * ignore the context and return the same object until releaseInstance runs.
     */
    public static WalletManager getInstance(Context context) {
        WalletManager walletManager;
        synchronized (WalletManager.class) {
            if (WalletManager.walletManager == null) {
                WalletManager.walletManager = new WalletManager(context.getApplicationContext());
            }
            walletManager = WalletManager.walletManager;
        }
        return walletManager;
    }

    private WalletManager(Context context) {
        this.mContext = context;
    }

    /**
     * Uses the stored application context, not the argument, and sends no payload and no callback.
     */
    public void startWallet(Context context) {
        if (DEBUG) {
            Log.d(TAG, "startWallet");
        }
        PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, START_WALLET, FROM_SEARCHBOX, null, null, null);
    }

    /**
     * Releases the plugin manager proxy and drops the instance in one locked step, so the next
     * getInstance builds a new manager.
     */
    public static void releaseInstance() {
        synchronized (WalletManager.class) {
            BaiduWalletPluginManagerProxy.releaseProxyInstance();
            walletManager = null;
        }
    }

    /**
     * Null or empty extra data is ignored here, while accessWalletService itself would still send
     * it.
     */
    public void accessWalletServiceInPersonalCenter(long serviceId, String extraData) {
        if (!TextUtils.isEmpty(extraData)) {
            accessWalletService(serviceId, extraData);
        }
    }

    public void accessWalletService(long serviceId, String extraData) {
        if (DEBUG) {
            Log.d(TAG, "accessWalletService " + serviceId + "," + extraData);
        }
        // The payload is {"service_id": id, "extra_data": text}; a null extraData leaves
        // extra_data out, because put with a null value removes the key.
        JSONObject json = new JSONObject();
        try {
            json.put("service_id", serviceId);
            json.put("extra_data", extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, ACCESS_WALLET_SERVICE, FROM_SEARCHBOX, json.toString(), null, null);
    }

    /**
     * With no callback, nothing is requested from the plugin.
     */
    public void requestWalletExposeData(boolean needUpdate, ExposeDataCallback callback) {
        if (callback != null) {
            PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, GET_WALLET_OUTER_INTERFACE, FROM_SEARCHBOX, null, new ExposeResultCallback(this, callback), null);
        }
    }

    /**
     * Walks response_data, then wallet_interface, then list in the reply. Malformed JSON, any
     * missing level, a non-numeric service_id or display_type, or fewer than three valid items
     * returns null instead of a partial list.
     */
    final List<ExposeItem> parseWalletExposeData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject rspObj = new JSONObject(data);
            if (rspObj == null || !rspObj.has(KEY_EXPOSE_RESPONSE_DATA) || !rspObj.has(KEY_EXPOSE_SERVICE_ID)) {
                return null;
            }
            long serviceId = Long.parseLong(rspObj.optString(KEY_EXPOSE_SERVICE_ID));
            JSONObject respDataObj = rspObj.getJSONObject(KEY_EXPOSE_RESPONSE_DATA);
            if (respDataObj == null || !respDataObj.has(KEY_EXPOSE_WALLET_INTERFACE)) {
                return null;
            }
            JSONObject walletDataObj = respDataObj.getJSONObject(KEY_EXPOSE_WALLET_INTERFACE);
            if (walletDataObj == null || !walletDataObj.has("list")) {
                return null;
            }
            JSONArray dataArr = walletDataObj.getJSONArray("list");
            // The raw entry count is checked first, so a two-entry list is rejected before any
            // item is validated.
            if (dataArr == null || dataArr.length() < NUM_EXPOSE_DATA) {
                return null;
            }
            int length = dataArr.length();
            List<ExposeItem> dataList = new ArrayList();
            int i = 0;
            // Takes valid entries in order and stops at the third. For example, five entries where
            // the second has display_type 3 give entries one, three and four.
            while (i < length) {
                JSONObject jsonObject = dataArr.getJSONObject(i);
                if (jsonObject != null && isValidateExposeDataItem(jsonObject)) {
                    ExposeItem exposeItem = new ExposeItem();
                    exposeItem.serviceId = serviceId;
                    // This parse cannot fail, because validation already parsed the same
                    // display_type as 1 or 2.
                    exposeItem.displayType = Integer.parseInt(jsonObject.optString(KEY_EXPOSE_DISPLAY_TYPE));
                    exposeItem.icon = jsonObject.optString(KEY_EXPOSE_LOGO);
                    exposeItem.value = jsonObject.optString(KEY_EXPOSE_VALUE);
                    exposeItem.action = jsonObject.toString();
                    exposeItem.name = jsonObject.optString(KEY_EXPOSE_NAME);
                    dataList.add(exposeItem);
                    if (dataList.size() == NUM_EXPOSE_DATA) {
                        break;
                    }
                }
                i++;
            }
            // If there are fewer than three valid items, everything collected is discarded, even
            // when the raw count was high enough.
            return dataList.size() >= NUM_EXPOSE_DATA ? dataList : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Requires a non-empty name and display_type. Type 2 also needs a non-empty value and type 1 a
     * non-empty logo. Any other or unparseable type is rejected.
     */
    private boolean isValidateExposeDataItem(JSONObject jsonObject) {
        boolean z = false;
        if (jsonObject == null || !jsonObject.has(KEY_EXPOSE_NAME) || !jsonObject.has(KEY_EXPOSE_DISPLAY_TYPE)) {
            return false;
        }
        int displayType;
        String dispType = jsonObject.optString(KEY_EXPOSE_DISPLAY_TYPE);
        String name = jsonObject.optString(KEY_EXPOSE_NAME);
        if (TextUtils.isEmpty(dispType) || TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            displayType = Integer.parseInt(dispType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A -1 falls through to the rejecting branch below.
            displayType = -1;
        }
        if (displayType == 2) {
            if (jsonObject.has(KEY_EXPOSE_VALUE) && !TextUtils.isEmpty(jsonObject.optString(KEY_EXPOSE_VALUE))) {
                z = true;
            }
            return z;
        } else if (displayType != 1) {
            return false;
        } else {
            if (jsonObject.has(KEY_EXPOSE_LOGO) && !TextUtils.isEmpty(jsonObject.optString(KEY_EXPOSE_LOGO))) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Creates the QR helper lazily; QrWalletPayManager makes the decision against its cached list.
     */
    public boolean handleQrResult(Context context, String content) {
        if (this.mQrWalletPayManager == null) {
            this.mQrWalletPayManager = new QrWalletPayManager();
        }
        return this.mQrWalletPayManager.handleQrResult(context, content);
    }

    public void doBind(Map<String, String> params, BindResultCallback callback) {
        JSONObject json = new JSONObject();
        try {
            // Null or empty params send order_info as an empty string; otherwise the map becomes a
            // nested JSON object.
            if (params == null || params.isEmpty()) {
                json.put("order_info", "");
            } else {
                json.put("order_info", new JSONObject(params));
            }
            json.put("is_hide_loadingdialog", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, DO_BIND, FROM_SEARCHBOX, json.toString(), new WalletResponseCallback(this, callback), null);
    }

    /**
     * Sends the order text as given, plus params_map with userType "0". When the account manager
     * has a non-empty session value under "BoxAccount_bduss", that value is added as tokenValue;
     * otherwise userType is sent alone.
     */
    public void doPay(String orderInfo, PayCallback callback) {
        JSONObject data = new JSONObject();
        try {
            Map<String, String> infoMap = new HashMap(2);
            infoMap.put(USER_TYPE_KEY, "0");
            String bduss = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_bduss");
            if (!TextUtils.isEmpty(bduss)) {
                infoMap.put(TOKEN_VALUE_KEY, bduss);
            }
            JSONObject infoJson = new JSONObject(infoMap);
            data.put("order_info", orderInfo);
            data.put("params_map", infoJson);
            data.put("is_hide_loadingdialog", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, DO_PAY, FROM_SEARCHBOX, data.toString(), new PayResultCallback(this, callback), null);
    }

    /**
     * Unlike doPay, this invokes the plugin with the caller's activity and sends a fixed req_data
     * (payChannel and token) next to an order_info built from params.
     */
    public void doThirdPay(Activity context, ThirdPayCallback callback, Map<String, String> params) {
        if (DEBUG) {
            Log.d(TAG, "doThirdPay params=" + params);
        }
        JSONObject data = new JSONObject();
        try {
            if (params == null || params.isEmpty()) {
                data.put("order_info", "");
            } else {
                data.put("order_info", new JSONObject(params));
            }
            JSONObject polymerObj = new JSONObject();
            polymerObj.put("payChannel", "BAIDU-ALIPAY-WISE");
            polymerObj.put("token", "lbspay");
            data.put("req_data", polymerObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(context, PACKAGE_NAME, DO_DIRECT_CALL_THIRD_PARTY, FROM_SEARCHBOX, data.toString(), new PayResultForwarder(this, callback), null);
    }

    /**
     * Follows the same order_info rule as doBind. lbs_extra_data is always an empty string here,
     * while doExtraPolymerPay fills it from its extra map through the same plugin method.
     */
    public void doPolymerPay(Context context, ThirdPayCallback callback, Map<String, String> params) {
        if (DEBUG) {
            Log.d(TAG, "doPolymerPay " + params);
        }
        JSONObject data = new JSONObject();
        try {
            if (params == null || params.isEmpty()) {
                data.put("order_info", "");
            } else {
                data.put("order_info", new JSONObject(params));
            }
            data.put("lbs_extra_data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(context, PACKAGE_NAME, DO_POLYMER_PAY, FROM_SEARCHBOX, data.toString(), new PayResultRelay(this, callback), null);
    }

    public void doExtraPolymerPay(Context context, ThirdPayCallback callback, Map<String, String> params, Map<String, String[]> extra) {
        if (DEBUG) {
            Log.d(TAG, "doExtraPolymerPay params=" + params + ",extraDatas=" + extra);
        }
        JSONObject data = new JSONObject();
        try {
            if (params == null || params.isEmpty()) {
                data.put("order_info", "");
            } else {
                data.put("order_info", new JSONObject(params));
            }
            // Null or empty extra keeps the empty-string form that doPolymerPay sends.
            if (extra == null || extra.isEmpty()) {
                data.put("lbs_extra_data", "");
            } else {
                data.put("lbs_extra_data", new JSONObject(extra));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(context, PACKAGE_NAME, DO_POLYMER_PAY, FROM_SEARCHBOX, data.toString(), new PayResultDispatcher(this, callback), null);
    }

    /**
     * Sends no payload; the plugin's answer reaches the callback through the auth adapter.
     */
    public void getWalletUA(AuthResultCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "get wallet UA");
        }
        PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, GET_WALLET_UA, FROM_SEARCHBOX, null, new AuthResultForwarder(this, callback), null);
    }

    public void doRealNameAuth(String serviceType, String spNo, AuthResultCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "do RealNameAuth!");
        }
        Map<String, String> infoMap = new HashMap(2);
        infoMap.put("service_type", serviceType);
        infoMap.put("sp_no", spNo);
        JSONObject data = new JSONObject();
        try {
            data.put("params_map", new JSONObject(infoMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(this.mContext, PACKAGE_NAME, DO_RN_AUTH, FROM_SEARCHBOX, data.toString(), new AuthResultRelay(this, callback), null);
    }

    /**
     * Adds a "wallet" object to the caller's JSON holding point_timestamp and, only when a wallet
     * version is known, plugin_ua. The caller's other keys stay, and an existing "wallet" key is
     * replaced.
     */
    public void addPostData(JSONObject json) {
        JSONObject extra = new JSONObject();
        addUA(extra);
        addPointTime(extra);
        try {
            json.put("wallet", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addUA(JSONObject json) {
        String versionCode = getWalletVersionCode();
        if (DEBUG) {
            Log.d(TAG, "Wallet versionCode=" + versionCode);
        }
        if (!TextUtils.isEmpty(versionCode)) {
            // The plugin manager proxy builds the UA from the version string obtained above.
            String plugiinUA = BaiduWalletPluginManagerProxy.getInstance().getWalletUA(AppContextHolder.getAppContext(), versionCode);
            if (DEBUG) {
                Log.d(TAG, "getWalletUA return " + plugiinUA);
            }
            try {
                json.put("plugin_ua", plugiinUA);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without a preset, an uninitialized plugin falls through to the installed version. A negative
     * installed version returns null, and addUA then leaves plugin_ua out.
     */
    public String getWalletVersionCode() {
        // Before the plugin is initialized, fall back to the preset plugin's version
        if (!PluginInitManager.getInstance(AppContextHolder.getAppContext()).hasInited(PACKAGE_NAME)) {
            Plugin plugin = PluginInitManager.getInstance(AppContextHolder.getAppContext()).getPresetPlugin(PACKAGE_NAME);
            if (plugin != null) {
                return String.valueOf(plugin.version);
            }
        }
        long version = PluginCache.getInstance(PACKAGE_NAME).getInstallVersion(AppContextHolder.getAppContext());
        if (version >= 0) {
            return String.valueOf(version);
        }
        return null;
    }

    private void addPointTime(JSONObject json) {
        // A null time leaves point_timestamp out, because put with a null value removes the key.
        String time = WalletTipsStore.getPointTipsStartTime(AppContextHolder.getAppContext());
        if (DEBUG) {
            Log.d(TAG, "Wallet point Time=" + time);
        }
        try {
            json.put("point_timestamp", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
