/*
 * Handles the save tap for the picture at the current index. An empty URL shows a save-failed
 * toast, while any other URL goes to GlUtils.reportDataUsage. In both cases a download event 404
 * marked as single is logged with the URL and slog.
 */
package com.baidu.searchbox.discovery.picture;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.utils.GlUtils;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePictureClickListener implements View.OnClickListener {
    public final LightPictureBrowseActivity browseActivity;

    public SavePictureClickListener(LightPictureBrowseActivity activity) {
        this.browseActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareInfo shareInfo = LightPictureBrowseActivity.getPictureList(browseActivity).get(LightPictureBrowseActivity.getCurrentIndex(browseActivity));
        // A null entry is treated like one with an empty URL, which leads to the failure toast.
        String url = shareInfo != null ? shareInfo.getUrl() : "";
        if (TextUtils.isEmpty(url)) {
            String string = browseActivity.getResources().getString(R.string.picture_save_fail);
            ToastBuilder.makeText(browseActivity.getApplicationContext(), string).setDuration(2).showToast();
        } else {
            GlUtils.reportDataUsage(browseActivity, url);
        }
        // The download event is logged even after a failure toast, so imageURL can be the empty
        // string; only a JSON error stops it, and that error is printed.
        try {
            JSONObject albumDownloadObject = new JSONObject();
            JSONObject valueObject = new JSONObject();
            valueObject.put("imageURL", url);
            valueObject.put("slog", LightPictureBrowseActivity.getSlog(browseActivity));
            albumDownloadObject.put("from", "single");
            albumDownloadObject.put("value", valueObject);
            UBC.onEvent("404", albumDownloadObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
