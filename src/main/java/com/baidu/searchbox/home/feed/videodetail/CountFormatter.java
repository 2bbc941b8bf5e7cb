/*
 * Formats a positive count for display: plain digits below 10000, otherwise scaled by 10^4 or 10^8
 * with a localized unit string; zero, a negative count or a null context yields an empty string.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.content.Context;

import com.baidu.searchbox.R;

import java.text.DecimalFormat;

public class CountFormatter {
    public static String formatCount(Context context, long count) {
        String sb = "";
        if (context != null) {
            if (count <= 0) {
                return "";
            }
            if (count < 10000) {
                sb = "" + count;
            } else {
                String unit;
                float num;
                if (count < 100000000) {
                    unit = context.getString(R.string.page_million_unit);
                    num = count / 10000f;
                } else {
                    unit = context.getString(R.string.page_billion_unit);
                    num = count / 100000000f;
                }
                // Keeps at most one decimal and drops a trailing zero, so 12345 becomes "1.2" and
                // 20000 becomes "2" before the unit is appended.
                DecimalFormat df = new DecimalFormat("####.#");
                sb = df.format(num) + unit;
            }
        }
        return sb;
    }
}
