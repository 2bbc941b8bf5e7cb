/*
 * Shows a clickable toast saying the bought book was added to the shelf, and wires a tap on it to
 * AddToShelfToastClickListener, which reaches the preview manager through the buySuccessTask
 * field.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class AddToShelfToastTask extends Task {
    final BuySuccessRunnable buySuccessTask;

    public AddToShelfToastTask(BuySuccessRunnable buySuccessTask, RunningStatus param) {
        super(param);
        this.buySuccessTask = buySuccessTask;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        ToastBuilder.makeText(
                PayPreviewManager.getContext(buySuccessTask.previewManager),
                PayPreviewManager.getContext(buySuccessTask.previewManager).getResources().getString(R.string.novel_buy_successed_add_to_shelf))
                .setDuration(3)
                .setToastCallback(new AddToShelfToastClickListener(this))
                .showClickableToast();
        // The incoming args are returned untouched, so this task adds nothing for any task chained
        // after it.
        return args;
    }
}
