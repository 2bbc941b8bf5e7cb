/*
 * Replaces the stored common-question list with one queued by saveCommonQuestionList, while
 * keeping red dots the user already cleared. It loads the existing beans, copies a 0 red-dot flag
 * from each local bean onto the incoming bean with the same id, then deletes all old rows and
 * saves the new list. With no local rows it saves directly. A null or empty new list, or a null
 * database, leaves storage untouched. It always returns true, and exceptions are printed and
 * swallowed.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.FeedManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.DatabaseManager;

import java.util.List;

/**
 * 更新本地常见问题列表的Task
 */
public class UpdateCommonQuestionTask extends NormalTask {

    /**
     * Raw List; each element is cast to CommonQuestionBean when read.
     */
    public final List questions;
    public final CommonQuestionManager manager;

    public UpdateCommonQuestionTask(CommonQuestionManager manager, List questions) {
        this.manager = manager;
        this.questions = questions;
    }

    @Override
    public boolean doTask() {
        try {
            FeedManager mgr =
                    DatabaseManager.getInstance(CommonQuestionManager.getContext(manager))
                            .getDatabase();
            if (mgr != null && questions != null && questions.size() != 0) {
                List localQuestions = mgr.findAll(CommonQuestionBean.class);
                if (localQuestions != null && localQuestions.size() != 0) {
                    //  当本地已经点过了，即使服务器配置1，也应该不显示红点，因此本次更新
                    //  仍应该不显示红点
                    for (int i = 0; i < questions.size(); i++) {
                        for (int j = 0; j < localQuestions.size(); j++) {
                            // Local beans with a null id are skipped. An incoming null id never
                            // matches, because equals(null) is false.
                            if (((CommonQuestionBean) localQuestions.get(j)).getCommonQuestionId() != null &&
                                    ((CommonQuestionBean) localQuestions.get(j)).getCommonQuestionId().equals(
                                            ((CommonQuestionBean) questions.get(i)).getCommonQuestionId())) {
                                //  本地已经点击过了，服务器返回的questions不显示红点
                                if (((CommonQuestionBean) localQuestions.get(j)).getShowRedDot() == 0) {
                                    ((CommonQuestionBean) questions.get(i)).setShowRedDot(0);
                                }
                                break;
                            }
                        }
                    }
                    // 将原有的questions先删除
                    mgr.deleteAll(CommonQuestionBean.class, localQuestions);
                    AppLogger.d(CommonQuestionManager.getTag(), "updateCommonQuestionList save-->" +
                            questions.size());
                    mgr.saveAll(CommonQuestionBean.class, questions);
                } else {
                    //  本地数据库没有保存过常见问题
                    AppLogger.d(CommonQuestionManager.getTag(), "updateCommonQuestionList 数据库为null-->" +
                            questions.size());
                    mgr.saveAll(CommonQuestionBean.class, questions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
