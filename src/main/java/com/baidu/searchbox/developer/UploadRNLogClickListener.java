/*
 * Debug action that uploads a sample React Native crash log built from fixed values: a hard-coded
 * bundle info, crash text, extra info and crash type are turned into JSON by RNLogInfo and passed
 * to RNUploadManager.
 */
package com.baidu.searchbox.developer;

import android.util.Log;
import android.view.View;

import com.facebook.react.RNLogInfo;
import com.facebook.react.RNUploadManager;
import com.facebook.react.ReactBundleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadRNLogClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;
    public UploadRNLogClickListener(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //先构造JSONObject
        JSONObject jo = new JSONObject();
        // Any exception from building or uploading is caught and logged under the rnUpload tag, so
        // none leaves the click handler.
        try {
            ReactBundleInfo bundleInfo = new ReactBundleInfo();
            bundleInfo.bundleId = "box.rnplugin.mytest";
            List<String> comps = new ArrayList<>(1);
            comps.add("MyTest");
            bundleInfo.componentNames = comps;
            bundleInfo.version = "23";
            bundleInfo.rnMinVer = "0.35.0.0";
            bundleInfo.bundleFileMd5 = "afdasfd345asfdsa45432";

            String crashInfo = "undefined function saveFile";
            String crashExtraInfo = "exStack:com.baidu.serchbox.reactnative";
            String crashType = "RunTimeException";

            // jo is reassigned here, so the object created before the try is discarded once
            // conversion succeeds.
            jo = RNLogInfo.convertToJSONObject(bundleInfo, crashInfo, crashExtraInfo, crashType);
            RNUploadManager.getInstance().uploadRNLogFile(jo, true);
        } catch (Exception e) {
            Log.d("rnUpload", "debug upload rnLog fail");
        }
    }
}
