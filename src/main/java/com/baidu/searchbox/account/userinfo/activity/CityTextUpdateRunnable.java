/*
 * Shows the city view only when mCityText is non-empty, and copies the text into it.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;
import android.view.View;

public class CityTextUpdateRunnable implements Runnable {
    public final UserQrcodeActivity activity;

    public CityTextUpdateRunnable(UserQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(activity.mCityText)) {
            UserQrcodeActivity.getCityView(activity).setVisibility(View.GONE);
        } else {
            UserQrcodeActivity.getCityView(activity).setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, so a hidden view is also cleared of any stale city
        // text.
        UserQrcodeActivity.getCityView(activity).setText(activity.mCityText);
    }
}
