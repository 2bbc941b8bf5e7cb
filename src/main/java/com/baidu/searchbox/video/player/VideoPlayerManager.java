/*
 * Decides whether a player type may run, using a list of allowed kernel names cached on disk as a
 * JSON array. saveWhiteBlackListData writes that cache and records its version. checkSdk rereads
 * the cache on every call. getInstance(context) must run before checkSdk, because the read uses
 * mContext, and only getInstance sets it.
 */
package com.baidu.searchbox.video.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * videoSdk版本控制
 *
 */
public enum VideoPlayerManager {
    /**
     * The single enum constant acts as the singleton.
     */
    sInstence;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String VIDEO_SDK_FILE_NAME = "video_sdk_file_name";
    public static final String TAG = "VideoPlayerManager";
    public ArrayList<String> mVideoSdkList = null;
    public static final String SDK_DEFAULT = "defplayer";
    /**
     * Static and set only once, by the first getInstance call. Later contexts are ignored.
     */
    public static Context mContext = null;

    public static VideoPlayerManager getInstance(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        return sInstence;
    }

    /**
     * With no list, or an empty one, every type passes. Otherwise only PLAYER_TYPE_DEFAULT maps to
     * a name ("defplayer") and passes if that name is listed. Other types keep sdkName null and
     * fail, because the list built here holds no null.
     */
    public boolean checkSdk(IVideoPlayer.PlayerType playerType){
        boolean pass = true;
        mVideoSdkList = readVideoSdkList();
        if(mVideoSdkList != null && mVideoSdkList.size() !=0){
            String sdkName = null;
            if(playerType == IVideoPlayer.PlayerType.PLAYER_TYPE_DEFAULT){
                sdkName = SDK_DEFAULT;
            }
            pass = mVideoSdkList.contains(sdkName);
        }else{
            pass = true;
        }
        return pass;
    }

    /**
     * If the cache is empty, the previous list is returned unchanged. That can be null before any
     * successful read.
     */
    private ArrayList<String> readVideoSdkList(){
        String VideoSdkString = Utility.readCacheData(mContext, VIDEO_SDK_FILE_NAME);
        if (TextUtils.isEmpty(VideoSdkString)) {
            return mVideoSdkList;
        } else {
            try {
                // Only this constructor throws JSONException. Malformed data therefore leaves the
                // old list intact, because clear has not run yet.
                JSONArray videoSDKArray = new JSONArray(VideoSdkString);
                if(mVideoSdkList != null){
                    mVideoSdkList.clear();
                }
                for (int i = 0; i < videoSDKArray.length(); i++) {
                    JSONObject kernelSDK = videoSDKArray.optJSONObject(i);
                    if(kernelSDK != null){
                        // Example: [{"kernel":"defplayer"},{"kernel":""},5] yields just
                        // ["defplayer"]. The empty name and the non-object are skipped.
                        String kernel = kernelSDK.optString("kernel");
                        // The list is created lazily. An array with no object elements leaves a
                        // null list null.
                        if(mVideoSdkList == null){
                            mVideoSdkList = new ArrayList<String>();
                        }
                        if (!TextUtils.isEmpty(kernel)) {
                            mVideoSdkList.add(kernel);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mVideoSdkList;
    }

    /**
     * 保存相应的servlet版本名和返回的json字符串
     *
     * @param version
     * @param JSONString
     */
    public void saveWhiteBlackListData(String version, String JSONString) {
        if (DEBUG) {
            Log.i(TAG, "saveVideoSdkVersion : version:" + version);
            Log.i(TAG, "JSONString : " + JSONString);
        }
        int vId = 0;
        try {
            vId = Integer.parseInt(version);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.e(TAG, "" + e.toString());
            }
            return;
        }
        if (!TextUtils.isEmpty(JSONString)) {
            try {
                JSONArray array = new JSONArray(JSONString);
                //write date to files
                if (array != null && array.length() > 0) {
                    // Uses AppContextHolder's context, so saving does not depend on getInstance
                    // having set mContext.
                    final Context context = AppContextHolder.getAppContext();
                    // The version is recorded only if the cache write reports success. This keeps
                    // the stored version from claiming data that was never written.
                    if(Utility.cache(context, VIDEO_SDK_FILE_NAME, JSONString, 0)){
                        PreferenceUtils2.setString("videosdk_v", "" + vId);
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }


}
