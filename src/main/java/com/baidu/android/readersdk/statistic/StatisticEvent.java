/*
 * Lists the kinds of statistic event the reader reports, from menu and catalog clicks to reading
 * time, error pages and the TTS menu.
 */
package com.baidu.android.readersdk.statistic;

import com.baidu.titan.runtime.Interceptable;

/**
 * statistic event
 */

public enum StatisticEvent {
    EVENT_OPEN_MENU, EVENT_CLICK_MENU_ITEM, EVENT_CLICK_CATALOG_ITEM, EVENT_SWITCH_CHAPTER,
    EVENT_LOG_READING_TIME, EVENT_SHOW_ERROR_PAGE, EVENT_CLICK_BOOKMARK, EVENT_SETTINGS_PAGE,
    GMV_EVENT_OPEN_FBREADER,
    UBC_EVENT_START_READING,
    EVENT_TTS_MENU_SHOW, EVENT_TTS_TIMER_OPTION;

    public static Interceptable $ic;
}
