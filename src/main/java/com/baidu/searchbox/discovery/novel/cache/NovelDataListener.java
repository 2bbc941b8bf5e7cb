/*
 * Keeps two client-side caches, classic sentences and explore words, in step with a configuration
 * exchange over the network. parseData turns each XML element named "subpage" or "tags" into a
 * holder of its version attribute and its JSON array body. executeCommand then stores each
 * holder's version in config storage and feeds its array to the matching cache. addPostData sends
 * the stored versions back inside the request's "version" object, so the next exchange carries
 * whatever executeCommand last saved, with "0" for any version never stored.
 */
package com.baidu.searchbox.discovery.novel.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.ConfigRequestBase;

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

public class NovelDataListener implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Builds {"tags_v": ..., "subpage_v": ...} from stored values and attaches it as "novel_v"
     * inside the existing "version" object. When postData has no "version" entry, the versions are
     * dropped and nothing is added. Example: with only "tags_v" = "12" stored, the entry becomes
     * "novel_v": {"tags_v":"12","subpage_v":"0"}.
     */
    @Override
    public void addPostData(Context context, String key, List<NameValuePair> list, HashMap<String, JSONObject> postData) throws JSONException {
        if (DEBUG) {
            Log.d("NovelGrabberListener", "addPostData(Context, String, List<NameValuePair>, HashMap<String, JSONObject>)");
        }
        String tagsVersion = ConfigRequestBase.getString(context, "tags_v", "0");
        String subpageVersion = ConfigRequestBase.getString(context, "subpage_v", "0");
        JSONObject novelVersion = new JSONObject();

        novelVersion.put("tags_v", tagsVersion);
        novelVersion.put("subpage_v", subpageVersion);

        JSONObject jsonVersion = postData.get("version");
        if (jsonVersion != null) {
            if (DEBUG) {
                Log.d("NovelGrabberListener", "jsonVersion: [start]" + jsonVersion.toString() + "[end]");
            }
            jsonVersion.put("novel_v", novelVersion);
        }
    }
    
    /**
     * Walks every parsed source in the response and skips null entries and any type other than
     * SubpageData and TagsData. It returns true in every case, including a null response or a
     * missing list.
     */
    @Override
    public boolean executeCommand(Context context, NetResponse response) {
        if (response != null) { 
            NetCommandResult commandResult = response.getCommandResult();
            if (commandResult != null) {
                ArrayList<FunctionCodeSource> functionalCodeList = commandResult.getFunctionCodeSources();
                if (functionalCodeList != null) {
                    for (FunctionCodeSource fcs : functionalCodeList) {
                        if (fcs != null) {
                            if (fcs instanceof SubpageData) {
                                SubpageData data = (SubpageData) fcs;
                                // A blank version leaves the stored one unchanged, but the cache
                                // is still updated from the array below; the tags branch behaves
                                // the same way.
                                if (!TextUtils.isEmpty(data.getVersion())) {
                                    ConfigRequestBase.putString(context, "subpage_v", data.getVersion());
                                }
                                ClassicSentenceCache classicSentenceCache = ClassicSentenceCache.getInstance(context);
                                classicSentenceCache.updateFromJson(data.getDataArray());
                            } else if (fcs instanceof TagsData) {
                                TagsData data = (TagsData) fcs;
                                if (!TextUtils.isEmpty(data.getVersion())) {
                                    ConfigRequestBase.putString(context, "tags_v", data.getVersion());
                                }
                                ExploreWordCache exploreWordCache = ExploreWordCache.getInstance(context);
                                exploreWordCache.updateFromJson(data.getDataArray());
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Both attributes are read before nextText, because nextText moves the parser to the end tag,
     * where the start tag's attributes can no longer be read. Returns null for empty content,
     * content that is not a JSON array, or any name other than "subpage" or "tags". A missing
     * version attribute is passed on as null and later ignored by executeCommand's emptiness
     * check.
     */
    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String key, XmlPullParser parser) throws XmlPullParserException, IOException {
        FunctionCodeSource fcs = null;
        String name = parser.getAttributeValue(null, "name");
        String version = parser.getAttributeValue(null, "version");
        String content = parser.nextText();
        if (DEBUG) {
            Log.d("NovelGrabberListener", "parseData(Context, String, XmlPullParser)");
            Log.d("NovelGrabberListener", "name: " + name);
            Log.d("NovelGrabberListener", "version: " + version);
            Log.d("NovelGrabberListener", "content: [start]" + content + "[end]");
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONArray jsonArray = new JSONArray(content);
                if ("subpage".equals(name)) {
                    fcs = new SubpageData(version, jsonArray);
                } else if ("tags".equals(name)) {
                    fcs = new TagsData(version, jsonArray);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return fcs;
    }
    
    /**
     * Result of a "subpage" element: its version string, stored under "subpage_v", and the array
     * that executeCommand hands to ClassicSentenceCache.
     */
    static class SubpageData implements FunctionCodeSource {
        public String mVersion;
        public JSONArray dataArray;
        
        public SubpageData(String version, JSONArray dataArray) {
            this.mVersion = version;
            this.dataArray = dataArray;
        }

        public String getVersion() {
            return mVersion;
        }

        public JSONArray getDataArray() {
            return dataArray;
        }
    }
    
    /**
     * Same shape as SubpageData, for a "tags" element; its array goes to ExploreWordCache and its
     * version to "tags_v".
     */
    static class TagsData implements FunctionCodeSource {
        public String mVersion;
        public JSONArray dataArray;
        
        public TagsData(String version, JSONArray dataArray) {
            this.mVersion = version;
            this.dataArray = dataArray;
        }

        public String getVersion() {
            return mVersion;
        }

        public JSONArray getDataArray() {
            return dataArray;
        }
    }
}
