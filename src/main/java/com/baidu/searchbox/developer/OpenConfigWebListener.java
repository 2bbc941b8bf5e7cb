/*
 * Opens ConfigWebActivity on the config URL from PageUtility.AppConfig, passing it as "load_url"
 * with a localized title. The intent starts from the clicked view's context, while the title
 * string comes from the stored activity.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;

public class OpenConfigWebListener implements View.OnClickListener {

    public final Activity activity;

    public OpenConfigWebListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ConfigWebActivity.class);
        intent.putExtra("load_url", PageUtility.AppConfig.getConfigUrl());
        intent.putExtra("title", activity.getString(R.string.config_web_title));
        view.getContext().startActivity(intent);
   }
}
