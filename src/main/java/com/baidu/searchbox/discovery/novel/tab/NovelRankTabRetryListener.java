/*
 * Retry click handler for the rank tab that reloads the tab's data, but only while the tab's host
 * context reports a network connection.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class NovelRankTabRetryListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final NovelRankTab rankTab;

    public NovelRankTabRetryListener(NovelRankTab novelRankTab) {
        this.rankTab = novelRankTab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49396, this, v) == null) {
            // With no connection the click is ignored and no message is shown, so a later tap can
            // retry.
            if (Utility.isNetworkConnected(NovelRankTab.getHostContext(this.rankTab))) {
                NovelRankTab.reloadData(this.rankTab);
            }
        }
    }
}
