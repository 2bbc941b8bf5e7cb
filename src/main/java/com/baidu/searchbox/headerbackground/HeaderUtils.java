package com.baidu.searchbox.headerbackground;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public final class HeaderUtils {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /** 每天的几个特定的几个时间段  */
    public enum DailyTime {MORNING, NOON, EVENING, NIGHT}

    /**
     * Builds a search link for the month and day of date in the default time zone, e.g. 5 January
     * becomes the UTF-8 encoded word "1月5日". If encoding fails, the fallback link is returned.
     */
    public static String getBaikeDateUrl(long date) {
        String boDate = "https://www.baidu.com";

        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date);

            // Calendar.MONTH counts from 0, so January needs the +1.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);

            if (DEBUG) {
                Log.i("HeadBackgroundUtils", "month = " + month + "|" + "day = " + day);
            }

            boDate = "http://wapbaike.baidu.com/search?ext=bdapplogoandroid&fr=bdapplogoandroid&word="
                    + URLEncoder.encode(month+"月"+day+"日", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return boDate;
    }
}
