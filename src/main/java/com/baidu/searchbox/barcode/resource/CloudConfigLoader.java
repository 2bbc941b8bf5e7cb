/*
 * Config-request callback that reports locally stored versions of three rule sets and applies
 * newer ones from the server response. addPostData reads the versions stored under "cloud_reg_v",
 * "client_func" and "client_matchreg" and nests them in the existing "version" header. parseData
 * turns each XML element into a CloudConfigItem, Base64-decoding its text and filling the field
 * pair picked by the element's name attribute. executeCommand then walks those items. For a pair
 * whose version differs from the stored one, it saves the content and records the new version only
 * after the save succeeds.
 */
package com.baidu.searchbox.barcode.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.browser.framework.H5TimingConfig;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.util.Base64Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CloudConfigLoader implements ConfigRequestBase.ConfigParserCallback {
    /**
     * Gates the stack-trace printing in parseData.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Holds three content/version pairs. parseData fills at most one pair per item and leaves the
     * others null.
     */
    public static class CloudConfigItem implements CommandParser.FunctionCodeSource {
        public String funcContent;
        public String funcVersion;
        public String matchRegContent;
        public String matchRegVersion;
        public String cloudVersion;
        public String cloudContent;

        public String getFuncContent() {
            return funcContent;
        }

        public void setFuncContent(String funcContent) {
            this.funcContent = funcContent;
        }

        public String getFuncVersion() {
            return funcVersion;
        }

        public void setFuncVersion(String funcVersion) {
            this.funcVersion = funcVersion;
        }

        public String getMatchRegContent() {
            return matchRegContent;
        }

        public void setMatchRegContent(String matchRegContent) {
            this.matchRegContent = matchRegContent;
        }

        public String getMatchRegVersion() {
            return matchRegVersion;
        }

        public void setMatchRegVersion(String matchRegVersion) {
            this.matchRegVersion = matchRegVersion;
        }

        public String getCloudVersion() {
            return cloudVersion;
        }

        public void setCloudVersion(String cloudVersion) {
            // A null version becomes "", which executeCommand's isEmpty check still treats as
            // missing.
            this.cloudVersion = cloudVersion != null? cloudVersion : "";
        }

        public String getCloudContent() {
            return cloudContent;
        }

        public void setCloudContent(String cloudContent) {
            this.cloudContent = cloudContent;
        }
    }
    
    /**
     * headValues must already hold a "version" object, since code_v is added into it. For example,
     * a stored cloud version "3" with the others absent yields code_v =
     * {"cloud_v":"3","loadjs_v":"0","speed_v":"0"}.
     */
    @Override
    public void addPostData(Context context, String path, List<NameValuePair> params, HashMap<String, JSONObject> headValues) throws JSONException {
        // 若cloud/loadjs/speed相应的version为空，则默认填写0
        String cloudVersion = ConfigRequestBase.getString(context, "cloud_reg_v", "0");
        // The loadjs version comes from "client_func" and the speed version from
        // "client_matchreg", the same keys executeCommand writes.
        String loadJsVersion = ConfigRequestBase.getString(context, "client_func", "0");
        String speedVersion = ConfigRequestBase.getString(context, "client_matchreg", "0");
        
        // 设置version信息
        // 在已有的version中添加接口代码版本信息
        JSONObject versionItem = headValues.get("version");
        JSONObject codeVersion = new JSONObject();
        codeVersion.put("cloud_v", cloudVersion);
        codeVersion.put("loadjs_v", loadJsVersion);
        codeVersion.put("speed_v", speedVersion);
        versionItem.put("code_v", codeVersion);
    }
    
    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        // Every item is cast to CloudConfigItem, so all items must come from parseData. Only
        // the first matching branch runs for each item.
        for (CommandParser.FunctionCodeSource source : response.getData().getItems()) {
            CloudConfigItem item = (CloudConfigItem) source;
            // A pair applies only when its content and version are non-empty and its version
            // differs from the stored one, where a missing stored version counts as "". For
            // example, stored "5" and item "6" write the content and then store "6". If the write
            // fails, "5" stays, so a later response retries.
            if (!TextUtils.isEmpty(item.getCloudContent())
                    && !TextUtils.isEmpty(item.getCloudVersion())
                    && !TextUtils.equals(item.getCloudVersion(), ConfigRequestBase.getString(context.getApplicationContext(), "cloud_reg_v", ""))) {
                if (CloudConfigLoader.setCloudReg(context, item.getCloudContent())) {
                    ConfigRequestBase.putString(context, "cloud_reg_v", item.getCloudVersion());
                }
            } else if (!TextUtils.isEmpty(item.getMatchRegContent())
                    && !TextUtils.isEmpty(item.getMatchRegVersion())
                    && !TextUtils.equals(item.getMatchRegVersion(), ConfigRequestBase.getString(context.getApplicationContext(), "client_matchreg", ""))) {
                if (H5TimingConfig.setMatchRegex(context, item.getMatchRegContent())) {
                    ConfigRequestBase.putString(context, "client_matchreg", item.getMatchRegVersion());
                }
            } else if (!TextUtils.isEmpty(item.getFuncContent())
                    && !TextUtils.isEmpty(item.getFuncVersion())
                    && !TextUtils.equals(item.getFuncVersion(), ConfigRequestBase.getString(context.getApplicationContext(), "client_func", ""))) {
                if (H5TimingConfig.setFunctionRegex(context, item.getFuncContent())) {
                    ConfigRequestBase.putString(context, "client_func", item.getFuncVersion());
                }
            }
        }
        // Returns false whatever was applied.
        return false;
    }
    
    /**
     * 更新云输入串
     * 
     * @param context
     * @param cloudRegString
     * @return true 表示更新成功
     */
    public static boolean setCloudReg(Context context, String cloudRegString) {
        // Uses the default shared preferences, so the value lands under "BAIDU_CLOUD_REG" there.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("BAIDU_CLOUD_REG", cloudRegString);
        // commit writes synchronously, and its result is what lets executeCommand record the
        // version only on success.
        return editor.commit();
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String parseTag, XmlPullParser parser) throws XmlPullParserException, IOException {
        CloudConfigItem item = new CloudConfigItem();
        // Attributes are read first because nextText moves the parser from the start tag to the
        // end tag.
        String name = parser.getAttributeValue(null, "name");
        String version = parser.getAttributeValue(null, "version");
        String content = null;
        try {
            // A read failure leaves content null, so the item carries null content and
            // executeCommand skips it.
            content = parser.nextText();
        } catch (XmlPullParserException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(content)) {
            byte[] base_bytes = null;
            try {
                // A decode error leaves content as the raw element text.
                base_bytes = Base64Util.decode(content, 0);
            } catch (IllegalArgumentException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
            }
            if (base_bytes != null) {
                // An unsupported charset would surface as an IOException from this method.
                content = new String(base_bytes, "utf8");
            }
        }
        // An unknown name returns an item with every field null, which executeCommand skips.
        if (TextUtils.equals(name, "cloud")) {
            item.setCloudContent(content);
            item.setCloudVersion(version);
        } else if (TextUtils.equals(name, "loadjs")) {
            item.setFuncContent(content);
            item.setFuncVersion(version);
        } else if (TextUtils.equals(name, "speed")) {
            item.setMatchRegContent(content);
            item.setMatchRegVersion(version);
        }
        return item;
    }
}
