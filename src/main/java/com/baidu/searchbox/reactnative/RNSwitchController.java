/*
 * Decides whether a React Native component or bundle is switched on, using A/B test switches. The
 * constructor seeds a default for a fixed set of component names. refreshSwitchStatus parses a
 * JSON config and loads each named switch into bundleSwitches through loadSwitchState. It then
 * sets switchStatus to 0 if either switch is on, or to 1 otherwise.
 */
package com.baidu.searchbox.reactnative;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.searchbox.abtest.AbTestManager;
import com.baidu.searchbox.rn.ability.OnRNSwitchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RNSwitchController implements OnRNSwitchListener {

    /**
     * Stays -1 until a default or a config sets it; 0 is set when a switch is on, 1 when none is.
     */
    public int switchStatus = -1;
    /**
     * Maps a switch name to its last loaded value and is filled only by loadSwitchState.
     */
    public Map<String, Boolean> bundleSwitches = new HashMap<>();
    /**
     * Fallback passed to the A/B lookup; it is true only for the listed default components.
     */
    public boolean defaultOn;

    public RNSwitchController(String reactComponent) {
        initDefaultSwitch(reactComponent);
    }

    private void initDefaultSwitch(String reactComponent) {
        if(switchStatus == -1){
            if(TextUtils.equals(reactComponent, "MyAttention") ||
                    TextUtils.equals(reactComponent, "VideoHome") ||
                    TextUtils.equals(reactComponent, "box.rnplugin.feedtab") ||
                    TextUtils.equals(reactComponent, "box.rnplugin.feedhn") ||
                    TextUtils.equals(reactComponent, "box.rnplugin.myattentiontab")){
                defaultOn = true;
                switchStatus = 0;
            }
        }
    }

    @Override
    public int getSwitchStatus() {
        return switchStatus;
    }

    @Override
    public void refreshSwitchStatus(String config) {
        // Malformed JSON is only printed, which leaves switchStatus as it was.
        try {
            JSONObject jsonConfig = new JSONObject(config);
            String component = jsonConfig.optString("rn_component_name");
            String bundleId = jsonConfig.optString("rn_bundle_id");
            if (!TextUtils.isEmpty(component)) {
                loadSwitchState(component);
            }
            if (!TextUtils.isEmpty(bundleId)) {
                loadSwitchState(bundleId);
            }
            // Example: for {"rn_component_name":"VideoHome"} whose A/B switch reads true, the
            // result is 0. If both names are empty, neither key exists in bundleSwitches, so the
            // result is 1.
            if (isBundleEnabled(component) || isBundleEnabled(bundleId)) {
                switchStatus = 0;
            } else {
                switchStatus = 1;
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public boolean isBundleEnabled(String bundleId) {
        // Unknown names count as off, so a switch that was never loaded cannot enable a bundle.
        if(bundleSwitches == null || !bundleSwitches.containsKey(bundleId)){
            return false;
        }
        return bundleSwitches.get(bundleId);
    }

    public void loadSwitchState(String bundle) {
        boolean isOn = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            List<String> switches = new ArrayList<>();
            switches.add(bundle);
            // The switch is registered before it is read, one name per call.
            AbTestManager.getInstance().registerSwitches(switches);
            isOn = AbTestManager.getInstance().getSwitch(bundle, defaultOn);

            // Novel and Comic are always switched off
            if(TextUtils.equals(bundle, "Novel") || TextUtils.equals(bundle, "Comic")){
                isOn = false;
            }
            bundleSwitches.put(bundle, isOn);
        } else {
            // Below KitKat the A/B switches are not consulted, and every bundle is stored as off.
            bundleSwitches.put(bundle, false);
        }
    }
}
