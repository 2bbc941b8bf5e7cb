/*
 * Recorder switched on by the tcbox_log config switch that narrows reporting to one URL path. It
 * sends at UBC level 8 whatever the build type, unlike the base class.
 */
package com.baidu.searchbox.net.stats;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.UBC;

import java.util.List;

import org.json.JSONObject;

public class TcboxNetStat extends NetStatRecorder {


    /**
     * Reports only requests whose first path segment is "tcbox".
     */
    @Override
    protected void report(RequestRecord record) {
        if (!TextUtils.isEmpty(record.url)) {
            Uri uri = Uri.parse(record.url);
            List<String> paths = uri.getPathSegments();
            if (paths != null && paths.size() > 0 && "tcbox".equals(paths.get(0))) {
                JSONObject log = record.toUBCJson();
                if (log != null) {
                    UBC.onEvent(getEventId(), log.toString(), 8);
                }
            }
        }
    }

    @Override
    protected boolean shouldRecord() {
        return AppConfig.getInstance().getSwitch("tcbox_log", false);
    }

    @Override
    protected String getEventId() {
        return "";
    }
}
