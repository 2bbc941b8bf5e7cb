/*
 * Task step that pushes loaded skin data into the skin center's views, and shows a loading view
 * while the all-skins list is still empty. It expects args in the layout SkinPrepareTask and
 * SkinSendDataTask build: the skin item list at index 0 and the category list at index 1. It
 * passes the same args on unchanged.
 */
package com.baidu.searchbox.theme.skin;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.theme.skin.utils.SkinCategoryItem;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.util.List;

public class SkinListLoadTask extends Task {
    public final SkinCenterNewActivity activity;

    public SkinListLoadTask(SkinCenterNewActivity activity, Task.RunningStatus runnable) {
        super(runnable);
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.util.task.Task
    public TaskArgs onExecute(TaskArgs args) {
        Object[] argsList = args.getArgs();
        // When there are fewer than two args, as after SkinPrepareTask saw no update, both views
        // are skipped and control falls through to the empty check.
        if (argsList != null && argsList.length > 1) {
            List<SkinDataItem> localList = (List<SkinDataItem>) argsList[0];
            if (localList != null && localList.size() > 0) {
                SkinCenterNewActivity.getAllSkinView(this.activity).setData(SkinCenterNewActivity.mergeSkinLists(this.activity, SkinCenterNewActivity.getSkinList(this.activity), localList));
            }
            List<SkinCategoryItem> categories = (List<SkinCategoryItem>) argsList[1];
            if (categories != null && categories.size() > 0) {
                SkinCenterNewActivity.getCategorySkinView(this.activity).setData(categories);
            }
        }
        // This check runs whether or not new data arrived, so a skipped or failed update still
        // shows the loading view when the all-skins list is empty.
        if (SkinCenterNewActivity.getAllSkinView(this.activity).getCount() == 0) {
            LoadingViewUtils.showLoadingView(this.activity.getApplicationContext(), SkinCenterNewActivity.getRootLayout(this.activity));
        }
        return args;
    }
}
