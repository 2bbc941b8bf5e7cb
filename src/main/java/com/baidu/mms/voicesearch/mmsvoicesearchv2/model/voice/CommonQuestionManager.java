/*
 * Keeps one lazily created manager that holds the application context and reads and writes
 * CommonQuestionBean rows in the database from DatabaseManager. Reads run on the caller's thread.
 * Writes (clearing one red dot, replacing the whole list) are wrapped in SaveCommonQuestionTask or
 * UpdateCommonQuestionTask and queued with TaskDispatcher's addToAsyncWorkingLoop, and those tasks
 * get the context back through the static getContext. The context is captured in the constructor
 * and fetched again from VoiceSearchManager whenever it is still null at call time.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;

import com.baidu.FeedManager;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.DatabaseManager;

import java.util.List;

/**
 * 常见问题的本地存取管理
 */
public class CommonQuestionManager {

    public static final String TAG = CommonQuestionManager.class.getSimpleName();

    /**
     * Assigned only inside getInstance, under the class lock.
     */
    public static CommonQuestionManager instance;

    /**
     * May be null if the application context was not yet available at construction; clearRedDot
     * and getCommonQuestionList try to fill it again before use.
     */
    public Context context;

    private CommonQuestionManager() {
        context = VoiceSearchManager.getApplicationContext();
    }

    /**
     * Static accessor the task classes use to open the database with this manager's context.
     */
    public static Context getContext(CommonQuestionManager manager) {
        return manager.context;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating a manager.
     */
    public static CommonQuestionManager getInstance() {
        if (instance == null) {
            synchronized (CommonQuestionManager.class) {
                if (instance == null) {
                    instance = new CommonQuestionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除某个常见问题的红点状态
     *
     * @param bean CommonQuestionBean
     */
    public void clearRedDot(CommonQuestionBean bean) {
        // A null bean, or a bean whose flag is already 0, returns at once with no database work.
        if (bean != null && bean.getShowRedDot() != 0) {
            if (context == null && VoiceSearchManager.getApplicationContext() != null) {
                context = VoiceSearchManager.getApplicationContext();
            }
            if (context != null) {
                // The flag is cleared on the caller's bean before the task is queued, so the
                // in-memory object shows no red dot even before SaveCommonQuestionTask writes it
                // with update.
                bean.setShowRedDot(0);
                final CommonQuestionBean question = bean;
                TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new SaveCommonQuestionTask(this, question));
            }
        }
    }

    /**
     * 保存常见问题、
     *
     * @param questions 要保存的常见问题列表
     */
    public void saveCommonQuestionList(List<CommonQuestionBean> questions) {
        // No null or empty check here; UpdateCommonQuestionTask leaves storage untouched for a
        // null or empty list.
        TaskDispatcher.getSharedInstance()
                .addToAsyncWorkingLoop(new UpdateCommonQuestionTask(this, questions));
    }

    /**
     * 获取本地保存的常见问题
     *
     * @return 本地保存的常见问题
     */
    public List<CommonQuestionBean>getCommonQuestionList(){
        // Stays null and is returned as null when there is no context, no database, or any
        // exception while reading.
        List<CommonQuestionBean> questions = null;
        if (context == null && VoiceSearchManager.getApplicationContext() != null) {
            context = VoiceSearchManager.getApplicationContext();
        }
        if (context != null) {
            try {
                FeedManager mgr = DatabaseManager.getInstance(context).getDatabase();
                if (mgr != null) {
                    questions = mgr.findAll(CommonQuestionBean.class);
                    AppLogger.d(TAG, "常见问题列表对象 getCommonQuestionList -->" +
                            questions.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return questions;
    }

}
