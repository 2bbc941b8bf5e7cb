/*
 * Invokes a plugin method described by the JSON that AboutSettingsActivity.getPluginInfo returns.
 * On click it reads package_name, method_name and params, then starts an activity for an Intent
 * with the plugin INVOKE action, carrying the three values as string extras. When no info is
 * available, it shows a toast with duration 3 and launches nothing.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInvokeClickListener implements View.OnClickListener {

    public final Activity aboutActivity;
    public PluginInvokeClickListener(final Activity mSettingsActivity) {
        this.aboutActivity = mSettingsActivity;
    }

    @Override
    public void onClick(View v) {
        JSONObject pluginInfo = AboutSettingsActivity.getPluginInfo();
        if(pluginInfo == null)
            ToastBuilder.makeText(aboutActivity.getApplicationContext(), "").setDuration(3).show();
        else {
            try {
                // Each value is read with get and cast to String. A missing key throws
                // JSONException, which is caught and printed below, while a non-string value
                // throws ClassCastException, which this block does not catch.
                String packageName = (String)pluginInfo.get("package_name");
                String methodName = (String)pluginInfo.get("method_name");
                String params = (String)pluginInfo.get("params");
                Intent illegalPluginIntent = new Intent();
                illegalPluginIntent.setAction("com.baidu.searchbox.plugin.action.INVOKE");
                illegalPluginIntent.putExtra("package_name", packageName);
                illegalPluginIntent.putExtra("method_name", methodName);
                illegalPluginIntent.putExtra("params", params);
                // The intent names no component, so it resolves by action alone, and startActivity
                // throws ActivityNotFoundException when nothing handles that action.
                aboutActivity.startActivity(illegalPluginIntent);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
