/*
 * Serves the "abtest" part of the server command through three callbacks. addPostData writes the
 * client's running experiments into the outgoing "data" object. parseData turns the text of an
 * "abtest" tag into an AbTestData holding its JSON. executeCommand then passes each AbTestData
 * found in the response to com.baidu.abtest.AbTestManager.update. The parsed JSON is carried only
 * inside AbTestData, so executeCommand applies only what parseData produced.
 */
package com.baidu.searchbox.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The "abtest" part of the server command: the request names the experiments this client runs,
 * and the answer ({"switch": {...}, "exps": [...]}) replaces the stored switches and experiments.
 */
public class AbTestListener implements ConfigParserCallback {
    private static final String TAG_ABTEST = "abtest";

    @Override
    public void addPostData(Context context, String tag, List<NameValuePair> params,
                            HashMap<String, JSONObject> dataMaps) throws JSONException {
        // Nothing is added unless the map already holds a "data" object.
        JSONObject data = dataMaps.get("data");
        if (data != null) {
            data.put(TAG_ABTEST, com.baidu.abtest.AbTestManager.getInstance(context).getRunningExperiments());
        }
    }

    @Override
    public FunctionCodeSource parseData(Context context, String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Any other tag, or a null parser, yields null here.
        if (parser == null || !TextUtils.equals(tag, TAG_ABTEST)) {
            return null;
        }
        // nextText reads the whole text of the tag and leaves the parser on its end tag.
        String text = parser.nextText();
        try {
            return new AbTestData(new JSONObject(text));
        } catch (JSONException e) {
            // an answer that is no JSON changes nothing
            return null;
        }
    }

    @Override
    public boolean executeCommand(Context context, NetResponse response) {
        NetCommandResult result = response == null ? null : response.getCommandResult();
        ArrayList<FunctionCodeSource> sources = result == null ? null : result.getCodeSources();
        // With no response, no command result or no source list, there is nothing to apply and the
        // answer is false.
        if (sources == null) {
            return false;
        }
        boolean applied = false;
        // Each AbTestData in the list is applied in order, so a later one updates last. applied
        // turns true once any is found.
        for (FunctionCodeSource source : sources) {
            if (source instanceof AbTestData) {
                com.baidu.abtest.AbTestManager.getInstance(context).update(((AbTestData) source).data);
                applied = true;
            }
        }
        return applied;
    }

    /**
     * The holder that carries one parsed "abtest" answer from parseData to executeCommand.
     */
    private static final class AbTestData implements FunctionCodeSource {
        final JSONObject data;

        AbTestData(JSONObject data) {
            this.data = data;
        }
    }
}
