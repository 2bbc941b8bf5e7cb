package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the counts and times of the last page's comment block.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * Formats a digit string: below 10000 as is, then in units of 10^4 or 10^8 with one decimal
     * (e.g. "123456" gives "12.3" plus the ten-thousand unit). Empty or non-numeric text gives "".
     */
    public static String formatCount(Context context, String count) {
        if (context == null || TextUtils.isEmpty(count)) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(count);
        } catch (NumberFormatException e) {
            return "";
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        String unit;
        float num;
        if (value < 100000000) {
            unit = context.getString(R.string.page_million_unit);
            num = value / 10000f;
        } else {
            unit = context.getString(R.string.page_billion_unit);
            num = value / 100000000f;
        }
        return new DecimalFormat("####.#").format(num) + unit;
    }

    /**
     * Formats a creation time given in seconds (or milliseconds) since the epoch as
     * "yyyy-MM-dd HH:mm". Empty or non-numeric text gives "".
     */
    public static String formatCreateTime(Context context, String createTime) {
        if (context == null || TextUtils.isEmpty(createTime)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            return "";
        }
        // Times below 10^12 are in seconds.
        if (time < 1000000000000L) {
            time *= 1000L;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
