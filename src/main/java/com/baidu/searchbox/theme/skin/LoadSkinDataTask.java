/*
 * Applies the results of the skin center's background load on the UI thread. It hides the
 * activity's loading view, then takes a local-plus-online list for the all tab and a list for the
 * category tab from the TaskArgs it is handed. Because the activity's fields and helpers are
 * private, it reaches them through the activity's static accessors, and it always ends by asking
 * both tabs to refresh their empty state.
 */
package com.baidu.searchbox.theme.skin;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class LoadSkinDataTask extends Task {
    public final SkinCenterNewActivity activity;
    public static Interceptable $ic;

    public LoadSkinDataTask(SkinCenterNewActivity activity, Task.RunningStatus runningStatus) {
        super(runningStatus);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        // If a static interceptor is installed and returns a non-null result, that result is
        // returned and nothing below runs, not even the hiding of the loading view.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(51607, this, taskArgs);
            if (invokeL != null) {
                return (TaskArgs) invokeL.objValue;
            }
        }
        LoadingViewUtils.hideLoadingView(SkinCenterNewActivity.getRootLayout(this.activity));
        // result[0]: online skins for the "all" tab, result[1]: skins for the category tab
        Object[] result = taskArgs.getArgs();
        // A null args array, or one with fewer than two slots, skips the list updates and the
        // refresh toast, but the loader is still hidden and the empty views still update.
        if (result != null && result.length > 1) {
            List list2 = (List) result[0];
            if (list2 != null) {
                // The online list is placed after the activity's local list, which starts with the
                // classic entry. If the local list is empty, the online list is used as it is.
                SkinCenterNewActivity.getAllSkinView(this.activity).setData(SkinCenterNewActivity.mergeSkinLists(this.activity, SkinCenterNewActivity.getSkinList(this.activity), list2));
                SkinCenterNewActivity.getAllSkinView(this.activity).checkGridView();
            }
            List list = (List) result[1];
            if (list != null) {
                SkinCenterNewActivity.getCategorySkinView(this.activity).setData(list);
            }
            ToastBuilder.makeText(this.activity.getApplicationContext(), this.activity.getApplicationContext().getText(R.string.skin_center_refresh_data_text)).show();
        }
        SkinCenterNewActivity.callShowEmptyView(this.activity);
        return null;
    }
}
