package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;

import com.baidu.searchbox.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the book shelf items: the download progress as a whole percent number and the book's
 * update time.
 */
public final class NovelProgressFormatter {

    private NovelProgressFormatter() {
    }

    /** Ratio 0..1 as a whole percent number without the sign, e.g. 0.256 gives "25". */
    public static String formatPercent(double ratio) {
        return String.valueOf((int) (ratio * 100));
    }

    /**
     * Update time (seconds or milliseconds since the epoch) as "yyyy-MM-dd HH:mm"; 0 or less gives
     * the no-update-time text.
     */
    public static String formatUpdateTime(Context context, long updateTime) {
        if (updateTime <= 0) {
            return context.getString(R.string.novel_no_updatetime);
        }
        // Times below 10^12 are in seconds.
        long time = updateTime < 1000000000000L ? updateTime * 1000L : updateTime;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
