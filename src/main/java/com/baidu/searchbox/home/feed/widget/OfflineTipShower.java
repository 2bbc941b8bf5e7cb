/*
 * Builds and shows a toast that names up to three tabs from a list. As an Rx Action1, call casts
 * its argument to a list of TabInfo and passes it to showOfflineTip. That method joins the titles
 * between string resources and shows the text through ToastBuilder with the application context.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class OfflineTipShower implements Action1 {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public OfflineTipShower(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void call(Object obj) {
        // The cast is unchecked, so a non-List argument throws ClassCastException here.
        showOfflineTip((List) obj);
    }

    public void showOfflineTip(List<TabInfo> list) {
        Interceptable interceptable = $ic;
        // If $ic is set and its invokeL returns non-null, the whole body is skipped; a null or
        // empty list shows nothing.
        if (interceptable == null || interceptable.invokeL(22209, this, list) == null) {
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder(this.feedView.getResources().getString(R.string.multi_tab_offline_tip_piece1));
                int i = 0;
                // Example: for five tabs A to E, the loop appends “A”、“B”、“C”、 and stops with i =
                // 3.
                while (i < Math.min(list.size(), 3)) {
                    sb.append("“").append(list.get(i).mTitle).append("”、");
                    i++;
                }
                // Removes the separator after the last listed title, so the text ends in ”C”
                // rather than ”C”、.
                sb.deleteCharAt(sb.lastIndexOf("、"));
                // piece3 is added only when more tabs remain than the three listed.
                if (list.size() > i) {
                    sb.append(this.feedView.getResources().getString(R.string.multi_tab_offline_tip_piece3));
                }
                sb.append(" ").append(this.feedView.getResources().getString(R.string.multi_tab_offline_tip_piece2));
                ToastBuilder.makeText(FeedState.getAppContext(), sb.toString()).setDuration(2).show();
            }
        }
    }
}
