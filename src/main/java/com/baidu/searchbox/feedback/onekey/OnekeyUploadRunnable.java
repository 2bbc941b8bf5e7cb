/*
 * Background task that uploads feedback, honouring a wifi-only option parsed from its JSON
 * parameter. run reads "only_wifi" and returns early when it is "1" and wifi is not connected.
 * Otherwise it uploads with UploadTaskCallback and, when clearTask is set, deletes its task record
 * by id afterwards.
 */
package com.baidu.searchbox.feedback.onekey;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.TaskControl;
import com.baidu.searchbox.feedback.onekey.upload.OnekeyUploader;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class OnekeyUploadRunnable implements Runnable {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public String jsonParam = null;
    /**
     * "1" limits uploads to wifi; any other value allows any network.
     */
    public String mNetType = "0";//默认wifi和流量网络都能上传(0表示都能上传，1表示只有在wifi情况下才能上传)
    public String taskId = null;
    public Context mContext;
    public boolean clearTask;

    public OnekeyUploadRunnable(Context context, String id, String jsonStr, boolean clear) {
        mContext = context;
        taskId = id;
        jsonParam = jsonStr;
        clearTask = clear;
    }

    @Override
    public void run() {
        if (jsonParam != null) {
            // Removes every backslash before parsing, so escaped text such as
            // {\"only_wifi\":\"1\"} parses as plain JSON.
            String json = jsonParam.replaceAll("\\\\", "");
            try {
                JSONObject jsonData = new JSONObject(json);
                if (jsonData != null) {
                    mNetType = jsonData.optString("only_wifi", "0");//如果无法找到这个值的话，就默认用0(流量和wifi都能上传)
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mNetType.equals("1") && !Utility.isWifiNetworkConnected(mContext)) {
            if (DEBUG) {
                Log.d("OnekeyUploadRunnable", "only wifi, and wifi is not connected!");
            }
            // Returns before renaming the thread or touching the task, so a skipped run leaves its
            // task record in place.
            return;
        }
        Thread.currentThread().setName(Utility.getStandardThreadName("onekey_upload_task"));
        ResultCallback callback = new UploadTaskCallback(this);
        new OnekeyUploader().upload(callback);

        // 上传完成之后，清除任务
        if (clearTask) {
            // Runs after upload returns; the deletion does not depend on the upload result.
            TaskControl.getInstance(mContext).deleteTaskById(taskId);
        }
        if (DEBUG) {
            Log.d("OnekeyUploadRunnable", "upload task execute over!");
        }
    }
}
