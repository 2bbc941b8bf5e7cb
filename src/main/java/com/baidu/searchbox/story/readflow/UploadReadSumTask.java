/*
 * Takes the reading-time total left by CalculateReadSumTask and reports it through ReadFlowManager
 * when it is positive and, with checkThreshold set, at least threshold.
 */
package com.baidu.searchbox.story.readflow;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

public class UploadReadSumTask extends Task {

    public final ReadFlowRecorder readFlowHelper;
    public final boolean checkThreshold;
    public final int threshold;

    public UploadReadSumTask(ReadFlowRecorder readFlowHelper, RunningStatus status, boolean checkThreshold, int threshold) {
        super(status);
        this.readFlowHelper = readFlowHelper;
        this.checkThreshold = checkThreshold;
        this.threshold = threshold;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        Object[] params = taskArgs.getArgs();
        long readSum = 0;
        try {
            // A missing or non-Long argument is logged and leaves readSum at 0, which never
            // uploads.
            readSum = (Long) params[0];//从taskargs取出task1计算的readSum进行上传
        } catch (Exception e) {
            NovelLog.e("ReadFlowDBHelper", "get task params error" + e.getMessage());
        }
        NovelLog.d("ReadFlowDBHelper", "after check dbtotal readSum：" + readSum);
        // With a threshold of 60, a sum of 45 uploads nothing and a sum of 75 uploads 75. A zero
        // sum never uploads, even with a threshold of 0 or below.
        if (checkThreshold) {
            if (readSum >= threshold) {
                NovelLog.d("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
                if (readSum > 0) {
                    ReadFlowManager.getInstance().uploadReadFlow(readSum);
                }
            }
        } else {
            NovelLog.d("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
            if (readSum > 0) {
                ReadFlowManager.getInstance().uploadReadFlow(readSum);
            }
        }

        return taskArgs;
    }
}
