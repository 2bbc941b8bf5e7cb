/*
 * Keeps the lock screen date label current. The constructor reads two date format strings from
 * resources, looks up the date and AM/PM views under the root, registers a callback with the
 * monitor and draws the date once. After that, each time tick from the monitor calls updateDate,
 * which formats the current time according to the lunar display preference.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.LockscreenResources;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.text.DateFormatSymbols;
import java.util.Date;

public class StatusViewManager {
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    public String dateFormat;
    public String dateFormatNoWeek;
    public TextView dateView;
    public LockScreenLayoutMonitor lockScreen;
    public View rootView;
    /**
     * This single instance is the object registered with the monitor in the constructor.
     */
    public LockScreenLayoutMonitor.TimeCallback statusCallback = new StatusCallback();
    public AmPmHolder amPmHolder;

    /**
     * Holds the AM/PM text view and the default locale's AM and PM strings, taken from index 0 and
     * 1 of DateFormatSymbols.
     */
    private class AmPmHolder {
        public String amString;
        public TextView amPmView;
        public String pmString;

        public AmPmHolder(Context context, Typeface typeface) {
            // Relies on rootView already being set, which the constructor does before creating
            // this holder.
            this.amPmView = (TextView) StatusViewManager.this.findViewById(LockscreenResources.Id2.am_pm);
            if (!(this.amPmView == null || typeface == null)) {
                this.amPmView.setTypeface(typeface);
            }
            String[] amPm = new DateFormatSymbols().getAmPmStrings();
            this.amString = amPm[0];
            this.pmString = amPm[1];
        }
    }

    private class StatusCallback extends LockScreenLayoutMonitor.TimeCallbackAdapter {
        private StatusCallback() {
        }

        @Override
        public void onTimeTick() {
            StatusViewManager.this.updateDate();
        }

        /**
         * The empty body means a change of time format does not refresh the date.
         */
        @Override
        public void onTimeFormatChanged() {
        }
    }

    public View findViewById(int id) {
        return this.rootView.findViewById(id);
    }

    private Context getContext() {
        return this.rootView.getContext();
    }

    /**
     * rootView must be assigned first, because getContext and findViewById read it.
     */
    public StatusViewManager(View root, LockScreenLayoutMonitor monitor) {
        this.rootView = root;
        this.dateFormat = getContext().getString(LockscreenResources.StringIds.abbrev_wday_month_day_no_year);
        this.dateFormatNoWeek = getContext().getString(LockscreenResources.StringIds.abbrev_wday_month_day_no_year_no_week);
        this.lockScreen = monitor;
        this.dateView = (TextView) findViewById(LockscreenResources.Id2.date);
        // A null typeface leaves the AM/PM view's font unchanged.
        this.amPmHolder = new AmPmHolder(getContext(), null);
        // The callback is added before the first updateDate, so ticks are handled from this point
        // on.
        this.lockScreen.addCallback(this.statusCallback);
        updateDate();
    }

    public void updateDate() {
        // Without a date view, or when the lookup found none, this does nothing.
        if (this.dateView != null) {
            String dateStr;
            Date now = new Date();
            if (LockScreenPrefs.isShowLunar(getContext())) {
                String date = DateFormat.format(this.dateFormatNoWeek, now).toString();
                // The lunar branch puts the full weekday name after two spaces, so the result ends
                // in something like "  Monday".
                dateStr = date + "  " + DateFormat.format("EEEE", now).toString();
                if (DEBUG) {
                    Log.d("StatusViewManager", "dateStr:" + dateStr);
                }
            } else {
                dateStr = DateFormat.format(this.dateFormat, now).toString();
            }
            this.dateView.setText(dateStr);
        }
    }
}
