/*
 * Connects the video lottery to the config request in three steps. addPostData adds the locally
 * stored version to the outgoing "version" object. parseData turns a matching XML command into a
 * VideoLotteryData, and executeCommand then saves that data's version and content. The version
 * lives in the "video_lottery_v" preference and the content in LotteryPrefs. An empty command body
 * removes the stored preferences and marks the manager as having no data.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;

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
 * Reads and stores the video lottery config delivered by the config request.
 */

public class VideoLotteryParser implements ConfigRequestBase.ConfigParserCallback {

	public static final boolean DEBUG = AppContextHolder.DEBUG;

	@Override
	public void addPostData(Context context, String id, List<NameValuePair> urlParams, HashMap<String, JSONObject> postDataMap) throws JSONException {
		// Requires the caller to have put a "version" object in the map already; the value is
		// added to that object in place. "0" is sent when no version has been stored yet.
		JSONObject postObj = postDataMap.get("version");
		//add video lottery version
		postObj.put("video_lottery_v", ConfigRequestBase.getString(context, "video_lottery_v", "0"));
		if(DEBUG){
			Log.i("cllog", "video lottery post data:"+ postObj.toString());
		}
		// The stored content is parsed again through the manager. The returned data is used only
		// to log success, so a failed parse changes nothing here.
		String content = LotteryPrefs.getContent();
		if(DEBUG){
			Log.i("cllog", "video lottery content:" + content);
		}
		if(!TextUtils.isEmpty(content)){
			VideoLotteryData data = VideoLotteryManager.getInstance().parseContent(content);
			if(data != null){
				if(DEBUG){
					Log.i("cllog", "video lottery init success");
				}
			}

		}
	}

	@Override
	public boolean executeCommand(Context context, NetResponse response) {
		if(DEBUG){
			Log.i("cllog", "executeCommand:" + response);
		}
		if(response != null){
			NetCommandResult result = response.getCommandResult();
			if(result != null){
				ArrayList<FunctionCodeSource> list = result.getFunctionCodeSources();
				if(list != null){
					// Only the first VideoLotteryData in the list is saved; the method returns
					// true right after it, so any later entries are left unhandled.
					for (FunctionCodeSource functionCodeSource: list){
						if(functionCodeSource instanceof VideoLotteryData){
							VideoLotteryData data = (VideoLotteryData)functionCodeSource;
							if(DEBUG){
								Log.i("cllog", "save video lottery:"+data.mContent);
							}
							// Both values come from the same data object, whose mVersion parseData
							// filled from the command's version attribute.
							ConfigRequestBase.putString(context, "video_lottery_v", data.mVersion);
							LotteryPrefs.putContent(data.mContent);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public FunctionCodeSource parseData(Context context, String cmdCode, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
		VideoLotteryData lotteryData = null;
		// Both the command code and the element's type attribute must be "video_lottery"; anything
		// else returns null.
		if(xmlPullParser != null && TextUtils.equals(cmdCode, "video_lottery")){
			String type = xmlPullParser.getAttributeValue(null, "type");
			String version = xmlPullParser.getAttributeValue(null, "version");
			if(DEBUG){
				Log.i("cllog", "parseData: type="+type + " version=" +version);
			}
			if(TextUtils.equals(type, "video_lottery")){
				// nextText consumes the element's text and leaves the parser on its end tag.
				String content = xmlPullParser.nextText();
				if(!TextUtils.isEmpty(content)){
					if(DEBUG){
						Log.i("cllog", "content:"+content);
					}
					// If parseContent returns null, no version is attached and null is returned,
					// so executeCommand saves nothing.
					lotteryData = VideoLotteryManager.getInstance().parseContent(content);
				if(lotteryData != null){
					lotteryData.mVersion = version;
				}
				}else{
                    // An empty body is treated as clearing the lottery. The version and
                    // "video_lottery" preferences are removed and the manager's data flag is
                    // reset, while null is returned.
                    ConfigRequestBase.removePreference(context, "video_lottery_v");
                    ConfigRequestBase.removePreference(context, "video_lottery");
                    VideoLotteryManager.getInstance().setHasData(false);
                }
			}
		}

		return lotteryData;
	}
}
