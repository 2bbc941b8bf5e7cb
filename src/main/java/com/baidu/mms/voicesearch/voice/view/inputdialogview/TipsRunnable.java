/*
 * Posted task that shows the tips view of an InputDialogView after writing an input-method
 * strategy log entry with the stored tips version and show type A.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.bean.dao.InputMethodDialogDao;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.titan.runtime.Interceptable;

public class TipsRunnable implements Runnable {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogView dialogView;

    public TipsRunnable(InputDialogView view) {
        this.dialogView = view;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30351, this) != null) {
            return;
        }
        // The log is written before the tips appear; longValue() needs getTipsVersion to return a
        // non-null value.
        StatisticProcessor.addImeStrategyLog(VoiceSearchManager.getApplicationContext(),
                InputMethodDialogDao.getTipsVersion(dialogView.getContext()).longValue(), "&showType=A");
        dialogView.showTipsView();
    }
}
