/*
 * Retry click handler for the chosen tab that reloads the tab's data, but only while the tab's
 * host context reports a network connection.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class NovelChoosenTabRetryListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final NovelChoosenTab choosenTab;

    public NovelChoosenTabRetryListener(NovelChoosenTab novelChoosenTab) {
        this.choosenTab = novelChoosenTab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49368, this, v) == null) {
            // With no connection the click is ignored and no message is shown, so a later tap can
            // retry.
            if (Utility.isNetworkConnected(NovelChoosenTab.getHostContext(this.choosenTab))) {
                NovelChoosenTab.reloadData(this.choosenTab);
            }
        }
    }
}
