/*
 * Click handler that asks the bookshelf tab to switch to the male novel tab.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.titan.runtime.Interceptable;

public class NovelMaleTabClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelMaleTabClickListener(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49360, this, v) == null) {
            // The clicked view is not used, and every click, repeated or not, requests the same
            // switch.
            NovelBookShelfTab.callSwitchTab(this.shelfTab, NovelHomeActivity.NovelTabs.MALE);
        }
    }
}
