package com.baidu.searchbox.xsearch;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 百度服务--SiteList展现加载
 */
public class ServiceListLoadTask extends
        Task {
    public static Interceptable $ic;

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
        // Expects the site list in data[0], where ServiceAdapterTask puts it.
        final Object[] data = args.getArgs();
        if (data != null && data.length > 0) {
            // Stored even when null or empty, so the activity's list always matches what is shown.
            BaiduServiceActivity.setSiteList(activity, (List) data[0]);
            if (BaiduServiceActivity.getSiteList(activity) == null
                    || BaiduServiceActivity.getSiteList(activity).isEmpty()) {
                // Empty state: 8 is View.GONE and 0 is View.VISIBLE. The parts set by
                // setEmptyViewVisiblity and setEmptyButtonVisiblity are hidden, while the empty
                // view itself is shown with the empty-service title.
                BaiduServiceActivity
                        .getEmptyView(activity)
                        .setTitle(
                                BaiduServiceActivity.getAppContext(activity)
                                        .getResources()
                                        .getString(R.string.baidu_service_empty));
                BaiduServiceActivity.getEmptyView(activity).setEmptyViewVisiblity(8);
                BaiduServiceActivity.getEmptyView(activity).setEmptyButtonVisiblity(8);
                BaiduServiceActivity.getEmptyView(activity).setVisibility(0);
                BaiduServiceActivity.getEmptyView(activity).setBackgroundColor(
                        activity.getResources().getColor(R.color.message_list_bg));
                // Returns without touching the adapter, so any data set earlier stays in it.
                return args;
            }
            BaiduServiceActivity.getAdapter(activity).setData(BaiduServiceActivity.getSiteList(activity));
        } else {
            // Missing args get the same empty state as an empty list.
            BaiduServiceActivity
                    .getEmptyView(activity)
                    .setTitle(
                            BaiduServiceActivity.getAppContext(activity)
                                    .getResources()
                                    .getString(R.string.baidu_service_empty));
            BaiduServiceActivity.getEmptyView(activity).setEmptyViewVisiblity(8);
            BaiduServiceActivity.getEmptyView(activity).setEmptyButtonVisiblity(8);
            BaiduServiceActivity.getEmptyView(activity).setVisibility(0);
            BaiduServiceActivity.getEmptyView(activity).setBackgroundColor(
                    activity.getResources().getColor(R.color.message_list_bg));
        }
        return args;
    }

}
