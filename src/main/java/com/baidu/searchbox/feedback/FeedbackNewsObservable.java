/*
 * Tracks whether the feedback entry should show an unread badge, and tells UI observers when that
 * changes. One lazily built instance hands out one TaskUpdateListener, which is registered on the
 * default SharedPreferences. When the "feedback_task_update" key changes, the listener reads the
 * "feedback_text_newmsg" counter, rewrites the "key_read_feedback" flag and notifies observers.
 * getUnreadCount combines the same counter and flag, and clearUnread resets both. release
 * unregisters the listener and drops the instance, so the next getInstance starts fresh.
 */
package com.baidu.searchbox.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.ObserverConfig;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * 此类定义为 【帮助反馈】 处的观察者
 */
public final class FeedbackNewsObservable implements PersonalTipProvider {
    /**
     * Volatile so that the double-checked creation in getInstance and the reset in release are
     * visible to other threads.
     */
    public static volatile FeedbackNewsObservable instance = null;

    public Context mContext = null;
    //观察者
    public TaskUpdateListener taskUpdateListener;

    private FeedbackNewsObservable() {
        mContext = AppContextHolder.getAppContext();
    }

    @Override
    public UiObservable getObservable() {
        // Creates and registers the listener once under the class lock; later calls return the
        // same object, so every observer attaches to one UiObservable and the listener is never
        // registered twice.
        if (taskUpdateListener == null) {
            synchronized (FeedbackNewsObservable.class) {
                if (taskUpdateListener == null) {
                    //taskUpdateListener表示的是FeedbackNew主动监听者
                    taskUpdateListener = new TaskUpdateListener(mContext);
                    //当Task任务更新，自动调用taskUpdateListener的onSharedPreferenceChanged方法
                    PreferenceManager
                            .getDefaultSharedPreferences(mContext).registerOnSharedPreferenceChangeListener(taskUpdateListener);
                }
            }
        }
        return taskUpdateListener;
    }

    /**
     * 是否有【新数据】，或者用户未点击过【帮助反馈】
     */
    @Override
    public int getUnreadCount() {
        //检测是否有新回复
        int count_hasNewMsg = FeedbackHelper.getLongPref(mContext, "feedback_text_newmsg") > 0 ? 1 : 0;
        //用户是否点击过【帮助反馈】
        int isFeedbackTextClick_notRead = !isAvailable(mContext) ? 1 : 0;

        // Returns 1 or 0, not a count. For example, a counter of 3 with the flag true still gives
        // 1; the result is 0 only when the counter is 0 or less and the flag is true.
        return (count_hasNewMsg != 0 || isFeedbackTextClick_notRead != 0) ? 1 : 0;
    }

    @Override
    public void clearUnread() {
        //new message
        FeedbackHelper.putLongPref(AppContextHolder.getAppContext(), "feedback_text_newmsg", 0);
        //"帮助"点击过
        setHasRead(mContext, true);
        // This is the call that changes stored state, since setHasRead has an empty body.
        setHasOrderRead(mContext, true);

    }

    public static FeedbackNewsObservable getInstance() {
        if (instance == null) {
            synchronized (FeedbackNewsObservable.class) {
                if (instance == null) {
                    instance = new FeedbackNewsObservable();
                }
            }
        }
        return instance;
    }

    /**
     * Unregisters the listener before clearing both fields, so a later getInstance and
     * getObservable build and register a new pair.
     */
    public static void release() {
        if (instance != null) {
            if (instance.taskUpdateListener != null) {
                PreferenceManager.getDefaultSharedPreferences(instance.mContext)
                        .unregisterOnSharedPreferenceChangeListener(
                                instance.taskUpdateListener);
                instance.taskUpdateListener = null;
            }
            instance = null;
        }
    }

    /**
     * 内部类："帮助反馈"文字的监听和点击新消息处理
     */
    private class TaskUpdateListener extends UiObservable
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        public Context mContext;

        public TaskUpdateListener(Context context) {
            this.mContext = context.getApplicationContext();
        }

        //当Task任务更新，自动触发onSharedPreferenceChanged方法
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // Reacts only to the "feedback_task_update" key; other preference changes leave the
            // flag and observers untouched.
            if (TextUtils.equals("feedback_task_update", key)) {
                //检测是否有新回复
                long countOfNewFeedbackMessage = FeedbackHelper.getLongPref(mContext, "feedback_text_newmsg");
                // There are three cases: a positive new-message counter marks feedback unread; no
                // new message with the flag already false keeps it unread; otherwise it is marked
                // read. For example, a counter of 0 with the flag true takes the last branch.
                if (countOfNewFeedbackMessage > 0) {
                    if (ObserverConfig.DEBUG) {
                        android.util.Log.d("News", "FeedBackNews: 有新数据，【我】、【帮助反馈】全部为未读");
                    }
                    setHasRead(mContext, false);
                    setHasOrderRead(mContext, false);
                } else if (!isAvailable(mContext)) {
                    if (ObserverConfig.DEBUG) {
                        android.util.Log.d("News", "FeedBackNews: 无新数据，但以前【帮助反馈】没有点击，则继续设置【帮助反馈】为未读");
                    }
                    setHasOrderRead(mContext, false);
                } else {
                    if (ObserverConfig.DEBUG) {
                        android.util.Log.d("News", "FeedBackNews: 无新数据，【帮助反馈】也被点击过（默认），设置【我】、【帮助反馈】全部为已读");
                    }
                    setHasRead(mContext, true);
                    setHasOrderRead(mContext, true);
                }

                //更新观察者
                setChanged();
                if (countObservers() > 0) {
                    notifyObservers();
                }
            }

        }
    }

    /**
     * 【帮助反馈】的内容是否已读
     */
    @Override
    public boolean isAvailable(Context context) {
        // Defaults to true when the key has never been written, so on its own this flag shows no
        // unread state until something stores false.
        boolean hasFeedBackRead = PreferenceUtils2.getBoolean("key_read_feedback", true);
        if (DEBUG) {
            Log.d("News", "FeedbackNewsObservable.hasFeedBackRead()=" + hasFeedBackRead);
        }
        return hasFeedBackRead;
    }

    /**
     * 是否显示 【帮助】的【New】消息
     */
    @Override
    public boolean hasRead(Context context) {
        // Always reports read, whatever the context.
        return true;
    }

    /**
     * 设置【帮助】是否已读，此处不做处理
     */
    @Override
    public void setHasRead(Context context, boolean read) {

    }

    /* 设置【帮助反馈】的内容是否已读 */
    public void setHasOrderRead(Context context, boolean readed) {
        if (DEBUG) {
            Log.d("News", "FeedbackNewsObservable.setHasOrderRead()=" + readed);
        }
        // Writes the same key that isAvailable reads; storing false here makes getUnreadCount
        // return 1.
        PreferenceUtils2.setBoolean("key_read_feedback", readed);
    }
}
