/*
 * Holds visit rules delivered as JSON text and stored in WebAppsPrefs. load parses the stored text
 * and falls back to createDefault when nothing is stored or parsing fails. Parsing turns seconds
 * and days into milliseconds and reads the "switch" flag. getCloseInterval picks a waiting time
 * from how many times the app has been closed.
 */
package com.baidu.searchbox.browser.webapps.data;

import android.text.TextUtils;

import com.baidu.searchbox.browser.webapps.WebAppsConfig;
import com.baidu.searchbox.browser.webapps.storage.WebAppsPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class VisitPolicy {

    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    public long accessInterval;
    public long[] closeIntervals;
    public boolean enabled;

    public static void saveToPrefs(String data) {
        WebAppsPrefs.getInstance().putString(
                "webapps_policy_data_key", data);
    }

    public static com.baidu.searchbox.browser.webapps.data.VisitPolicy load() {
        String data =
                WebAppsPrefs.getInstance().getString(
                        "webapps_policy_data_key", "");
        com.baidu.searchbox.browser.webapps.data.VisitPolicy policy =
                parse(data);
        // A caller of load always gets a policy, never null.
        return (policy != null) ? policy : createDefault();
    }

    private static com.baidu.searchbox.browser.webapps.data.VisitPolicy parse(String data) {
        // Empty stored text skips parsing and returns null, which makes load use the defaults.
        if (!TextUtils.isEmpty(data)) {
            com.baidu.searchbox.browser.webapps.data.VisitPolicy policy = new com.baidu.searchbox.browser.webapps.data.VisitPolicy();
            try {
                JSONObject json = new JSONObject(data);
                // seconds to milliseconds
                policy.setAccessInterval(1000 * json.optLong("access_interval"));
                JSONArray jsonArray = json.optJSONArray("close_interval");
                // When the array is absent, closeIntervals stays null and getCloseInterval returns
                // 0.
                if (jsonArray != null) {
                    policy.closeIntervals = new long[jsonArray.length()];
                    // The int product 86,400,000 is widened by the long it is multiplied with, so
                    // large day counts do not overflow. For example, 3 becomes 259,200,000.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // days to milliseconds
                        policy.closeIntervals[i] = 1000 * 60 * 60 * 24 * jsonArray.getLong(i);
                    }
                }
                // A missing "switch" counts as enabled. Any value other than 1 disables the
                // policy.
                int isEnabled = json.optInt("switch", 1);
                policy.setEnabled(1 == isEnabled);
                return policy;
            } catch (JSONException ignored) {

            } catch (RuntimeException exception) {
                if (DEBUG) {
                    exception.printStackTrace();
                    throw exception;
                }
            }
        }
        return null;
    }

    public static com.baidu.searchbox.browser.webapps.data.VisitPolicy createDefault() {
        com.baidu.searchbox.browser.webapps.data.VisitPolicy policy = new com.baidu.searchbox.browser.webapps.data.VisitPolicy();
        policy.setEnabled(true);
        policy.setAccessInterval(0L);
        policy.closeIntervals = new long[3];
        // 3 and 7 days still fit in an int (604,800,000 is below 2,147,483,647). 31 days is
        // 2,678,400,000, which is why that line starts from 1000L.
        policy.closeIntervals[0] = 1000 * 60 * 60 * 24 * 3;
        policy.closeIntervals[1] = 1000 * 60 * 60 * 24 * 7;
        policy.closeIntervals[2] = 1000L * 60 * 60 * 24 * 31;
        return policy;
    }

    public long getAccessInterval() {
        return accessInterval;
    }

    public void setAccessInterval(long accessInterval) {
        this.accessInterval = accessInterval;
    }

    /**
     * times counts from 1. With the defaults, 1 gives 3 days, 2 gives 7 days, and 3 or more gives
     * the last entry, 31 days. A count of zero or less, or a missing or empty array, gives 0.
     */
    public long getCloseInterval(int times) {
        long interval = 0;
        if (times > 0 && closeIntervals != null) {
            int size = closeIntervals.length;
            if (size != 0) {
                interval = (times < size) ? closeIntervals[times - 1] : closeIntervals[size - 1];
            }
        }
        return interval;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
