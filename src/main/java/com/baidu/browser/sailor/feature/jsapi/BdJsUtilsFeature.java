package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's "bd_utils" object: adds a page to the launcher, reads an A/B test policy and shares
 * a page or a text, each handed to the host's sailor client on the main thread. The data of the
 * page's call is a JSON object; unknown actions are ignored.
 */
public class BdJsUtilsFeature extends BdSailorJsFeature {
    public static final String ACTION_ADD_TO_LAUNCHER = "addToLauncher";
    public static final String ACTION_GET_AB_TEST_POLICY = "getABTestPolicy";
    public static final String ACTION_SHARE_WEB_PAGE = "shareWebPage";
    public static final String ACTION_SHARE_WEB_TEXT = "shareWebText";

    @Override
    public void jsExec(String action, String data, String cb) {
        if (ACTION_ADD_TO_LAUNCHER.equals(action)) {
            AsyncExecutor.post(new AddToLauncherTask(this, data));
        } else if (ACTION_SHARE_WEB_TEXT.equals(action)) {
            AsyncExecutor.post(new ShareWebTextTask(this, data));
        } else if (ACTION_GET_AB_TEST_POLICY.equals(action) || ACTION_SHARE_WEB_PAGE.equals(action)) {
            JSONObject params = parse(data);
            if (ACTION_GET_AB_TEST_POLICY.equals(action)) {
                AsyncExecutor.post(new GetAbTestPolicyTask(this, params.optString("key"),
                        params.optString("value")));
            } else {
                AsyncExecutor.post(new ShareWebPageTask(this, params.optString("title"),
                        params.optString("url")));
            }
        }
        super.jsExec(action, data, cb);
    }

    /** The call's data as a JSON object; empty when it is none or not JSON. */
    static JSONObject parse(String data) {
        try {
            return data == null ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
