/*
 * Handles taps on the city row of the edit activity: it logs a click event through UbcStatistics,
 * then opens ProvinceCityActivity for a result with request code 2006, so the picker's result
 * returns to the activity under that code.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CityClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final AccountUserInfoEditActivity activity;

    public CityClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38136, this, v) != null) {
            return;
        }
        // Logging comes before the launch, so the event is recorded even if the picker is later
        // cancelled.
        UbcStatistics.trackEvent("personalpage", "city", "click");
        Intent intent = new Intent(activity, ProvinceCityActivity.class);
        intent.putExtra("is_need_loc", true);
        activity.startActivityForResult(intent, 2006);
    }
}
