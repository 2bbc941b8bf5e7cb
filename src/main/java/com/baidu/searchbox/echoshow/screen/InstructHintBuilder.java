/*
 * Builds a fixed list of voice-command hint texts for each hint type and shows the entries one by
 * one on a timer. showHint cancels any running timer, fills the list for the type, then subscribes
 * a HintSubscriber to an interval stream. Each tick index comes back through dispatchHint into
 * notifyCallback, which picks the list entry and passes it to the callback. The hint lists, the
 * running subscription and currentType are shared by these steps, and HintSubscriber resets
 * currentType to NONE when the stream ends.
 */
package com.baidu.searchbox.echoshow.screen;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 按类型生成语音指令提示文案，并定时逐条回调
 */

public class InstructHintBuilder {
    /**
     * Gates the Log calls here and in HintSubscriber.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * The build methods create these lists lazily and notifyCallback reads them by index, so an
     * entry must exist at every index the timer can emit.
     */
    public List<InstructText> waitingHints; //首次插入耳机
    public List<InstructText> sayHints; //打开TTS时，插入耳机
    public List<InstructText> insertContentHints; //播放插播内容时
    public List<InstructText> changeHints; //播放音频类音乐
    public List<InstructText> defineHints;//自定义语音指令

    /**
     * Subscriber of the timer now running; showHint replaces it on each call and cancelTimer
     * unsubscribes it.
     */
    public Subscriber<Long> subscription;

    public InstructHintType currentType = InstructHintType.NONE;

    public InstructHintBuilder() {
    }

    // 供HintSubscriber重置当前提示类型
    public static InstructHintType setCurrentType(InstructHintBuilder builder, InstructHintType type) {
        builder.currentType = type;
        return type;
    }

    // 供HintSubscriber回调对应的提示文案
    public static void dispatchHint(InstructHintBuilder builder, InstructHintType type, int index, HintCallback cb) {
        builder.notifyCallback(type, index, cb);
    }

    /**
     * 构造首次插入耳机的语音指令提示列表
     *
     * @return List
     */
    private List<InstructText> buildWaitingHints() {
        if (waitingHints == null) {
            waitingHints = new ArrayList<>();
        }
        // Filled only while empty, so the fixed entries are added once and reused by later calls.
        if (waitingHints.size() == 0) {
            waitingHints.add(new InstructText("待命中，你可以随时说", "\"下一篇\""));
            waitingHints.add(new InstructText("待命中，你可以随时说", "\"声音大一点\""));
        }
        return waitingHints;
    }

    /**
     * 构造首次开启TTS播放，插入耳机的提示列表
     *
     * @return List
     */
    private List<InstructText> buildSayHints() {
        if (sayHints == null) {
            sayHints = new ArrayList<>();
        }
        if (sayHints.size() == 0) {
            sayHints.add(new InstructText("你可以说", "\"开始播放\""));
            sayHints.add(new InstructText("你可以说", "\"下一篇\""));
            sayHints.add(new InstructText("你可以说", "\"声音大一点\""));
        }
        return sayHints;
    }

    /**
     * 构造播放插播内容的语音指令提示列表
     *
     * @return List
     */
    private List<InstructText> buildInsertContentHints() {
        if (insertContentHints == null) {
            insertContentHints = new ArrayList<>();
        }
        // Rebuilt on every call because its content depends on a stored flag. The first time ever
        // it holds two hints and clears the flag; after that it holds only the return hint, so
        // countLimit is 2 and then 1.
        insertContentHints.clear();
        if (PreferenceUtils2.getBoolean("prefs_is_first_show_insert_content", true)) {
            PreferenceUtils2.setBoolean("prefs_is_first_show_insert_content", false);
            insertContentHints.add(new InstructText("你可以说", "\"返回\""));
            insertContentHints.add(new InstructText("你可以说", "\"播报内容错误\""));
        } else {
            insertContentHints.add(new InstructText("你可以说", "\"返回\""));
        }
        return insertContentHints;
    }

    /**
     * 构造切换音频类内容的语音指令提示列表
     *
     * @return List
     */
    private List<InstructText> buildChangeHints() {
        if (changeHints == null) {
            changeHints = new ArrayList<>();
        }
        if (changeHints.size() == 0) {
            changeHints.add(new InstructText("你可以说", "\"换一首\""));
        }
        return changeHints;
    }

    /**
     * 构造自定义的语音指令提示列表
     *
     * @return List
     */
    private List<InstructText> buildDefineHints() {
        // Holds whatever showDefineHints stored. Without that call the list is empty, countLimit
        // is 0 and take(0) completes at once, which resets the type to NONE.
        if (defineHints == null) {
            defineHints = new ArrayList<>();
        }
        return defineHints;
    }

    /**
     * 展示自定义的语音指令
     *
     * @param hints    展示的内容列表
     * @param cb       回调
     * @param interval 时间间隔（毫秒）
     */
    public void showDefineHints(List<InstructText> hints, int interval, HintCallback cb) {
        // A null or empty list returns before cancelTimer, so any running cycle keeps going.
        if (hints == null || hints.size() <= 0) {
            return;
        }
        // The caller's list itself is kept and read by index on each tick, so changing it while
        // the timer runs changes what is shown.
        defineHints = hints;
        showHint(InstructHintType.DEFINE, interval, cb);
    }

    /**
     * 显示语音指令文案
     *
     * @param type 当前指令提示类型
     */
    public void showHint(InstructHintType type, int interval, HintCallback cb) {
        // The interval is the delay before the first hint; negative values become 0.
        if (interval < 0) {
            interval = 0;
        }
        // Stops the previous subscriber first so the old timer stops feeding its callback;
        // currentType is then set to the new type.
        cancelTimer();
        currentType = type;
        int countLimit = 0;
        switch (type) {
            case FIRST_INSERT_HEADSET:
                countLimit = buildWaitingHints().size();
                break;
            case TURN_ON_TTS_INSERT_HEADSET:
                countLimit = buildSayHints().size();
                break;
            case PLAY_INSERT_CONTENT:
                countLimit = buildInsertContentHints().size();
                break;
            case PLAY_AUDIO_BOOK_MUSIC:
                countLimit = buildChangeHints().size();
                break;
            case DEFINE:
                countLimit = buildDefineHints().size();
                break;
            // NONE arrives here after the old timer was cancelled, so showHint(NONE) just stops
            // the current cycle.
            default:
                return;
        }
        if (DEBUG) {
            Log.e("InstructHintBuilder", "type:" + type.toString());
            Log.e("InstructHintBuilder", "countLimit:" + String.valueOf(countLimit));
        }

        //开启新的定时任务
        subscription = createTimer(type, cb);
        // Emits 0, 1, 2 and so on after the given first delay, with 3000 ms between ticks, and
        // take keeps one index per hint. For example, three say hints with interval 500 give
        // indices 0, 1, 2 at 0.5 s, 3.5 s and 6.5 s. repeatWhen re-subscribes after DelayRetryFunc
        // delays the completion signal by 1000 ms, so the indices start again at 0.
        Observable.interval(interval, 3 * 1000, TimeUnit.MILLISECONDS)
                .take(countLimit)
                .repeatWhen(new DelayRetryFunc(this))
                .subscribe(subscription);
    }

    /**
     * 取消定时任务
     */
    public void cancelTimer() {
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        currentType = InstructHintType.NONE;
    }

    public InstructHintType getCurrentType() {
        return currentType;
    }

    /**
     * Called once per tick with the hint to show. Observable.interval emits on RxJava's
     * computation scheduler, so this runs off the main thread.
     */
    public interface HintCallback {
        void onHint(InstructText text);
    }

    private Subscriber<Long> createTimer(InstructHintType type, HintCallback cb) {
        return new HintSubscriber(this, type, cb);
    }

    /**
     * 将语音指令提示文案返回
     *
     * @param type  指令提示类型
     * @param index 提示文案序号
     * @param cb    回调
     */
    private void notifyCallback(InstructHintType type, int index, HintCallback cb) {
        // Picks the entry by the subscriber's own type, not by currentType. An index past the end,
        // for example after a define list was shortened, is only logged in debug, and no callback
        // is made.
        try {
            switch (type) {
                case FIRST_INSERT_HEADSET:
                    cb.onHint(waitingHints.get(index));
                    break;
                case TURN_ON_TTS_INSERT_HEADSET:
                    cb.onHint(sayHints.get(index));
                    break;
                case PLAY_INSERT_CONTENT:
                    cb.onHint(insertContentHints.get(index));
                    break;
                case PLAY_AUDIO_BOOK_MUSIC:
                    cb.onHint(changeHints.get(index));
                    break;
                case DEFINE:
                    cb.onHint(defineHints.get(index));
                    break;
                case NONE:
                    break;
            }
        } catch (IndexOutOfBoundsException ex) {
            if (DEBUG) {
                Log.e("InstructHintBuilder", "指令提示生成错误");
            }
        }
    }
}
