/*
 * Groups the reader's shared enums: kinds of background task, page-turn animation styles, and
 * screen-off timeouts whose constants each carry a number.
 */
package com.baidu.android.readersdk.enums;

import com.baidu.titan.runtime.Interceptable;

public class ReaderBaseEnum {
    public static Interceptable $ic;

    public enum ServiceTaskType {
        OFFLINE,
        OFFLINEIMMEDIATELY,
        ONLINE,
        ONLINEIMMEDIATELY,
        CLEAN,
        LAST_PAGE_DATA,
        ONLINE_REMAIN,
        OFFLINEABLE,
        NONE;

        public static Interceptable $ic;
    }


    public enum Animation {
        none,
        curl,
        slide,
        shift;

        public static Interceptable $ic;
    }

    public enum ScreenProtectTime {
        /**
         * The arguments work out to 120000, 300000 and 600000, which are 2, 5 and 10 minutes if
         * read as milliseconds. Never uses -1 instead of a duration.
         */
        Minute2(20 * 1000 * 6), Minute5(30 * 1000 * 10), Minute10(60 * 1000 * 10),
        Never(-1);

        public static Interceptable $ic;
        public final int Time;

        private ScreenProtectTime(int time) {
            this.Time = time;
        }
    }
}
