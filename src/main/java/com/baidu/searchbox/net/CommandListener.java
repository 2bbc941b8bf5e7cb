/*
 * Groups named data listeners under one config command and serves as its ConfigRequestBase parser
 * callback. addPostData collects every listener's request fields into one JSON object. That object
 * is stored under dataKey inside the "version" extra parameter. parseData sends each response
 * element that has a version to the listener registered under its name, and records the simple
 * class name of the object it returns. executeCommand later routes each parsed object back by that
 * class name, so a listener gets handleData calls only after one of its parseData calls has
 * returned non-null.
 */
package com.baidu.searchbox.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommandListener implements ConfigRequestBase.ConfigParserCallback {

    /**
     * Gates debug logging only; it has no effect on behaviour.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * Key under which the combined request JSON is placed in the "version" object.
     */
    public final String dataKey;
    public final String mAction;
    /**
     * Kept in registration order. That order sets the appendPostData call order and decides which
     * entry wins in lookups.
     */
    public List<ListenerEntry> listeners;

    public CommandListener(String action, String dataKey) {
        this.mAction = action;
        this.dataKey = dataKey;
        listeners = new ArrayList<ListenerEntry>(10);
    }

    /**
     * Empty names and null listeners are ignored silently. Names are unique regardless of case:
     * after "Foo" is registered, a later "foo" is dropped and the first listener stays.
     */
    public void addDataListener(String name, CommandDataListener listener) {

        if (!TextUtils.isEmpty(name) && listener != null) {
            boolean result = true;
            for (ListenerEntry listenerEntry : listeners) {
                if (listenerEntry.mName.equalsIgnoreCase(name)) {
                    result = false;
                    break;
                }
            }

            if (result) {
                listeners.add(new ListenerEntry(name, listener));
            } else {
                if (DEBUG) {
                    Log.d("BaseCommandListener", "BaseCommandListener:addDataListener (" + name + ") Error!Cause is name(key) existed or null!");
                }
            }
        }

    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    /**
     * Returns the first entry whose name matches regardless of case, or null. A null name matches
     * nothing.
     */
    private ListenerEntry findEntryByName(String name) {
        ListenerEntry listenerEntry = null;
        for (ListenerEntry listener : listeners) {
            if (listener.mName.equalsIgnoreCase(name)) {
                listenerEntry = listener;
                break;
            }
        }
        return listenerEntry;
    }

    /**
     * Entries that have never returned parsed data have no class name and are skipped. If two
     * listeners return the same class, the one registered earlier wins.
     */
    private ListenerEntry findEntryByClassName(String className) {
        ListenerEntry listenerEntry = null;
        for (ListenerEntry listener : listeners) {
            if (listener.mClassName != null && listener.mClassName.equalsIgnoreCase(className)) {
                listenerEntry = listener;
                break;
            }
        }
        return listenerEntry;
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String functionName, XmlPullParser parser) throws XmlPullParserException, IOException {

        CommandParser.FunctionCodeSource data = null;

        if (!isEmpty() && parser != null) {
            // The attributes are read before nextText, because nextText moves the parser past the
            // element. The text is consumed even when no listener ends up using it.
            String name = parser.getAttributeValue(null, "name");
            String version = parser.getAttributeValue(null, "version");
            String value = parser.nextText();

            // An element without a version attribute is skipped and yields null.
            if (!TextUtils.isEmpty(version)) {
                ListenerEntry listenerEntry = findEntryByName(name);
                if (listenerEntry != null) {
                    data = listenerEntry.dataListener.parseData(name, version, value);
                    if (data != null) {
                        // Records the simple class name so executeCommand can map this object type
                        // back to its listener. Each successful parse overwrites it.
                        listenerEntry.setClassName(data.getClass().getSimpleName());
                    } else {
                        if (DEBUG) {
                            Log.d("BaseCommandListener", "BaseCommandListener.executeCommand:mapInfo.mDataListener.getData return null!" + "name = [" + name + "]");
                        }
                    }
                } else {
                    if (DEBUG) {
                        Log.d("BaseCommandListener", "BaseCommandListener.executeCommand:findMapDataListenerInfoByName return null!");
                    }
                }
            }
        }
        return data;
    }

    @Override
    public void addPostData(Context context, String functionName, List<NameValuePair> basicParams, HashMap<String, JSONObject> extParams) throws JSONException {

        if (DEBUG) {
            Log.d("BaseCommandListener", "addPostData(Context, String, List<NameValuePair>, HashMap<String, JSONObject>)");
        }

        if (!isEmpty()) {
            // All listeners share this one object, so a key written by a later listener replaces
            // the same key from an earlier one.
            JSONObject jsonRequest = new JSONObject();
            for (ListenerEntry listenerEntry : listeners) {
                listenerEntry.dataListener.appendPostData(context, jsonRequest);
            }
            // extParams is used directly, so callers must pass a map. Without a "version" entry,
            // the collected request is discarded.
            JSONObject jsonVersion = extParams.get("version");
            if (jsonVersion != null) {
                if (DEBUG) {
                    Log.d("BaseCommandListener", "jsonVersion: [start]" + jsonVersion.toString() + "[end]");
                }
                jsonVersion.put(dataKey, jsonRequest);
            }
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse netResponse) {

        boolean result = false;

        if (DEBUG) {
            Log.i("BaseCommandListener", String.valueOf(netResponse));
        }
        if (!isEmpty()) {
            if (netResponse != null) {
                CommandParser.NetCommandResult command = netResponse.getCommandResult();
                if (command != null) {
                    List<CommandParser.FunctionCodeSource> dataList = command.getDataList();
                    if (dataList != null) {
                        // An empty list yields true. Any handleData that returns false makes the
                        // result false, but the loop still hands every item on. Items with no
                        // matching listener do not affect the result.
                        result = true;
                        for (CommandParser.FunctionCodeSource data : dataList) {
                            ListenerEntry listenerEntry = findEntryByClassName(data.getClass().getSimpleName());
                            if (listenerEntry != null) {
                                if (!listenerEntry.dataListener.handleData(context, data)) {
                                    result = false;
                                }
                            } else {
                                if (DEBUG) {
                                    Log.d("BaseCommandListener", "BaseCommandListener.executeCommand:findMapDataListenerInfoByClassName return null!");
                                }
                            }
                        }
                    }
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * parseData turns a response element's name, version and text into an object. handleData
     * applies that object and reports success. appendPostData adds this listener's fields to the
     * outgoing request.
     */
    public interface CommandDataListener {

        CommandParser.FunctionCodeSource parseData(String name, String version, String value);

        boolean handleData(Context context, CommandParser.FunctionCodeSource data);

        void appendPostData(Context context, JSONObject jsonRequest) throws JSONException;
    }

    /**
     * mClassName stays null until parseData first returns non-null for this entry.
     */
    private static class ListenerEntry {
        public String mName;
        public CommandDataListener dataListener;
        public String mClassName;

        public ListenerEntry(String name, CommandDataListener listener) {
            mName = name;
            dataListener = listener;
        }

        public void setClassName(String className) {
            mClassName = className;
        }
    }
}
