/*
 * Connects the home tab bubble to a config request. It adds the stored tab popup version to the
 * outgoing version data and turns the "tab_popup" response item into a BubbleInfo. When the
 * response version differs from the stored one, it passes that bubble to HomeTabBubbleManager's
 * static saved state and stores the new version in preferences.
 */
package com.baidu.searchbox.home.tabs.bubble;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.preference.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TabBubbleDataListener implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Defaults to "0" when no version has been stored, so the first request sends "0".
     */
    private String getTabPopupVersion() {
        return PreferenceHelper.getInstance().getString("tab_popup_v", "0");
    }

    private void saveTabPopupVersion(String version){
        PreferenceHelper.getInstance().putString("tab_popup_v" , version);
    }

    @Override
    public void addPostData(Context context, String commandName, List<NameValuePair> params, HashMap<String, JSONObject> versions) throws JSONException {
        // Expects the map to already hold a "version" object, which is updated in place.
        JSONObject version = versions.get("version");
        version.put("tab_popup_v", getTabPopupVersion());
        RxBus.unregisterInternal(new HomeTabBubbleManager.BubbleEvent(HomeTabBubbleManager.BubbleEvent.REQUEST_BUBBLE));
        if(DEBUG){
            Log.d("HomeTabBubbleDataListener" , version.toString());
        }
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String action, XmlPullParser parser) throws XmlPullParserException, IOException {
        if(DEBUG){
            Log.d("HomeTabBubbleDataListener" , "in parseDta action is : "+action);
        }
        CommandParser.FunctionCodeSource fcs = null;
        // Only the "tab_popup" action is handled. The element text is parsed as a JSON array and
        // only its first object is used, so another action, an empty array or invalid JSON all
        // yield null.
        if (parser != null && TextUtils.equals(action,"tab_popup")){
            String content = parser.nextText();
            if(DEBUG){
                Log.d("HomeTabBubbleDataListener" , "in parseDta content is : "+content);
            }
            if(content != null){
                try {
                    JSONArray data = new JSONArray(content);
                    if(data.length() > 0){
                        fcs = BubbleInfo.fromJson(data.optJSONObject(0));
                    }

                } catch (JSONException e) {
                    if(DEBUG){
                        android.util.Log.d("HomeTabBubbleDataListener","json from update is not correct-->"+content);
                    }
                }
            }

        }
        return fcs;
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse netResponse) {
        if(DEBUG){
            Log.d("HomeTabBubbleDataListener" , String.valueOf(netResponse));
        }
        if(netResponse != null){
            CommandParser.NetCommandResult result = netResponse.getCommandResult();
            if(result != null){
                saveTabPopupData(result);
            }
        }
        // Always returns false, whatever was saved.
        return false;
    }

    private void saveTabPopupData(CommandParser.NetCommandResult result ){
        ArrayList<CommandParser.FunctionCodeSource> datas = result.getDataList();
        String version = result.getVersion();
        if (DEBUG) {
            android.util.Log.d("HomeTabBubbleDataListener", "saveData version-->" + version);
        }
        // Nothing is saved when the versions match. For example, stored "3" with response "4"
        // saves the bubble and stores "4", and a second "4" is then ignored.
        if(!TextUtils.equals(version,getTabPopupVersion())){
            CommandParser.FunctionCodeSource data = datas.get(0);
            if(DEBUG && data != null){
                Log.d("HomeTabBubbleDataListener", data.getClass().getSimpleName());
            }
            if(data instanceof BubbleInfo){
                    ((BubbleInfo)data).version = version;
                    HomeTabBubbleManager.saveBubbleInfo((BubbleInfo) data);
                    saveTabPopupVersion(version);
                    RxBus.unregisterInternal(new HomeTabBubbleManager.BubbleEvent(HomeTabBubbleManager.BubbleEvent.HAS_BUBBLE));
            }

        }

        }
    }
