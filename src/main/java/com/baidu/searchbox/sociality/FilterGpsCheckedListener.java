/*
 * Logs a gps statistics event each time the attached compound button changes state. The new
 * checked value is ignored here.
 */
package com.baidu.searchbox.sociality;

import android.widget.CompoundButton;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.AppContextHolder;

public class FilterGpsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterActivity activity;

    public FilterGpsCheckedListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018828", "gps");
    }
}
