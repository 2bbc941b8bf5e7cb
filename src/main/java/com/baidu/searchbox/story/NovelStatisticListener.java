/*
 * Receives reader SDK statistic events and turns them into app analytics. The open-reader event
 * reports whether the user is logged in; every other event goes through logClickEvent, which maps
 * it to a click statistic or a pay statistic. Every event then also reaches handleFlowEvent, which
 * keeps one reading-duration UBC flow open from the start-reading event until the reading-time
 * event. It also swaps TtsUbcTracker between its TTS and listen flows when speech is playing.
 * Chapter switches and reading-time events are therefore both logged as clicks and applied to the
 * flow.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.readersdk.statistic.StatisticEvent;
import com.baidu.android.readersdk.statistic.StatisticListener;
import com.baidu.searchbox.ChapterSwitchHook;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelStatisticListener implements StatisticListener {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public Context mContext;
    /**
     * The open reading flow. It is non-null only between a start-reading event and the next
     * reading-time event.
     */
    public Flow mFlow;
    /**
     * Page JSON built at reading start. It is set as the flow value on each chapter switch and
     * again when the flow ends.
     */
    public String mPageStr;

    public NovelStatisticListener(Context appContext) {
        this.mContext = appContext;
    }

    /**
     * Sends one record with the current login state. A JSON error only prints a stack trace and
     * skips the report.
     */
    private void reportLoginStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36191, this) != null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("islogin", BoxAccountManagerFactory.getBoxAccountManager(this.mContext).isLogin());
            DomesticServiceManager.getInstance().reportVmgdb("0020100289h", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each reader event to a statistic id. Most branches read args[0], so they expect at
     * least one argument. Events not matched here log nothing.
     */
    private void logClickEvent(StatisticEvent event, String... args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = event;
            params[1] = args;
            if (interceptable.invokeCommon(36189, this, params) != null) {
                return;
            }
        }
        int i = 0;
        if (event == null || args == null || args.length < 0) {
            return;
        }
        if (event.equals(StatisticEvent.EVENT_CLICK_CATALOG_ITEM)) {
            if (args[0] != null) {
                StatisticsHelper.onEvent(this.mContext, "015306", args[0]);
            }
        } else if (event.equals(StatisticEvent.EVENT_CLICK_MENU_ITEM)) {
            // Menu-item and reading-time events are logged only with exactly two non-null
            // arguments, copied in order into the event value.
            if (args.length == 2 && args[0] != null && args[1] != null) {
                ArrayList<String> evenValueMenuItems = new ArrayList<>();
                int length = args.length;
                while (i < length) {
                    evenValueMenuItems.add(args[i]);
                    i++;
                }
                StatisticsHelper.onEvent(this.mContext, "015305", evenValueMenuItems);
            }
        } else if (event.equals(StatisticEvent.EVENT_LOG_READING_TIME)) {
            if (args.length == 2 && args[0] != null && args[1] != null) {
                ArrayList<String> evenValueMenuItems2 = new ArrayList<>();
                int length2 = args.length;
                while (i < length2) {
                    evenValueMenuItems2.add(args[i]);
                    i++;
                }
                StatisticsHelper.onEvent(this.mContext, "015307", evenValueMenuItems2);
            }
        } else if (event.equals(StatisticEvent.EVENT_OPEN_MENU)) {
            if (args[0] != null) {
                StatisticsHelper.onEvent(this.mContext, "015304", args[0]);
            }
        } else if (event.equals(StatisticEvent.EVENT_SWITCH_CHAPTER)) {
            if (args[0] != null) {
                StatisticsHelper.onEvent(this.mContext, "015303", args[0]);
            }
        } else if (event.equals(StatisticEvent.EVENT_SHOW_ERROR_PAGE)) {
            StatisticsHelper.onEvent(this.mContext, "015311");
        } else if (event.equals(StatisticEvent.EVENT_CLICK_BOOKMARK)) {
            if (args[0] != null) {
                StatisticsHelper.onEvent(this.mContext, "015308", args[0]);
            }
        } else if (event.equals(StatisticEvent.EVENT_SETTINGS_PAGE)) {
            // Settings events collect every non-null argument, skipping nulls. With no arguments,
            // the event is still logged with an empty list.
            if (args.length >= 0) {
                ArrayList<String> evenValueMenuItems3 = new ArrayList<>();
                int length3 = args.length;
                while (i < length3) {
                    if (!(args[i] == null)) {
                        evenValueMenuItems3.add(args[i]);
                    }
                    i++;
                }
                StatisticsHelper.onEvent(this.mContext, "015310", evenValueMenuItems3);
            }
        } else if (event.equals(StatisticEvent.EVENT_TTS_MENU_SHOW)) {
            PayStatistics.logEvent("reader_setting", "tts", "show");
        } else if (event.equals(StatisticEvent.EVENT_TTS_TIMER_OPTION) && args[0] != null) {
            if (TextUtils.equals(args[0], this.mContext.getString(R.string.novel_count_down_time15))) {
                PayStatistics.logEvent("reader_setting", "tts_countdown_15", "click");
            } else if (TextUtils.equals(args[0], this.mContext.getString(R.string.novel_count_down_time30))) {
                PayStatistics.logEvent("reader_setting", "tts_countdown_30", "click");
            } else if (TextUtils.equals(args[0], this.mContext.getString(R.string.novel_count_down_time60))) {
                PayStatistics.logEvent("reader_setting", "tts_countdown_60", "click");
            } else if (TextUtils.equals(args[0], this.mContext.getString(R.string.novel_count_down_time120))) {
                PayStatistics.logEvent("reader_setting", "tts_countdown_120", "click");
            }
        }
    }

    @Override // com.baidu.android.readersdk.statistic.StatisticListener
    public void onStatisticEvent(StatisticEvent event, String... args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = event;
            params[1] = args;
            if (interceptable.invokeCommon(36192, this, params) != null) {
                return;
            }
        }
        // The open-reader event only reports login status and is not passed to logClickEvent.
        if (event.equals(StatisticEvent.GMV_EVENT_OPEN_FBREADER)) {
            reportLoginStatus();
        } else {
            logClickEvent(event, args);
        }
        // Runs for every event, after the click logging, so flow tracking does not depend on which
        // branch logged the event.
        handleFlowEvent(event, args);
    }

    /**
     * Owns mFlow's life cycle. A start-reading event begins a flow, chapter switches feed it, and
     * the reading-time event ends it and clears it. Any earlier flow in mFlow is replaced at the
     * next start-reading event.
     */
    private void handleFlowEvent(StatisticEvent event, String... args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = event;
            params[1] = args;
            if (interceptable.invokeCommon(36190, this, params) != null) {
                return;
            }
        }
        // The uid stays empty when no account is available. The book id comes from
        // ReadFlowManager, not from the event arguments.
        if (event.equals(StatisticEvent.UBC_EVENT_START_READING)) {
            this.mFlow = UBC.beginFlow("14", "", 4);
            long gid = ReadFlowManager.getInstance().getGid();
            String uid = "";
            BoxAccount boxAccount = BoxAccountManagerFactory.getBoxAccountManager(this.mContext).getBoxAccount();
            if (boxAccount != null) {
                uid = boxAccount.uid;
            }
            JSONObject value = new JSONObject();
            try {
                value.put("readtime_uid", uid);
                value.put("readtime_bookid", gid);
                // With no arguments, the page JSON holds only the uid and book id.
                if (args.length > 0) {
                    if (!TextUtils.isEmpty(args[0])) {
                        try {
                            // The first argument "4" gives readtype "txt", and any other number
                            // gives an empty readtype. Non-numeric text throws, which is caught,
                            // so no readtype is set. The raw argument is stored either way.
                            int type = Integer.parseInt(args[0]);
                            if (type == 4) {
                                value.put("readtype", "txt");
                            } else {
                                value.put("readtype", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    value.put("unknowable", args[0]);
                    if (args.length > 1) {
                        value.put("slog", args[1]);
                    }
                    if (SimCardManager.getInstance().isDaShengSimCard(SimCardManager.getInstance().getCurrentSimInfo())) {
                        try {
                            value.put("page", "freenet");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // Cached as a string so later chapter-switch and reading-time events can reuse the
            // same page value.
            this.mPageStr = value.toString();
            // If speech is already playing when reading starts, the listen flow is closed and a
            // TTS flow is opened. Time from here on is then counted as TTS.
            if (TtsUbcTracker.isPlaying()) {
                TtsUbcTracker.endListenFlow();
                TtsUbcTracker.beginTtsFlow();
            }
        } else if (event.equals(StatisticEvent.EVENT_SWITCH_CHAPTER)) {
            // A chapter switch before any start-reading event, or after the flow ended, is ignored
            // here.
            if (this.mFlow != null) {
                this.mFlow.addEvent("22");
                setFlowValue(this.mPageStr);
                ChapterSwitchHook.onChapterSwitched();
            }
        } else if (event.equals(StatisticEvent.EVENT_LOG_READING_TIME)) {
            // The flow is given its final value before end(), then cleared, so a later chapter
            // switch does nothing until reading starts again.
            if (this.mFlow != null) {
                setFlowValue(this.mPageStr);
                this.mFlow.end();
                this.mFlow = null;
            }
            // The reverse of the swap at reading start: if speech is still playing, TTS time stops
            // and listen time begins.
            if (TtsUbcTracker.isPlaying()) {
                TtsUbcTracker.endTtsFlow();
                TtsUbcTracker.beginListenFlow();
            }
        }
    }

    /**
     * Expects mFlow to be non-null. Both callers check it first.
     */
    private void setFlowValue(String statistic) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36188, this, statistic) != null) {
            return;
        }
        this.mFlow.setValueWithDuration(statistic);
    }
}
