/*
 * Hands out switch listeners and builds an experiment identifier string from the experiment list
 * in AppConfig. getABSid joins every experiment as id_version pairs separated by hyphens.
 */
package com.baidu.searchbox.resourceids2;

import com.baidu.abtest.ExperimentInfo;
import com.baidu.searchbox.abtest.AppConfig;
import com.baidu.searchbox.reactnative.RNSwitchController;
import com.baidu.searchbox.rn.ability.OnRNSwitchListener;
import com.baidu.searchbox.rn.ability.OnTalosSwitchHandler;

import java.util.List;

public class TalosSwitchProvider implements OnTalosSwitchHandler {


    @Override
    public OnRNSwitchListener getSwitchListener(String text) {
        // Each call makes a new controller from the given text.
        return new RNSwitchController(text);
    }

    @Override
    public String getABSid() {
        String abs = "";
        List<ExperimentInfo> abList = AppConfig.getInstance().getExperimentList();
        if(abList!=null && !abList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < abList.size(); i++) {
                ExperimentInfo listener = abList.get(i);
                builder.append(listener.getId()).append("_").append(listener.getVersion()).append("-");
            }
            // Drops the hyphen left after the last entry; experiments (12, 3) and (40, 1) give
            // "12_3-40_1-", trimmed to "12_3-40_1". A null or empty list returns the empty string.
            abs = builder.substring(0, builder.length() - 1);
        }
        return abs;
    }
}
