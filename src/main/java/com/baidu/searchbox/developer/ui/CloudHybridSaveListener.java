/*
 * Click handler that saves the host debug panel's four text fields as strings in the default
 * shared preferences, trimming each value and writing all of them in one commit, then shows a
 * confirmation toast.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CloudHybridSaveListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public CloudHybridSaveListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46727, this, v) != null) {
            return;
        }
        // A single editor collects all four values, so the one commit below writes them together.
        SharedPreferences.Editor sp = PreferenceManager
                .getDefaultSharedPreferences(host.mContext.getApplicationContext())
                .edit();
        // trim strips leading and trailing whitespace, so a field holding only spaces is saved as
        // an empty string rather than skipped.
        sp.putString("KEY_CLOUD_HYBRID_HOST", host.cloudHybridHostEdit.getText().toString().trim());
        sp.putString("KEY_CLOUD_HYBRID_NID", host.cloudHybridNidEdit.getText().toString().trim());
        sp.putString("KEY_CLOUD_HYBRID_IMG", host.cloudHybridImgEdit.getText().toString().trim());
        sp.putString("KEY_VIDEO_IFRAME_URL", host.videoIframeUrlEdit.getText().toString().trim());
        sp.commit();
        // The toast uses the application context and appears after commit returns.
        Utility.showSingleToast(host.mContext.getApplicationContext(), "Cloud Hybrid环境配置成功");
    }
}
