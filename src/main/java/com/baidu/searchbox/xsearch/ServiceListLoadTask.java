/*
 * Takes the first task argument as the activity's site list and shows it through the activity's
 * adapter; when there are no arguments, or the list is null or empty, it shows the activity's
 * empty view with the empty-service title and list background instead. The task writes straight
 * into fields of the activity it was built with, and every path returns the incoming args
 * unchanged.
 */
package com.baidu.searchbox.xsearch;

import android.view.View;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度服务--SiteList展现加载
 */
public class ServiceListLoadTask extends
        Task {
    /**
     * Checked first in onExecute: when set and its result is non-null, that result is returned and
     * the body below is skipped.
     */
    public static Interceptable $ic;

    /**
     * Activity whose siteList, adapter and emptyView this task reads and overwrites.
     */
    public final BaiduServiceActivity activity;

    public ServiceListLoadTask(final BaiduServiceActivity activity,
                               final RunningStatus runningStatus) {
        super(runningStatus);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16720, this, args);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Only element 0 is used; any further elements are ignored.
        final Object[] data = args.getArgs();
        if (data != null && data.length > 0) {
            // A null first element is stored as-is and falls into the empty branch below.
            activity.siteList = (List) data[0];
            if (activity.siteList == null
                    || activity.siteList.isEmpty()) {
                activity.emptyView.setTitle(
                                activity.mAppContext
                                        .getResources()
                                        .getString(R.string.baidu_service_empty));
                activity.emptyView.setEmptyViewVisiblity(8);
                activity.emptyView.setEmptyButtonVisiblity(8);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setBackgroundColor(
                        activity.getResources().getColor(R.color.message_list_bg));
                // Clears the adapter, so no data set earlier stays in it.
                activity.adapter.setData(new ArrayList());
                return args;
            }
            // The adapter receives the same list object the activity now holds in siteList.
            activity.adapter.setData(activity.siteList);
        } else {
            // Unlike the empty-list branch, siteList and the adapter are left untouched here, so
            // earlier data stays.
            activity.emptyView.setTitle(
                            activity.mAppContext
                                    .getResources()
                                    .getString(R.string.baidu_service_empty));
            activity.emptyView.setEmptyViewVisiblity(8);
            activity.emptyView.setEmptyButtonVisiblity(8);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setBackgroundColor(
                    activity.getResources().getColor(R.color.message_list_bg));
        }
        return args;
    }

}
