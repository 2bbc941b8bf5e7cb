package com.baidu.searchbox.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's command answer:
 * <pre>
 * &lt;appcommand&gt;
 *   &lt;do&gt;&lt;action&gt;tag&lt;/action&gt;
 *     &lt;data_set version="v"&gt;&lt;data .../&gt;...&lt;/data_set&gt;
 *   &lt;/do&gt;...
 * &lt;/appcommand&gt;
 * </pre>
 * Each "do" becomes a NetResponse. Each child of a data_set is read by the ConfigParserCallback
 * registered for the action, which returns the item (or null to leave it out).
 */
public class CommandParser {
    /** An item of a command's data set. */
    public interface FunctionCodeSource {
    }

    /** The part of a command's handling that a tag's listener does. */
    public interface ConfigParserCallback {
        /** Adds this tag's request params (versions, data) to the params or the JSON params. */
        void addPostData(Context context, String tag, List<NameValuePair> params,
                HashMap<String, JSONObject> dataMaps) throws JSONException;

        /** Reads one item of this tag's data set; the parser is on the item's start tag. */
        FunctionCodeSource parseData(Context context, String tag, XmlPullParser parser)
                throws XmlPullParserException, IOException;

        /** Applies a command of this tag; true when it was handled. */
        boolean executeCommand(Context context, NetResponse response);
    }

    /** One "do" of the answer: its action and its data sets. */
    public static class NetResponse {
        private String mAction;
        private final ArrayList<NetCommandResult> mDataSets = new ArrayList<>();

        public String getAction() {
            return mAction;
        }

        public void setAction(String action) {
            mAction = action;
        }

        public void addDataSet(NetCommandResult dataSet) {
            mDataSets.add(dataSet);
        }

        /** The first data set, or null when the command has none. */
        public NetCommandResult getDataSet() {
            return mDataSets.isEmpty() ? null : mDataSets.get(0);
        }

        public NetCommandResult getData() {
            return getDataSet();
        }

        public NetCommandResult getCommandResult() {
            return getDataSet();
        }
    }

    /** One data_set: its version and its items. */
    public static class NetCommandResult implements Iterable<FunctionCodeSource> {
        private String mVersion;
        private final ArrayList<FunctionCodeSource> mItems = new ArrayList<>();

        public String getVersion() {
            return mVersion;
        }

        public void setVersion(String version) {
            mVersion = version;
        }

        public ArrayList<FunctionCodeSource> getDataList() {
            return mItems;
        }

        public ArrayList<FunctionCodeSource> getItems() {
            return mItems;
        }

        public ArrayList<FunctionCodeSource> getCodeSources() {
            return mItems;
        }

        public ArrayList<FunctionCodeSource> getFunctionCodeSources() {
            return mItems;
        }

        public boolean isEmpty() {
            return mItems.isEmpty();
        }

        @Override
        public Iterator<FunctionCodeSource> iterator() {
            return mItems.iterator();
        }
    }

    private final Context mContext;
    private final Map<String, ? extends ConfigParserCallback> mCallbacks;
    private ArrayList<NetResponse> mResponses = new ArrayList<>();

    public CommandParser(Context context, Map<String, ? extends ConfigParserCallback> callbacks) {
        mContext = context;
        mCallbacks = callbacks;
    }

    /** The commands read by the last parse, in the order of the answer. */
    public ArrayList<NetResponse> getResponses() {
        return mResponses;
    }

    public void parse(InputStream in) throws XmlPullParserException, IOException {
        mResponses = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && "do".equalsIgnoreCase(parser.getName())) {
                NetResponse response = new NetResponse();
                parseDo(response, parser);
                mResponses.add(response);
            }
            eventType = parser.next();
        }
    }

    private void parseDo(NetResponse response, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("action".equalsIgnoreCase(name)) {
                    response.setAction(parser.nextText());
                } else if ("data_set".equalsIgnoreCase(name)) {
                    NetCommandResult result = new NetCommandResult();
                    result.setVersion(parser.getAttributeValue(null, "version"));
                    response.addDataSet(result);
                    parseDataSet(result, response.getAction(), parser);
                }
            } else if (eventType == XmlPullParser.END_TAG && "do".equalsIgnoreCase(parser.getName())) {
                return;
            }
            eventType = parser.next();
        }
    }

    private void parseDataSet(NetCommandResult result, String action, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        ConfigParserCallback callback =
                TextUtils.isEmpty(action) || mCallbacks == null ? null : mCallbacks.get(action);
        int depth = parser.getDepth();
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                FunctionCodeSource item = null;
                if (callback != null) {
                    item = callback.parseData(mContext, action, parser);
                }
                if (item != null) {
                    result.getDataList().add(item);
                }
                // skip what the callback left of the element
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                return;
            }
            eventType = parser.next();
        }
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    return;
                default:
                    break;
            }
        }
    }
}
