/*
 * Decides whether the comment count and the comment box are shown, by combining an app switch with
 * a dynamic rule stored in preferences. Each rule reads its settings as strings, treats empty
 * values as 0, and compares elapsed whole days against stored timestamps. The box rule also keeps
 * a count of how many times it was shown. Both deciders write timestamps or counts as a side
 * effect, so each call to them counts as one showing, and every call logs a flag event before
 * returning.
 */
package com.baidu.searchbox.sociality.bdcomment.dynamic;

import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.util.PreferenceUtils2;

public class CommentDynamicConfig {

    /**
     * comment number dynamic config
     */
    public static String getCommentNumDynamicType() {
        // Every getter returns "" when the key is unset, and callers read "" as 0.
        return PreferenceUtils2.getString("cmtnumdyn_key_dynamic_type", "");
    }

    public static String getCommentNumMinCount() {
        return PreferenceUtils2.getString("cmtnumdyn_key_min_comment_num", "");
    }

    public static String getCommentNumLifeTime() {
        return PreferenceUtils2.getString("cmtnumdyn_key_life_time", "");
    }

    /**
     * comment box dynamic config
     */
    public static String getCommentBoxDynamicType() {
        return PreferenceUtils2.getString("cmtboxdyn_key_dynamic_type", "");

    }

    public static String getCommentBoxTimes() {
        return PreferenceUtils2.getString("cmtboxdyn_key_times", "");

    }

    public static String getCommentBoxDoneTimes() {
        return PreferenceUtils2.getString("cmtboxdyn_key_done_times", "");

    }

    public static void setCommentBoxDoneTimes(String value) {
        PreferenceUtils2.setString("cmtboxdyn_key_done_times", value);
    }

    public static String getCommentBoxDayRange() {
        return PreferenceUtils2.getString("cmtboxdyn_key_day_range", "");

    }

    public static String getCommentBoxLifeTime() {
        return PreferenceUtils2.getString("cmtboxdyn_key_life_time", "");
    }


    /**
     * Comment icon switch: 1 off, 2 first screen of the content, 3 end of the content
     */
    public static boolean shouldShowCommentNumber(int commentNum, String page, String id, String logId, String loc) {
        // Empty settings become 0, so an unset lifetime only covers calls on the day of the first
        // record.
        String lifeTime = getCommentNumLifeTime();
        String minCount = getCommentNumMinCount();
        int lifeTimeInt = 0;
        int minCountInt = 0;
        if (!TextUtils.isEmpty(lifeTime)) {
            lifeTimeInt = Integer.parseInt(lifeTime);
        }
        if (!TextUtils.isEmpty(minCount)) {
            minCountInt = Integer.parseInt(minCount);
        }
        String dynamicType = getCommentNumDynamicType();
        // A stored value of 0 means the count was never shown under the dynamic rule.
        long lastRecord = PreferenceUtils2.getLong("cmtnumdyn_key_timestamp", 0L);
        long current = System.currentTimeMillis();
        boolean switchOn = false;
        // Switch 1 is off, 2 only allows the first screen and 3 only allows the content end; any
        // other value also leaves it off.
        if (getCommentIconSwitchValue() == 1) {
            switchOn = false;
        } else if (getCommentIconSwitchValue() == 2 && TextUtils.equals(loc, "content_first_screen")) {
            switchOn = true;
        } else if (getCommentIconSwitchValue() == 3 && TextUtils.equals(loc, "content_end")) {
            switchOn = true;
        }
        boolean dynamicConfig = false;
        String flag2 = "";
        // Example with lifetime "7" and minimum "10": a comment count of 12 and no timestamp
        // stores now and passes; 8 days later daysBetween gives 8 > 7, so the rule stays false.
        if (TextUtils.equals(dynamicType, "1")) {
            if (lastRecord == 0 || daysBetween(lastRecord, current) <= lifeTimeInt) {
                if (commentNum >= minCountInt) {
                    // A minimum of 0, which is also what an unset minimum becomes, always disables
                    // the dynamic rule.
                    if (minCountInt == 0) {
                        dynamicConfig = false;
                    } else if (lastRecord == 0) {
                        dynamicConfig = true;
                        PreferenceUtils2.setLong("cmtnumdyn_key_timestamp", current);
                    } else {
                        dynamicConfig = true;
                    }
                } else {
                    dynamicConfig = false;
                }
            }
        }
        // flag2 records where the count is shown, and stays "" for any other location.
        if (TextUtils.equals(loc, "content_first_screen")) {
            flag2 = "1";
        } else if (TextUtils.equals(loc, "content_end")) {
            flag2 = "2";
        }

        // Only the case where both are true returns true; the other three cases log "0" and return
        // false.
        if (switchOn && dynamicConfig) {
            CommentStatistics.logCommentFlagEvent(page, "2", "1", "723", id, logId, flag2);
            return true;
        } else if (switchOn && !dynamicConfig) {
            CommentStatistics.logCommentFlagEvent(page, "2", "0", "723", id, logId, flag2);
            return false;
        } else if (!switchOn && dynamicConfig) {
            CommentStatistics.logCommentFlagEvent(page, "2", "0", "723", id, logId, flag2);
            return false;
        } else {
            CommentStatistics.logCommentFlagEvent(page, "2", "0", "723", id, logId, flag2);
            return false;
        }
    }

    /**
     * Shows the box when the switch is on and the dynamic rule passes. Within the lifetime counted
     * from the first record, the rule passes on the first call, after each full day range since
     * the last record, and otherwise while the shown count is below the limit.
     */
    public static boolean shouldShowCommentBox(String page, String id, String logId) {
        String lifeTime = getCommentBoxLifeTime();
        String dayRangeStart = getCommentBoxDayRange();
        String times = getCommentBoxTimes();
        String hasDoneTimes = getCommentBoxDoneTimes();
        int lifeTimeInt = 0;
        int dayRangeStartInt = 0;
        int timesInt = 0;
        int hasDoneTimesInt = 0;
        if (!TextUtils.isEmpty(lifeTime)) {
            lifeTimeInt = Integer.parseInt(lifeTime);
        }
        if (!TextUtils.isEmpty(dayRangeStart)) {
            dayRangeStartInt = Integer.parseInt(dayRangeStart);
        }
        if (!TextUtils.isEmpty(times)) {
            timesInt = Integer.parseInt(times);
        }
        if (!TextUtils.isEmpty(hasDoneTimes)) {
            hasDoneTimesInt = Integer.parseInt(hasDoneTimes);
        }
        String dynamicType = getCommentBoxDynamicType();
        boolean switchOn = isCommentBoxSwitchOn();
        // The last timestamp marks the start of the current day range, and the first timestamp
        // anchors the overall lifetime.
        long lastRecordStartTime = PreferenceUtils2.getLong("cmtboxdyn_key_timestamp", 0L);
        long firstRecordTime = PreferenceUtils2.getLong("cmtboxdyn_key_first_timestamp", 0L);
        long current = System.currentTimeMillis();
        boolean dynamicConfig = false;
        // Once the first record is older than the lifetime in whole days, the rule stays false for
        // good.
        if (TextUtils.equals(dynamicType, "1") && (firstRecordTime == 0 || daysBetween(firstRecordTime, current) <= lifeTimeInt)) {
            // The first timestamp is written only here, when no range start exists yet, and the
            // shown count starts at 1.
            if (lastRecordStartTime == 0) {
                PreferenceUtils2.setLong("cmtboxdyn_key_first_timestamp", current);
                PreferenceUtils2.setLong("cmtboxdyn_key_timestamp", current);
                setCommentBoxDoneTimes(String.valueOf(1));// 记录第一次
                dynamicConfig = true;
            } else if (dayRangeStartInt != 0) {
                // Example with range 3 and limit 2: the first call sets the count to 1, a call one
                // day later passes (1 < 2) and makes it 2, a third call in the same range fails,
                // and a call 3 days later starts a new range and makes it 3.
                if (daysBetween(lastRecordStartTime, current) >= dayRangeStartInt) {
                    PreferenceUtils2.setLong("cmtboxdyn_key_timestamp", current);// 上次记录大于间隔天数，更新上次记录时间
                    setCommentBoxDoneTimes(String.valueOf(Integer.parseInt(getCommentBoxDoneTimes()) + 1));
                    dynamicConfig = true;
                } else {
                    // hasDoneTimesInt was read before any update in this call, and the count is
                    // never reset, so a new range is needed once the limit is reached.
                    if (isBelowLimit(hasDoneTimesInt, timesInt)) {
                        dynamicConfig = true;
                        if (TextUtils.isEmpty(getCommentBoxDoneTimes())) {
                            setCommentBoxDoneTimes(String.valueOf(1));// 初始化的时候做处理
                        } else {
                            setCommentBoxDoneTimes(String.valueOf(Integer.parseInt(getCommentBoxDoneTimes()) + 1));
                        }
                    }
                }
            }
        }
        // The last logged argument is "1" whenever the dynamic rule passed, whether or not the
        // switch allowed the box, and null otherwise.
        if (switchOn && dynamicConfig) {
            CommentStatistics.logCommentFlagEvent(page, "1", "1", "721", id, logId, "1");
            return true;
        } else if (switchOn && !dynamicConfig) {
            CommentStatistics.logCommentFlagEvent(page, "1", "0", "721", id, logId, null);
            return false;
        } else if (!switchOn && dynamicConfig) {
            CommentStatistics.logCommentFlagEvent(page, "1", "0", "721", id, logId, "1");
            return false;
        } else {
            CommentStatistics.logCommentFlagEvent(page, "1", "0", "721", id, logId, null);
            return false;
        }
    }

    /**
     * Counts whole days by integer division of milliseconds by 86,400,000; for example, 36 hours
     * gives 1 and 23 hours gives 0.
     */
    private static int daysBetween(long before, long after) {
        return (int) ((after - before) / (1000 * 60 * 60 * 24));
    }

    private static boolean isBelowLimit(int doneTimes, int times) {
        return doneTimes < times;
    }

    /**
     * The box switch defaults to off when the config has no value.
     */
    public static boolean isCommentBoxSwitchOn() {
        return AppConfig.getInstance().getSwitch("comment_box", false);
    }

    /**
     * The default of 1 keeps the comment count off.
     */
    public static int getCommentIconSwitchValue() {
        return AppConfig.getInstance().getSwitch("comment_icon_number", 1);
    }
}
