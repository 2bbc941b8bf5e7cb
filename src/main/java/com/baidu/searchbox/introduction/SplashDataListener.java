/*
 * Handles the "splash" configuration command: it sends the locally stored splash version with the
 * config request, turns the server's JSON list into splash items, and stores them. parseData reads
 * the tag text for the "splash" code and builds at most three SplashDataItem objects, wrapped in a
 * SplashDataList. executeCommand takes the first parsed entry, carries each stored item's curRate
 * over to the new item with the same actId, replaces the stored data, schedules the source
 * download and saves the returned version. That saved "splash_version" preference is the value
 * addPostData sends on the next request.
 */
package com.baidu.searchbox.introduction;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.introduction.SplashDataManager.SplashDataItem;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.preference.AppPreferences;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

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

public class SplashDataListener implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = (AppContextHolder.DEBUG & true);
    /**
     * When this hook is set, each method first passes its call to it and returns the hook's result
     * instead of running its own body whenever that result is non-null.
     */
    public static Interceptable $ic;

    @Override
    public void addPostData(Context context, String localUkey, List<NameValuePair> nameValuePairs, HashMap<String, JSONObject> requestMapping) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(24789, this, new Object[]{context, localUkey, nameValuePairs, requestMapping, null}) == null) {
            // The stored version defaults to "0" when nothing has been saved yet; the put assumes
            // requestMapping already holds a "version" object, or it throws a
            // NullPointerException.
            String version = AppPreferences.getInstance().getString("splash_version", "0");
            requestMapping.get("version").put("splash_v", version);
        }
    }

    @Override
    public FunctionCodeSource parseData(Context context, String code, XmlPullParser xml) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(24788, this, context, code, xml);
            if (result != null) {
                return (FunctionCodeSource) result.objValue;
            }
        }
        // Stays null unless at least one item is parsed, so null means "nothing usable" to the
        // caller.
        SplashDataList splashDataList = null;
        // nextText consumes the text of the current tag, so the parser is left at that tag's end
        // whatever the code is.
        String content = xml.nextText();
        List<SplashDataItem> list = new ArrayList<>();
        if (DEBUG) {
            Log.d("SplashDataListener", "jdoe-->parseData content:" + content);
        }
        // Only the "splash" code is handled; any other code gets null without reading the JSON.
        if (!TextUtils.isEmpty(code) && TextUtils.equals(code, "splash")) {
            try {
                JSONArray jsonArray = new JSONObject(content).optJSONArray("list");
                // A missing "list" key leaves the stored splash data untouched.
                if (jsonArray == null) {
                    return null;
                }
                // An empty list is taken as "no splash any more" and wipes the stored data before
                // returning null.
                if (jsonArray != null && jsonArray.length() == 0) {
                    SplashDataManager.clearSplashData();
                    return null;
                }
                if (DEBUG) {
                    Log.d("SplashDataListener", "jdoe--->parseData content list:" + jsonArray.length());
                }
                int i = 0;
                // The i <= 2 bound keeps at most three entries: with five entries in the array
                // only indexes 0, 1 and 2 are read.
                while (i < jsonArray.length() && i <= 2) {
                    SplashDataItem splashDataItem = new SplashDataItem();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // optString returns the default when a key is absent, so fields with a default
                    // such as "0" parse safely.
                    splashDataItem.sourceType = Integer.parseInt(jsonObject.optString("source_type", "0"));
                    splashDataItem.sourceUrl = jsonObject.optString("source_url", "0");
                    splashDataItem.sourceSize = Integer.parseInt(jsonObject.optString("source_size", "0"));
                    splashDataItem.remain = Integer.parseInt(jsonObject.optString("remain", "0"));
                    // skip is true only for the exact string "1"; an absent key gives "" and so
                    // false.
                    splashDataItem.skip = jsonObject.optString("skip").equals("1");
                    // rate, starttime, endtime and realtj have no default, so a missing key gives
                    // "" and the parse throws NumberFormatException. That ends the loop at that
                    // entry.
                    splashDataItem.rate = Integer.parseInt(jsonObject.optString("rate"));
                    splashDataItem.startTime = Long.parseLong(jsonObject.optString("starttime"));
                    splashDataItem.endTime = Long.parseLong(jsonObject.optString("endtime"));
                    splashDataItem.countDownable = Integer.parseInt(jsonObject.optString("countdownable", "0"));
                    splashDataItem.networkType = Integer.parseInt(jsonObject.optString("networktype", "0"));
                    splashDataItem.realtj = Integer.parseInt(jsonObject.optString("realtj"));
                    splashDataItem.key = jsonObject.optString("key");
                    splashDataItem.title = jsonObject.optString("title");
                    splashDataItem.labelName = jsonObject.optString("label_name");
                    // sort falls back to 1, unlike the other numeric fields, which fall back to 0.
                    splashDataItem.sort = Integer.parseInt(jsonObject.optString("sort", "1"));
                    splashDataItem.sum = jsonObject.optString("sum");
                    splashDataItem.splitTime = Integer.parseInt(jsonObject.optString("splittime", "0"));
                    splashDataItem.actId = jsonObject.optString("act_id");
                    splashDataItem.command = jsonObject.optString("command");
                    splashDataItem.sample = Integer.parseInt(jsonObject.optString("sample", "0"));
                    splashDataItem.curRate = Integer.parseInt(jsonObject.optString("curRate", "0"));
                    list.add(splashDataItem);
                    if (DEBUG) {
                        Log.d("SplashDataListener", "splashDataItem:  i=" + i + ",content" + splashDataItem.toString());
                    }
                    i++;
                }
            } catch (JSONException | NumberFormatException e) {
                // Entries added before the failing one stay in the list and are still returned
                // below.
                e.printStackTrace();
                if (DEBUG) {
                    Log.d("SplashDataListener", "jdoe--->perException: ");
                    e.printStackTrace();
                }
            }
            if (list.size() > 0) {
                splashDataList = new SplashDataList(list);
            }
            return splashDataList;
        }
        return null;
    }

    @Override
    public boolean executeCommand(Context context, NetResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(24790, this, context, response);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Becomes true only when both the response and its command result are present, even if the
        // data list is empty.
        boolean command = false;
        if (response != null) {
            if (DEBUG) {
                Log.i("SplashDataListener", "SplashDataListener executeCommand :" + response.toString());
            }
            NetCommandResult commandResult = response.getCommandResult();
            if (commandResult != null) {
                ArrayList<FunctionCodeSource> dataList = commandResult.getDataList();
                String version = commandResult.getVersion();
                if (DEBUG) {
                    Log.d("SplashDataListener", "SplashDataListener executeCommand version:" + version);
                }
                if (dataList != null && dataList.size() > 0) {
                    // Assumes the first data entry is the SplashDataList built by parseData; any
                    // other type throws ClassCastException.
                    SplashDataList splashDataList = (SplashDataList) dataList.get(0);
                    List updatedList = new ArrayList();
                    List list = splashDataList.items;
                    HashMap<String, SplashDataItem> loadSplashDataMap = SplashDataManager.loadSplashDataMap();
                    // With nothing stored yet there is nothing to merge, so the new list is saved
                    // as it stands.
                    if (loadSplashDataMap == null || loadSplashDataMap.size() == 0) {
                        SplashDataManager.clearSplashData();
                        SplashDataManager.saveSplashDataList(list, true);
                        if (DEBUG) {
                            Log.d("SplashDataListener", "executeCommand--->new:" + list.size());
                        }
                    } else {
                        // Merge by actId: if the stored item "a1" has curRate 3 and the new "a1"
                        // arrives with 0, the saved copy gets 3; items with unseen actIds keep the
                        // server's curRate.
                        for (int i = 0; i < list.size(); i++) {
                            SplashDataItem splashDataItem = (SplashDataItem) list.get(i);
                            SplashDataItem savedItem = loadSplashDataMap.get(splashDataItem.actId);
                            if (savedItem != null) {
                                splashDataItem.curRate = savedItem.curRate;
                                updatedList.add(splashDataItem);
                            } else {
                                updatedList.add(splashDataItem);
                            }
                        }
                        // Clearing before saving makes the new list replace the stored data, so
                        // activities the server dropped disappear.
                        SplashDataManager.clearSplashData();
                        SplashDataManager.saveSplashDataList(updatedList, true);
                        if (DEBUG) {
                            Log.d("SplashDataListener", "executeCommand-->update:" + updatedList.size());
                        }
                    }
                    // Runs only after new data is saved, so the download works from the current
                    // list.
                    SplashDataManager.scheduleDownloadSplashSource();
                }
                // The version is saved even when no data came back, and addPostData sends it on
                // the next request.
                AppPreferences.getInstance().putString("splash_version", version);
                command = true;
            }
        }
        return command;
    }

    /**
     * Carries the parsed items from parseData to executeCommand through the command result's data
     * list.
     */
    static class SplashDataList implements FunctionCodeSource {
        public static Interceptable $ic;
        public List<SplashDataItem> items;

        public SplashDataList(List<SplashDataItem> items) {
            this.items = items;
        }
    }
}
