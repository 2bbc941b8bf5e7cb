/*
 * Sends the locally stored versions of four config blocks named clk, priv, asvie and tcbox with a
 * config request, and applies the blocks the response returns. addPostData nests the four versions
 * under xcia_v in the request's version object. parseData turns each returned XML element into one
 * item class, chosen by its name attribute. executeCommand then walks the parsed items, hands each
 * item's content to its store and saves its version, so the next request reports the new value.
 * PrivItem differs from the other plain holders by parsing its content as JSON to decide whether
 * it may be saved.
 */
package com.baidu.searchbox.clickrank;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.SearchConfigUpdater;
import com.baidu.searchbox.privilege.PrivilegeSwitchStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XciaVersionSync implements ConfigRequestBase.ConfigParserCallback {

    /**
     * Holder for a clk element; executeCommand passes its content to ClickFrequencyStore and
     * stores its version under clk_v.
     */
    public static class ClkItem implements CommandParser.FunctionCodeSource {

        public String name;
        public String version;
        public String content;

        public ClkItem(String name, String version, String content) {
            this.name = name;
            this.version = version;
            this.content = content;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Holder for an asvie element; executeCommand passes its content to CompetitiveNames and
     * stores its version under asvie_v.
     */
    public static class AsvieItem implements CommandParser.FunctionCodeSource {

        public String name;
        public String version;
        public String content;

        public AsvieItem(String name, String version, String content) {
            this.name = name;
            this.version = version;
            this.content = content;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Holder for a priv element whose content is a JSON object. switchOn and mCommand are filled
     * in only by checkPrivData, so isSwitchOn and getCommand return false and null until
     * isSwitchEnabled has run.
     */
    public static class PrivItem implements CommandParser.FunctionCodeSource {

        public String mName;
        public String mVersion;
        public String mContent;
        public boolean switchOn = false;
        public String mCommand;

        public String getVersion() {
            return mVersion;
        }

        public boolean isSwitchOn() {
            return switchOn;
        }

        public String getCommand() {
            return mCommand;
        }

        /**
         * Validation also fills switchOn and mCommand as a side effect, and executeCommand relies
         * on this before reading them.
         */
        public static boolean isSwitchEnabled(PrivItem priv, Context context) {
            return priv.checkPrivData(context);
        }

        /**
         * Returns true only when a version is present and the content parses with a switch key,
         * plus a command key when the switch is on. Example: {"switch":"0"} gives true with
         * switchOn false and no command; {"switch":"1"} without a command gives false; a null
         * version gives false without parsing.
         */
        private boolean checkPrivData(Context context) {
            boolean res = false;
            boolean status = true;
            if (mVersion != null) {
                try {
                    JSONObject jsonObject = new JSONObject(mContent);
                    if (jsonObject.has("switch")) {
                        switchOn = getSwitchValue(jsonObject.getString("switch"));
                        if (switchOn) {
                            if (jsonObject.has("command")) {
                                mCommand = jsonObject.getString("command");
                            } else {
                                status = false;
                            }
                        }
                    } else {
                        status = false;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is caught here and marks the item invalid instead of
                    // propagating out of executeCommand.
                    status = false;
                    if (AppConfig.GLOBAL_DEBUG) {
                        Log.i("PrivData", String.valueOf(e));
                    }
                }
                res = status;
            }
            return res;
        }

        /**
         * Maps "1" to true and everything else to false, including "0", null and any other text.
         * Only values other than "0" and "1" are logged, and only in debug builds.
         */
        private boolean getSwitchValue(String switchValue) {
            boolean result = false;
            if (TextUtils.equals(switchValue, "1")) {
                result = true;
            } else if (!TextUtils.equals(switchValue, "0")) {
                if (AppConfig.GLOBAL_DEBUG) {
                    Log.i("PrivData", "getSwitchValue, server don't set switch");
                }
            }
            return result;
        }

        public PrivItem(Context context, String name, String version, String content) {
            mName = name;
            mVersion = version;
            mContent = content;
        }

    }

    /**
     * Holder for a tcbox element; executeCommand passes its content to
     * DomesticServiceManager.setServiceKey and stores its version under tcbox_v.
     */
    public static class TcboxItem implements CommandParser.FunctionCodeSource {
        public String name;
        public String version;
        public String content;

        public TcboxItem(String name, String version, String content) {
            this.name = name;
            this.version = version;
            this.content = content;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * requestInfo must already hold a "version" JSONObject, otherwise versionObject.put throws
     * NullPointerException. Until a version has been saved, clk_v, asvie_v and tcbox_v are sent as
     * "0".
     */
    @Override
    public void addPostData(Context context, String tag, List<NameValuePair> params, HashMap<String, JSONObject> requestInfo) throws JSONException {

        JSONObject versionObject = requestInfo.get("version");
        // 点击排序
        String clk_v = SearchConfigUpdater.getString(context, "clk_v", "0");
        String priv_v = PrivilegeSwitchStore.getPrivilegeSwitchVersion(context);  // 获取隐私权限开关version
        // 竞争词
        String asvie_v = SearchConfigUpdater.getString(context, "asvie_v", "0");
        String tcbox_v = SearchConfigUpdater.getString(context, "tcbox_v", "0");


        // xcia 请求加入点击排序及竞争词的版本号
        JSONObject xciaJson = new JSONObject();
        xciaJson.put("clk_v", clk_v);
        xciaJson.put("priv_v",priv_v);
        xciaJson.put("asvie_v", asvie_v);
        xciaJson.put("tcbox_v", tcbox_v);
        versionObject.put("xcia_v",xciaJson);
    }

    /**
     * Each item's content is handed to its store before its version is written, so a store call
     * that throws leaves the old version in place. Items of other types, and a null response,
     * result or list, are skipped. The method returns false on every path.
     */
    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        if (response != null) {
            CommandParser.NetCommandResult commandResult = response.getCommandResult();
            if (commandResult != null) {
                ArrayList<CommandParser.FunctionCodeSource> items = commandResult.getItems();
                if (items != null) {
                    for (CommandParser.FunctionCodeSource item : items) {
                        if (item instanceof ClkItem) {
                            ClkItem clkItem = (ClkItem) item;
                            String clkVersion = clkItem.getVersion();
                            String clkContent = clkItem.getContent();
                            ClickFrequencyStore.getInstance().saveClickRecords(clkContent);
                            SearchConfigUpdater.putString(context, "clk_v", clkVersion);
                        } else if (item instanceof PrivItem) {
                            PrivItem priv = (PrivItem) item;
                            // Priv settings are saved only when the JSON validates, and a rejected
                            // item leaves the stored priv version unchanged. The other three types
                            // save without any check.
                            if (PrivItem.isSwitchEnabled(priv, context)) {
                                PrivilegeSwitchStore.savePrivilegeSwitch(context, priv.getVersion(), priv.isSwitchOn(), priv.getCommand());
                            }
                        } else if (item instanceof AsvieItem) {
                            AsvieItem asvieItem = (AsvieItem) item;
                            String asvieVersion = asvieItem.getVersion();
                            CompetitiveNames.saveCompetitiveNames(asvieItem.getContent());
                            SearchConfigUpdater.putString(context, "asvie_v", asvieVersion);
                        } else if (item instanceof TcboxItem) {
                            TcboxItem tcboxItem = (TcboxItem)item;
                            String tcboxVersion = tcboxItem.getVersion();
                            String tcboxContent = tcboxItem.getContent();
                            DomesticServiceManager.getInstance().setServiceKey(tcboxContent);
                            SearchConfigUpdater.putString(context, "tcbox_v", tcboxVersion);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The attributes are read before nextText, because nextText moves the parser from the start
     * tag to its end tag. An unrecognised name yields null.
     */
    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
        CommandParser.FunctionCodeSource item = null;
        String tagName = parser.getAttributeValue(null, "name");
        String version = parser.getAttributeValue(null, "version");
        String content = parser.nextText();
        if (TextUtils.equals("clk", tagName)) {
            item = new ClkItem(tagName, version, content);
        } else if (TextUtils.equals("priv", tagName)) {
            item = new PrivItem(context, tagName, version, content);
        } else if (TextUtils.equals("asvie", tagName)){
            item = new AsvieItem(tagName, version, content);
        } else if (TextUtils.equals("tcbox",tagName)){
            item = new TcboxItem("tcbox",version,content);
        }

        return item;
    }
}
