/*
 * Wraps SkinTemplateDao.clearRedundantImages in a NormalTask so it can run through the task
 * machinery with the stored context; doTask always returns false after that call.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.bean.dao.SkinTemplateDao;

public class SkinClearTask extends NormalTask {
    private final SkinManager skinManager;
    private final Context context;

    public SkinClearTask(SkinManager skinManager, Context context) {
        this.skinManager = skinManager;
        this.context = context;
    }

    @Override
    public boolean doTask() {
        SkinTemplateDao.clearRedundantImages(context);
        return false;
    }
}
