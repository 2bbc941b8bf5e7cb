/*
 * Handles the guide-page section of a config exchange. When a request is built, addPostData
 * reports the three stored guide-page versions. When the response arrives, parseData turns the
 * element's text into a PageGuideList. executeCommand then stores a non-empty list and schedules
 * the introduction. Each method first offers its call to the static $ic hook, and a non-null
 * result from that hook replaces the method's own work.
 */
package com.baidu.searchbox.introduction.guide;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.introduction.model.PageGuideList;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IntroductionListener implements ConfigRequestBase.ConfigParserCallback {
    /**
     * While this stays null, every method runs its own body; once set, it can answer any call
     * before that body runs.
     */
    public static Interceptable $ic = null;
    /**
     * Gates stack traces and the debug log line; the error log in parseData is written regardless.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public IntroductionListener() {
    }

    @Override
    public void addPostData(Context context, String configKey, List<NameValuePair> params, HashMap<String, JSONObject> configVersions) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(24847, this, new Object[]{context, configKey, params, configVersions, null}) == null) {
            // A version never stored reads as an empty string, so the first request sends empty
            // versions.
            String guideIndexVersion = ConfigRequestBase.getString(context, "guide_index_version", "");
            String guideNovelVersion = ConfigRequestBase.getString(context, "guide_novel_version", "");
            String guideMessageVersion = ConfigRequestBase.getString(context, "guide_message_version", "");
            JSONObject pageVersion = new JSONObject();
            pageVersion.put("index_v", guideIndexVersion);
            pageVersion.put("novel_v", guideNovelVersion);
            pageVersion.put("message_v", guideMessageVersion);
            // Requires configVersions to already hold a "version" object; the result nests as
            // "guide_v":{"index_v":…,"novel_v":…,"message_v":…} inside it.
            configVersions.get("version").put("guide_v", pageVersion);
        }
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String configKey, XmlPullParser parser) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(24846, this, context, configKey, parser);
            if (invokeLLL != null) {
                return (CommandParser.FunctionCodeSource) invokeLLL.objValue;
            }
        }
        PageGuideList list;
        try {
            // Reads the text content of the current element, which fromJson then parses.
            String content = parser.nextText();
            list = new PageGuideList();
            list.fromJson(content);
        } catch (XmlPullParserException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            // Either parse failure yields null instead of throwing, so no guide list is produced
            // for this response.
            list = null;
        } catch (IOException e2) {
            Log.e("IntroductionListener", "parseData " + e2.getMessage());
            if (DEBUG) {
                e2.printStackTrace();
            }
            list = null;
        }
        return list;
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(24848, this, context, response);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d("IntroductionListener", "IntroductionListener executeCommand " + response);
        }
        if (response == null) {
            return false;
        }
        CommandParser.NetCommandResult netCommandResult = response.getCommandResult();
        if (netCommandResult == null) {
            return false;
        }
        ArrayList<CommandParser.FunctionCodeSource> functionList = netCommandResult.getDataList();
        if (functionList == null || functionList.isEmpty()) {
            return false;
        }
        // Only the first parsed item is used, and it is cast on the assumption that parseData
        // produced it.
        PageGuideList list = (PageGuideList) functionList.get(0);
        if (list == null) {
            return false;
        }
        // A list with no guides returns false without touching stored data or scheduling anything.
        if (list.pageGuides == null || list.pageGuides.size() == 0) {
            return false;
        }
        // The list is saved before the show is scheduled, and true reports the command as handled.
        IntroductionDataManager.getInstance().saveData(list);
        IntroductionMaskManager.getInstance().scheduleShowIntroduction();
        return true;
    }
}
