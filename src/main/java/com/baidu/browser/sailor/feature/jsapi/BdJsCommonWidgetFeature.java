package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

import org.json.JSONObject;

/**
 * The page's "bd_common_widget" object: shows the comment panel or the validation component of
 * the web view that called, with the title and content of the call's JSON data.
 */
public class BdJsCommonWidgetFeature extends BdSailorJsFeature {
    public static final String ACTION_SHOW_COMMENT_PANEL = "showCommentPanel";
    public static final String ACTION_SHOW_VALIDATE_COMPONENT = "showValidateComponent";

    @Override
    public void jsExec(String action, String data, String cb) {
        JSONObject params = BdJsUtilsFeature.parse(data);
        if (ACTION_SHOW_COMMENT_PANEL.equals(action)) {
            AsyncExecutor.post(new ShowCommentPanelTask(this, mWebView, params.optString("title"),
                    params.optString("content")));
        } else if (ACTION_SHOW_VALIDATE_COMPONENT.equals(action)) {
            AsyncExecutor.post(new ShowValidateComponentTask(this, mWebView,
                    params.optString("title"), params.optString("content")));
        }
        super.jsExec(action, data, cb);
    }
}
