/*
 * Process-wide singleton holding the global React Native flags and a cache of per-component switch
 * listeners. setComboSwitch also rewrites RNVersion.version, which RNRuntimeUtils compares against
 * when reporting the normal or combo switch. isRNEnabled only reads the cache, so updateSwitch
 * must run for a component before the listener can report it enabled. A local debug preference can
 * then override the result either way.
 */
package com.baidu.searchbox.reactnative;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.rn.ability.OnRNSwitchListener;
import com.baidu.searchbox.rn.ability.OnTalosSwitchHandler;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.facebook.react.RNRuntime;

import java.util.HashMap;
import java.util.Map;

public class RNSwitchManager {

    /**
     * Captured once from RNRuntime.GLOBAL_DEBUG when the class loads, and gates the debug logging.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public static RNSwitchManager instance;
    public Map<String, OnRNSwitchListener> switchListeners = new HashMap<>();

    /**
     * Defaults until the setters run: normal on, combo and active off.
     */
    public boolean normalSwitch = true;
    public boolean comboSwitch = false;
    public boolean rnActive = false;

    private RNSwitchManager() {
        // execute singleton pattern
    }

    public static RNSwitchManager getInstance() {
        // Lazily creates the single instance under the class lock, so concurrent first calls share
        // one object.
        synchronized (RNSwitchManager.class) {
            if (instance == null) {
                instance = new RNSwitchManager();
            }
            return instance;
        }

    }

    /**
     * 基础版本的开关
     */
    public void setNormalSwitch(boolean switcher) {
        normalSwitch = switcher;
    }

    public boolean isNormalSwitch() {
        return normalSwitch;
    }
    /// RN combo 升级后分发的开关

    public void setComboSwitch(boolean switcher) {
        // Turning combo on selects VERSION_COMBO; turning it off selects VERSION_NORMAL.
        comboSwitch = switcher;
        if (comboSwitch) {
            RNVersion.setVersion(RNVersion.VERSION_COMBO);
        } else {
            RNVersion.setVersion(RNVersion.VERSION_NORMAL);
        }

        if (DEBUG) {
            Log.d("RNCombo", "mComboSwitch=" + comboSwitch + ", RNVersion=" + RNVersion.version);
        }
    }

    public boolean isComboSwitch() {
        return comboSwitch;
    }

    public void setRNActive(boolean active) {
        if (DEBUG) {
            Log.d("RNSwitchManager", "update the rn active status: " + active);
        }
        rnActive = active;
    }

    public boolean isRNActive() {
        return rnActive;
    }

    private void putSwitchListener(String componentId, OnRNSwitchListener listener) {
        // The first listener registered for an id wins and later ones are ignored; empty ids and
        // null listeners are never stored.
        if (!TextUtils.isEmpty(componentId) && listener != null && !switchListeners.containsKey(componentId)) {
            switchListeners.put(componentId, listener);
        }
    }

    /**
     * 业务组件更新开关状态
     */
    public void updateSwitch(String componentId, String status) {
        OnRNSwitchListener switchListener = getSwitchListener(componentId);
        // On a cache miss the listener comes from the Talos switch handler, or is a
        // DefaultRNSwitchListener when none is registered. An empty componentId is never cached,
        // so each such call builds a fresh listener that still receives the status.
        if (switchListener == null) {
            OnTalosSwitchHandler talosSwitchHandler = TalosAbilityFactory.getInstance().getTalosSwitchFetcher();
            if (talosSwitchHandler == null) {
                switchListener = new DefaultRNSwitchListener();
            } else {
                switchListener = talosSwitchHandler.getSwitchListener(componentId);
            }
            putSwitchListener(componentId, switchListener);
        }
        switchListener.refreshSwitchStatus(status);
    }

    private OnRNSwitchListener getSwitchListener(String componentId) {
        return TextUtils.isEmpty(componentId) ? null : switchListeners.get(componentId);
    }

    /**
     * 判断业务组件中rn的开关状态
     */
    public boolean isRNEnabled(String componentId) {
        OnRNSwitchListener switchListener = getSwitchListener(componentId);
        boolean enable = false;
        if (switchListener != null) {
            // Status 0 enables; 1 and any other value disable, as does having no cached listener.
            switch (switchListener.getSwitchStatus()) {
                case 0://开启
                    enable = true;
                    break;
                case 1://关闭
                    enable = false;
                    break;
                default://默认状态
                    enable = false;
                    break;
            }
        }

        // 本地debug开关，调试使用
        switch (PreferenceUtils2.getSharedPreferences("debug_rn_sp").getInt("debug_rn_ab_key", 0)) {
            case 1:
                enable = true;
                break;
            case 2:
                enable = false;
                break;
            default:
                break;
        }
        if (DEBUG) {
            Log.d("BundleManager", "业务组件: " + componentId + " 当前RN状态开关：" + enable);
        }
        return enable;
    }
}
