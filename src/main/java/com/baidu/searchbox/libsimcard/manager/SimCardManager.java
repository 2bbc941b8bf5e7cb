package com.baidu.searchbox.libsimcard.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.libsimcard.model.ProductResult;
import com.baidu.searchbox.libsimcard.telecom.TelecomClient;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SIM card's free-flow (zero-rated traffic) state. The operator info that the carrier last
 * gave is kept in the preferences; postMessage asks the carrier again on the mobile network,
 * and every check is told to the state listeners. A card is free flow when the carrier names a
 * product for it ("0" or none is no product).
 */
public final class SimCardManager {
    private static final String KEY_ENABLE = "simcard_free_flow_enable";
    private static final String KEY_OPERATOR_INFO = "simcard_operator_info";
    private static final String NO_PRODUCT = "0";

    private static volatile SimCardManager sInstance;

    private final CopyOnWriteArrayList<SimCardStateListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile OperatorInfo mOperatorInfo;

    private SimCardManager() {
    }

    public static SimCardManager getInstance() {
        if (sInstance == null) {
            synchronized (SimCardManager.class) {
                if (sInstance == null) {
                    sInstance = new SimCardManager();
                }
            }
        }
        return sInstance;
    }

    /** Whether the free-flow check is switched on (the server's switch, kept in the preferences). */
    public boolean isEnable() {
        return PreferenceUtils2.getBoolean(KEY_ENABLE, false);
    }

    public void addStateListener(SimCardStateListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeStateListener(SimCardStateListener listener) {
        mListeners.remove(listener);
    }

    /** The operator info last kept, or an empty one (no product) when there is none. */
    public OperatorInfo getOperatorInfo() {
        if (mOperatorInfo == null) {
            String json = PreferenceUtils2.getString(KEY_OPERATOR_INFO, null);
            JSONObject object = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    object = new JSONObject(json);
                } catch (JSONException e) {
                    object = null;
                }
            }
            mOperatorInfo = OperatorInfo.fromJson(object);
        }
        return mOperatorInfo;
    }

    public OperatorInfo getCurrentSimInfo() {
        return getOperatorInfo();
    }

    public OperatorInfo getCurrentOperatorInfo() {
        return getOperatorInfo();
    }

    public OperatorInfo getCachedOperatorInfo() {
        return getOperatorInfo();
    }

    public OperatorInfo getCurrentCard() {
        return getOperatorInfo();
    }

    /** The carrier's name of the current card ("UNKNOWN" before any check). */
    public String getCurrentOperator() {
        return getOperatorInfo().getIsp();
    }

    public boolean isFreeCard(OperatorInfo info) {
        return info != null && !TextUtils.isEmpty(info.getProduct()) && !NO_PRODUCT.equals(info.getProduct());
    }

    public boolean isFreeOperator(OperatorInfo info) {
        return isFreeCard(info);
    }

    public boolean isFreeFlowCard(OperatorInfo info) {
        return isFreeCard(info);
    }

    public boolean isFreeTrafficSimCard(OperatorInfo info) {
        return isFreeCard(info);
    }

    public boolean isTrafficFree(OperatorInfo info) {
        return isFreeCard(info);
    }

    public boolean isOperatorAvailable(OperatorInfo info) {
        return isFreeCard(info);
    }

    public boolean isDaShengSimCard(OperatorInfo info) {
        return isFreeCard(info);
    }

    /** The carrier's tip text for the key, or null. */
    public String getTipText(String key) {
        Map<String, String> tips = getOperatorInfo().getTips();
        return tips == null ? null : tips.get(key);
    }

    /** Shows the tip on a free-flow card; from names where it shows (kept for the statistics). */
    public void showTip(Context context, String tip, String from) {
        if (context != null && !TextUtils.isEmpty(tip) && isFreeCard(getOperatorInfo())) {
            Utility.runOnUiThread(() -> Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show());
        }
    }

    public void showFreeTrafficTip(Context context, String tip, String from) {
        showTip(context, tip, from);
    }

    /** Asks the carrier for the card's product in the background, keeps it and tells the listeners. */
    public void postMessage() {
        TaskExecutor.execute(this::fetchOperatorInfo, "simcard_query");
    }

    public void updateFreeFlowState() {
        postMessage();
    }

    /** Asks the carrier now (on the calling thread); an unreachable carrier leaves no product. */
    public void fetchOperatorInfo() {
        ProductResult result = new TelecomClient().queryProduct();
        OperatorInfo info = new OperatorInfo();
        String product = result == null ? null : result.getProduct();
        info.setProduct(TextUtils.isEmpty(product) ? NO_PRODUCT : product);
        mOperatorInfo = info;
        JSONObject json = new JSONObject();
        try {
            json.put("product", info.getProduct());
            json.put("isp", info.getIsp());
        } catch (JSONException e) {
            // both values are plain strings
        }
        PreferenceUtils2.setString(KEY_OPERATOR_INFO, json.toString());
        notifySimCardObservers();
    }

    /** Tells every listener the current free-flow state. */
    public void notifySimCardObservers() {
        OperatorInfo info = getOperatorInfo();
        boolean free = isEnable() && isFreeCard(info);
        for (SimCardStateListener listener : mListeners) {
            listener.onFreeFlowChecked(free, info);
        }
    }
}
