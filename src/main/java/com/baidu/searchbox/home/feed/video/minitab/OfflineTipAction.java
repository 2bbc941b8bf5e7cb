/*
 * Shows a toast naming the tabs that went offline. It lists at most three titles, each in quotes
 * and separated by "、". A trailing piece is added when more tabs were dropped than are named.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.content.res.Resources;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

/**
 下线tab提示：最多列出3个tab标题，以toast展示
 */
public class OfflineTipAction implements Action1{
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final VideoTabUI tabUI;
    public OfflineTipAction(VideoTabUI tabUI) {
        this.tabUI = tabUI;
    }
    @Override
    public void call(Object o) {
        // The untyped RxJava item is cast to a tab list without any check.
        showOfflineTip((List<TabInfo>) o);
    }

    public void showOfflineTip(List<TabInfo> offlineTabs) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20419, this, offlineTabs) != null) {
            return;
        }
        Resources res = AppRuntime.getAppContext().getResources();
        int size = 0;

        // A null resource set, a null list or an empty list shows no toast.
        if (res != null && offlineTabs != null && offlineTabs.size() > 0) {
            StringBuilder sb = new StringBuilder(res.getString(R.string.multi_tab_offline_tip_piece1));
            // When the loop ends, size equals min(list size, 3), which is the number of titles
            // written.
            for (size = 0; size < Math.min(offlineTabs.size(), 3); size++) {
                sb.append("“").append(offlineTabs.get(size).mTitle).append("”、");
            }
            // Removes only the final separator. For tabs A and B the text becomes piece1 +
            // “A”、“B”.
            sb.deleteCharAt(sb.lastIndexOf("、"));
            // With five tabs size is 3, so piece3 is added. With two tabs size is 2, so it is not.
            if (offlineTabs.size() > size) {
                sb.append(res.getString(R.string.multi_tab_offline_tip_piece3));
            }
            sb.append(" ").append(res.getString(R.string.multi_tab_offline_tip_piece2));

            ToastBuilder.makeText(AppRuntime.getAppContext(), sb.toString()).setDuration(3).show();
        }
    }

}
