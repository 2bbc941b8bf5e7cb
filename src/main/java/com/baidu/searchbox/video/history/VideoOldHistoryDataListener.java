/*
 * Config request callback that moves old video play history. addPostData loads every stored
 * history item, keeps one per title, sorts them newest first and posts up to 10 titles once, under
 * data.mig.ovdata. parseData turns each response element into an OldHistoryDataNode that holds its
 * type attribute and the JSON objects from its text. executeCommand hands the items of ovdata
 * nodes to HistoryInsertTask through TaskExecutor. Every method first checks the static $ic, whose
 * non-null result replaces the method's own work.
 */
package com.baidu.searchbox.video.history;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.preference.DefaultPrefs;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoOldHistoryDataListener implements ConfigRequestBase.ConfigParserCallback {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * One shared comparator instance, used by addPostData to put the items with the latest start
     * play time first.
     */
    public Comparator<VideoPlayHistoryItem> mComparator = new OldHistoryStartTimeComparator(this);

    @Override
    public void addPostData(Context context, String cuid, List<NameValuePair> params, HashMap<String, JSONObject> outParams) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = cuid;
            args[2] = params;
            args[3] = outParams;
            if (interceptable.invokeCommon(12170, this, args) != null) {
                return;
            }
        }
        // Read before the flag is set at the end of this method, so the first call uploads titles
        // and later calls send an empty ovdata array.
        boolean hasExecuted = DefaultPrefs.getPrefs().getBoolean("old_video_history_execute", false);
        ArrayList<VideoPlayHistoryItem> historyAllList = VideoPlayHistoryDBControl.getInstance(context).queryAllHistoryItems();
        ArrayList<VideoPlayHistoryItem> distHistoryList = dedupeByTitle(historyAllList);
        // Sorting must come after the dedupe, because dedupeByTitle returns items in HashMap order
        // rather than by time.
        Collections.sort(distHistoryList, mComparator);
        // outParams must already hold a "data" object; if it is absent, data is null and the put
        // below throws NullPointerException.
        JSONObject data = outParams.get("data");
        JSONArray titleArr = new JSONArray();
        // Caps the upload at 10 titles: 25 distinct titles send the newest 10, 3 titles send all
        // 3, and an empty history sends an empty array.
        int size = Math.min(distHistoryList.size(), 10);
        for (int i = 0; i < size; i++) {
            JSONObject dataOb = new JSONObject();
            dataOb.put("title", distHistoryList.get(i).getTitle());
            titleArr.put(dataOb);
        }
        JSONObject jSONObject = new JSONObject();
        // The old history titles are only uploaded once
        jSONObject.put("ovdata", hasExecuted ? new JSONArray() : titleArr);
        // Resulting shape: data.mig = {"ovdata": [{"title": ...}, ...]}.
        data.put("mig", jSONObject);
        // Set only after the payload is built, so a JSONException thrown above leaves the flag
        // unset and the titles are offered again on the next call.
        PreferenceUtils2.setBoolean("old_video_history_execute", true);
    }

    @Override
    public boolean executeCommand(Context context, NetResponse imsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(12171, this, context, imsg);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Each node is cast to OldHistoryDataNode, the type parseData returns, so any other
        // FunctionCodeSource in the list would throw ClassCastException.
        for (FunctionCodeSource node : imsg.getData().getDataList()) {
            OldHistoryDataNode oldHistoryDataNode = (OldHistoryDataNode) node;
            if (TextUtils.equals(oldHistoryDataNode.getType(), "ovdata")) {
                ArrayList<JSONObject> dataList = oldHistoryDataNode.getDataList();
                // Insertion runs through TaskExecutor under the name update_video_data. dataList
                // may be null when parseData found no text or JSON it could not parse.
                TaskExecutor.execute(new HistoryInsertTask(this, dataList, context),
                        "update_video_data");
            }
        }
        // Returns false on every path that is not intercepted.
        return false;
    }

    @Override
    public FunctionCodeSource parseData(Context context,
            String cuid, XmlPullParser parser) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLL(12169, this, context, cuid, parser);
            if (interceptResult != null) {
                return (FunctionCodeSource) interceptResult.objValue;
            }
        }
        String text = null;
        OldHistoryDataNode node = new OldHistoryDataNode();
        // The attribute is read before nextText, because nextText moves the parser from the start
        // tag to the end tag, where attributes are no longer available.
        String type = parser.getAttributeValue(null, "type");
        node.setType(type);
        try {
            text = parser.nextText();
        } catch (XmlPullParserException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            if (DEBUG) {
                e2.printStackTrace();
            }
        }
        // Only ovdata elements with non-empty text get a data list, so text left null by a failed
        // nextText also leaves mDataList null.
        if (TextUtils.equals(type, "ovdata") && !TextUtils.isEmpty(text)) {
            try {
                // Text must be a JSON array of objects: [{"a":1},{"b":2}] yields a two-item list.
                // A non-object element throws at getJSONObject, so setDataList is skipped and the
                // node comes back without data.
                JSONArray dataArr = new JSONArray(text);
                int size = dataArr.length();
                ArrayList<JSONObject> dataList = new ArrayList();
                for (int i = 0; i < size; i++) {
                    dataList.add(dataArr.getJSONObject(i));
                    if (DEBUG) {
                        Log.d("VideoOldHistoryDataListener", "parse data : " + dataArr.getJSONObject(i).toString());
                    }
                }
                node.setDataList(dataList);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        return node;
    }

    // Keeps one entry per title, preferring the one with the larger total length
    private ArrayList<VideoPlayHistoryItem> dedupeByTitle(ArrayList<VideoPlayHistoryItem> originHistoryList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(12172, this, originHistoryList);
            if (interceptResult != null) {
                return (ArrayList<VideoPlayHistoryItem>) interceptResult.objValue;
            }
        }
        // A null or empty input yields an empty list.
        ArrayList<VideoPlayHistoryItem> result = new ArrayList();
        HashMap<String, VideoPlayHistoryItem> distMap = new HashMap();
        if (originHistoryList != null && originHistoryList.size() > 0) {
            Iterator it = originHistoryList.iterator();
            while (it.hasNext()) {
                VideoPlayHistoryItem item = (VideoPlayHistoryItem) it.next();
                String title = item.getTitle();
                // Titles are HashMap keys, so items with a null title are grouped together as
                // well.
                if (distMap.containsKey(title)) {
                    Long length = Long.valueOf(item.getVideoTotalLength());
                    Long maxLength = Long.valueOf(distMap.get(title).getVideoTotalLength());
                    // Strict comparison keeps the earlier item on ties: lengths 100, 200, 200 for
                    // one title keep the first 200 item.
                    if (length.longValue() > maxLength.longValue()) {
                        distMap.put(title, item);
                    }
                } else {
                    distMap.put(title, item);
                }
            }
        }
        for (Map.Entry<String, VideoPlayHistoryItem> entry : distMap.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }

    /**
     * Holds the type attribute and parsed JSON objects of one config element. Each getter lets a
     * non-null $ic supply the value, and each setter skips the assignment when $ic returns
     * non-null.
     */
    public static class OldHistoryDataNode implements FunctionCodeSource {
        public static Interceptable $ic;
        public ArrayList<JSONObject> mDataList;
        public String mType;

        public String getType() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeV(12164, this);
                if (interceptResult != null) {
                    return (String) interceptResult.objValue;
                }
            }
            return this.mType;
        }

        public void setType(String type) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(12166, this, type) == null) {
                this.mType = type;
            }
        }

        public ArrayList<JSONObject> getDataList() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeV(12163, this);
                if (interceptResult != null) {
                    return (ArrayList<JSONObject>) interceptResult.objValue;
                }
            }
            return this.mDataList;
        }

        public void setDataList(ArrayList<JSONObject> dataList) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(12165, this, dataList) == null) {
                this.mDataList = dataList;
            }
        }
    }
}
